/*
 * Block for the single-use chat variant. It creates a SingleUseChatBlockEntity and hands each
 * signal update at its position to that entity, which sends the message on a rising edge.
 * writeMenuData packs position, sender and message for the menu, with no interval field.
 */
package com.rentevel.redstonechatblocks.common.block;

import com.rentevel.redstonechatblocks.common.block.entity.SingleUseChatBlockEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class SingleUseChatBlock extends BaseChatBlock {
    public static final MapCodec<SingleUseChatBlock> CODEC = simpleCodec(SingleUseChatBlock::new);

    public SingleUseChatBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<SingleUseChatBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState blockState) {
        return new SingleUseChatBlockEntity(pos, blockState);
    }

    @Override
    protected void writeMenuData(RegistryFriendlyByteBuf buffer, BlockEntity blockEntity) {
        // The buffer stays empty for any other entity type. A reader must take the three fields in
        // this order.
        if (blockEntity instanceof SingleUseChatBlockEntity chatBlockEntity) {
            buffer.writeBlockPos(chatBlockEntity.getBlockPos());
            buffer.writeUtf(chatBlockEntity.getSenderName());
            buffer.writeUtf(chatBlockEntity.getMessage());
        }
    }

    @Override
    protected void handleSignalUpdate(Level level, BlockPos pos) {
        if (level.getBlockEntity(pos) instanceof SingleUseChatBlockEntity blockEntity) {
            // There is no ServerLevel check here, because the entity's send step itself only
            // broadcasts on a ServerLevel.
            blockEntity.handlePowerChange(level.hasNeighborSignal(pos));
        }
    }
}
