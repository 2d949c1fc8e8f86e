package com.rentevel.redstonechatblocks.common.block;

import com.rentevel.redstonechatblocks.common.block.entity.BaseChatBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Shared by both chat blocks: right-click opens the block entity's editor menu, and neighbor
 * changes are passed on as possible redstone changes.
 */
public abstract class BaseChatBlock extends BaseEntityBlock {
    protected BaseChatBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Writes what the client menu's buffer constructor reads, in the same order.
     */
    protected abstract void writeMenuData(RegistryFriendlyByteBuf buffer, BlockEntity blockEntity);

    protected abstract void handleSignalUpdate(Level level, BlockPos pos);

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Only the server opens menus; the client's screen follows from the extra data sent to it.
        if (!level.isClientSide
                && player instanceof ServerPlayer serverPlayer
                && level.getBlockEntity(pos) instanceof BaseChatBlockEntity blockEntity) {
            serverPlayer.openMenu(blockEntity, buffer -> this.writeMenuData(buffer, blockEntity));
        }

        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos,
            boolean movedByPiston) {
        super.neighborChanged(state, level, pos, neighborBlock, neighborPos, movedByPiston);
        this.handleSignalUpdate(level, pos);
    }
}
