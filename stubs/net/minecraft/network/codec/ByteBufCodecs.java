// Stand-in for Minecraft's ByteBufCodecs: the codecs the payloads are built from.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.Utf8String;
import net.minecraft.network.VarInt;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(VarInt::write, VarInt::read);

    static StreamCodec<ByteBuf, String> stringUtf8(int maxLength) {
        return StreamCodec.of((buffer, value) -> Utf8String.write(buffer, value, maxLength), buffer -> Utf8String.read(buffer, maxLength));
    }
}
