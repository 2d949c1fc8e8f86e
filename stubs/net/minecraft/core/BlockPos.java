// Stand-in for Minecraft's BlockPos: an immutable block position.
package net.minecraft.core;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record BlockPos(int getX, int getY, int getZ) {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    public static final StreamCodec<ByteBuf, BlockPos> STREAM_CODEC = StreamCodec.of(FriendlyByteBuf::writeBlockPos, FriendlyByteBuf::readBlockPos);

    public BlockPos relative(Direction direction) {
        return new BlockPos(this.getX + direction.getStepX(), this.getY + direction.getStepY(), this.getZ + direction.getStepZ());
    }
}
