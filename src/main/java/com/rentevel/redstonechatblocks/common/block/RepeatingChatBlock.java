/*
 * Block for the repeating chat variant. It creates a RepeatingChatBlockEntity for its position and
 * hands signal updates and scheduled ticks to that entity, which holds all the timing state.
 * Signal changes are forwarded only on a ServerLevel, and a scheduled tick goes to
 * handleScheduledTick, which may schedule the next one. writeMenuData packs the entity's position,
 * sender, message and interval for the menu.
 */
package com.rentevel.redstonechatblocks.common.block;

import com.rentevel.redstonechatblocks.common.block.entity.RepeatingChatBlockEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class RepeatingChatBlock extends BaseChatBlock {
    public static final MapCodec<RepeatingChatBlock> CODEC = simpleCodec(RepeatingChatBlock::new);

    public RepeatingChatBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<RepeatingChatBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState blockState) {
        return new RepeatingChatBlockEntity(pos, blockState);
    }

    @Override
    protected void writeMenuData(RegistryFriendlyByteBuf buffer, BlockEntity blockEntity) {
        // Nothing is written when the entity is missing or of another type. Whatever reads this
        // buffer must take the four fields in this same order.
        if (blockEntity instanceof RepeatingChatBlockEntity chatBlockEntity) {
            buffer.writeBlockPos(chatBlockEntity.getBlockPos());
            buffer.writeUtf(chatBlockEntity.getSenderName());
            buffer.writeUtf(chatBlockEntity.getMessage());
            buffer.writeVarInt(chatBlockEntity.getIntervalSeconds());
        }
    }

    @Override
    protected void handleSignalUpdate(Level level, BlockPos pos) {
        if (level instanceof ServerLevel serverLevel
                && level.getBlockEntity(pos) instanceof RepeatingChatBlockEntity blockEntity) {
            // The current neighbor signal is passed in, and the entity compares it with its stored
            // powered flag to find rising and falling edges.
            blockEntity.handlePowerChange(serverLevel, this, level.hasNeighborSignal(pos));
        }
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (level.getBlockEntity(pos) instanceof RepeatingChatBlockEntity blockEntity) {
            blockEntity.handleScheduledTick(level, this);
        }
    }
}
