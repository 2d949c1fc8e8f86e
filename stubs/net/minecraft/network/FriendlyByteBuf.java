// Stand-in for Minecraft's FriendlyByteBuf: a heap buffer with the game's field encodings.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf extends UnpooledHeapByteBuf {
    private static final int MAX_STRING_LENGTH = 32767;

    // The stand-in's own constructor: an empty buffer that grows as it is written.
    public FriendlyByteBuf() {
        super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
    }

    public static BlockPos readBlockPos(ByteBuf buffer) {
        return new BlockPos(buffer.readInt(), buffer.readInt(), buffer.readInt());
    }

    /**
     * Writes three ints, 12 bytes, where Minecraft's FriendlyByteBuf packs the position into one
     * 8-byte long.
     */
    public static void writeBlockPos(ByteBuf buffer, BlockPos pos) {
        buffer.writeInt(pos.getX()).writeInt(pos.getY()).writeInt(pos.getZ());
    }

    public BlockPos readBlockPos() {
        return readBlockPos(this);
    }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        writeBlockPos(this, pos);
        return this;
    }

    public String readUtf(int maxLength) {
        return Utf8String.read(this, maxLength);
    }

    public FriendlyByteBuf writeUtf(String value) {
        Utf8String.write(this, value, MAX_STRING_LENGTH);
        return this;
    }

    public int readVarInt() {
        return VarInt.read(this);
    }

    public FriendlyByteBuf writeVarInt(int value) {
        VarInt.write(this, value);
        return this;
    }
}
