/*
 * Packet whose handler stores a new sender name and message on a single-use chat block. The codec
 * bounds both strings. handle writes them only when the sending server player has a
 * SingleUseChatMenu open at the same position that is still valid, and the chunk there is loaded.
 */
package com.rentevel.redstonechatblocks.common.network.payload;

import com.rentevel.redstonechatblocks.common.block.entity.SingleUseChatBlockEntity;
import com.rentevel.redstonechatblocks.common.menu.SingleUseChatMenu;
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

public record UpdateSingleUseChatPayload(BlockPos pos, String senderName, String message) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<UpdateSingleUseChatPayload> TYPE =
        new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("redstonechatblocks", "update_single_use_chat"));

    /**
     * Encodes the position, sender name and message in that order. A string longer than its limit
     * makes decoding fail before handle runs.
     */
    public static final StreamCodec<ByteBuf, UpdateSingleUseChatPayload> STREAM_CODEC = StreamCodec.composite(
        BlockPos.STREAM_CODEC,
        UpdateSingleUseChatPayload::pos,
        ByteBufCodecs.stringUtf8(ChatBlockUtil.MAX_SENDER_NAME_LENGTH),
        UpdateSingleUseChatPayload::senderName,
        ByteBufCodecs.stringUtf8(ChatBlockUtil.MAX_MESSAGE_LENGTH),
        UpdateSingleUseChatPayload::message,
        UpdateSingleUseChatPayload::new
    );

    @Override
    public CustomPacketPayload.Type<UpdateSingleUseChatPayload> type() {
        return TYPE;
    }

    public static void handle(UpdateSingleUseChatPayload payload, IPayloadContext context) {
        // Returns unless the packet is handled for a server player.
        if (!(context.player() instanceof ServerPlayer player)) {
            return;
        }

        // Ties the edit to the menu the player has open. A different position, or a menu that is
        // no longer valid, ends handling.
        if (!(player.containerMenu instanceof SingleUseChatMenu menu)
            || !menu.getBlockPos().equals(payload.pos())
            || !menu.stillValid(player)) {
            return;
        }

        Level level = player.level();
        // Skips the lookup when the chunk is not loaded.
        if (!level.hasChunkAt(payload.pos())) {
            return;
        }

        // Applies both strings as received, and only when the block entity there is a
        // SingleUseChatBlockEntity.
        if (level.getBlockEntity(payload.pos()) instanceof SingleUseChatBlockEntity blockEntity) {
            blockEntity.setSenderName(payload.senderName());
            blockEntity.setMessage(payload.message());
        }
    }
}
