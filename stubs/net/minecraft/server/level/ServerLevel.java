// Stand-in for Minecraft's ServerLevel: game time, scheduled block ticks and the level's players.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final RandomSource random = new RandomSource() {
    };
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();

    // The stand-in's own constructor: an empty level of that server.
    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return this.server;
    }

    public BlockPos getSharedSpawnPos() {
        return BlockPos.ZERO;
    }

    public List<ServerPlayer> players() {
        return this.server.getPlayerList().getPlayers().stream().filter(player -> player.level() == this).toList();
    }

    public void scheduleTick(BlockPos pos, Block block, int delay) {
        this.scheduledTicks.add(new ScheduledTick(pos, block, this.gameTime + delay));
    }

    /**
     * One game tick: time moves on by one, then the block ticks due by then run, in the order
     * they were queued, for blocks still in place.
     */
    public void tick(BooleanSupplier hasTimeLeft) {
        this.gameTime++;
        List<ScheduledTick> due = this.scheduledTicks.stream().filter(tick -> tick.triggerTick() <= this.gameTime).toList();
        this.scheduledTicks.removeAll(due);
        for (ScheduledTick tick : due) {
            BlockState state = this.getBlockState(tick.pos());
            if (state != null && state.is(tick.block())) {
                state.tick(this, tick.pos(), this.random);
            }
        }
    }

    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity blockEntity = this.getBlockEntity(pos);
        Packet<?> packet = blockEntity == null ? null : blockEntity.getUpdatePacket();
        if (packet != null) {
            this.players().forEach(player -> player.receivedPackets.add(packet));
        }
    }

    private record ScheduledTick(BlockPos pos, Block block, long triggerTick) {
    }
}
