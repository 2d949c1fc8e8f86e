// Stand-in for Minecraft's Level: block states and block entities by position, and redstone from
// sources the host switches.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    public final boolean isClientSide;
    protected long gameTime;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, Boolean> signalSources = new HashMap<>();

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public long getGameTime() {
        return this.gameTime;
    }

    /**
     * Null where nothing was placed; the game has air there.
     */
    public BlockState getBlockState(BlockPos pos) {
        return this.states.get(pos);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return this.blockEntities.get(pos);
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        this.place(pos, state, null);
        return true;
    }

    /**
     * The stand-in's own: places a block whose new entity reads saved data before it joins the
     * level, as a chunk does when it loads.
     */
    public void loadBlock(BlockPos pos, BlockState state, CompoundTag savedData) {
        this.place(pos, state, savedData);
    }

    private void place(BlockPos pos, BlockState state, CompoundTag savedData) {
        this.states.put(pos, state);
        this.blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
            if (savedData != null) {
                blockEntity.loadWithComponents(savedData, null);
            }
            blockEntity.setLevel(this);
            this.blockEntities.put(pos, blockEntity);
            blockEntity.onLoad();
        }
    }

    /**
     * The stand-in has no chunks: every position is loaded.
     */
    public boolean hasChunkAt(BlockPos pos) {
        return true;
    }

    /**
     * The stand-in's own: puts a redstone source at pos, lit or not, and tells the blocks on its
     * six sides, as a lever does.
     */
    public void setSignalSource(BlockPos pos, boolean lit) {
        this.signalSources.put(pos, lit);
        for (Direction direction : Direction.values()) {
            BlockPos neighbor = pos.relative(direction);
            BlockState state = this.states.get(neighbor);
            if (state != null) {
                // A source is no block here, so no neighbor block is named.
                state.handleNeighborChanged(this, neighbor, null, pos, false);
            }
        }
    }

    public boolean hasNeighborSignal(BlockPos pos) {
        for (Direction direction : Direction.values()) {
            if (this.signalSources.getOrDefault(pos.relative(direction), false)) {
                return true;
            }
        }
        return false;
    }

    public abstract void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags);
}
