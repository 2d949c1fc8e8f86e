/*
 * Packet whose handler writes an edited sender name, message and interval into a repeating chat
 * block. STREAM_CODEC fixes the field order and string limits. handle acts only for a server
 * player who still has a RepeatingChatMenu open on the same position, and only when that chunk is
 * loaded.
 */
package com.rentevel.redstonechatblocks.common.network.payload;

import com.rentevel.redstonechatblocks.common.block.entity.RepeatingChatBlockEntity;
import com.rentevel.redstonechatblocks.common.menu.RepeatingChatMenu;
import com.rentevel.redstonechatblocks.util.ChatBlockUtil;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record UpdateRepeatingChatPayload(BlockPos pos, String senderName, String message, int intervalSeconds)
    implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<UpdateRepeatingChatPayload> TYPE =
        new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("redstonechatblocks", "update_repeating_chat"));

    /**
     * Fields go on the wire in the listed order: position, sender name, message, then the interval
     * as a VarInt. Decoding fails if either string exceeds its limit.
     */
    public static final StreamCodec<ByteBuf, UpdateRepeatingChatPayload> STREAM_CODEC = StreamCodec.composite(
        BlockPos.STREAM_CODEC,
        UpdateRepeatingChatPayload::pos,
        ByteBufCodecs.stringUtf8(ChatBlockUtil.MAX_SENDER_NAME_LENGTH),
        UpdateRepeatingChatPayload::senderName,
        ByteBufCodecs.stringUtf8(ChatBlockUtil.MAX_MESSAGE_LENGTH),
        UpdateRepeatingChatPayload::message,
        ByteBufCodecs.VAR_INT,
        UpdateRepeatingChatPayload::intervalSeconds,
        UpdateRepeatingChatPayload::new
    );

    @Override
    public CustomPacketPayload.Type<UpdateRepeatingChatPayload> type() {
        return TYPE;
    }

    public static void handle(UpdateRepeatingChatPayload payload, IPayloadContext context) {
        // Does nothing unless the packet is handled for a server player.
        if (!(context.player() instanceof ServerPlayer player)) {
            return;
        }

        // A player may edit only the block whose menu is open right now. A packet naming another
        // position, or arriving after the menu stops being valid, is dropped.
        if (!(player.containerMenu instanceof RepeatingChatMenu menu)
            || !menu.getBlockPos().equals(payload.pos())
            || !menu.stillValid(player)) {
            return;
        }

        Level level = player.level();
        // Returns before the block-entity lookup when the chunk is not loaded, so an unloaded
        // chunk is never reached into.
        if (!level.hasChunkAt(payload.pos())) {
            return;
        }

        // The values go to the setters as decoded. If another kind of block entity sits at the
        // position, nothing changes.
        if (level.getBlockEntity(payload.pos()) instanceof RepeatingChatBlockEntity blockEntity) {
            blockEntity.setSenderName(payload.senderName());
            blockEntity.setMessage(payload.message());
            blockEntity.setIntervalSeconds(payload.intervalSeconds());
        }
    }
}
