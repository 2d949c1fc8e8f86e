// Stand-in for Minecraft's Utf8String: a VarInt byte length, then UTF-8; both ways refuse text over
// the maximum number of characters.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;

import java.nio.charset.StandardCharsets;

public final class Utf8String {
    private Utf8String() {
    }

    public static String read(ByteBuf buffer, int maxLength) {
        int bytes = VarInt.read(buffer);
        if (bytes > maxLength * 3 || bytes < 0) {
            throw new DecoderException("The received encoded string buffer length is not allowed (" + bytes + ")");
        }
        // Minecraft first refuses a length beyond the readable bytes; here that case fails inside
        // readCharSequence instead.
        String value = buffer.readCharSequence(bytes, StandardCharsets.UTF_8).toString();
        if (value.length() > maxLength) {
            throw new DecoderException("The received string length is longer than maximum allowed (" + value.length() + " > " + maxLength + ")");
        }
        return value;
    }

    public static void write(ByteBuf buffer, CharSequence value, int maxLength) {
        if (value.length() > maxLength) {
            throw new EncoderException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = value.toString().getBytes(StandardCharsets.UTF_8);
        VarInt.write(buffer, bytes.length);
        buffer.writeBytes(bytes);
    }
}
