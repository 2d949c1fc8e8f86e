/*
 * Sends a chat block's message to every player as a chat line credited to the given sender name.
 * The message and name first pass through ChatBlockUtil, and a message that is empty after cleanup
 * is dropped. A command source named after the sender supplies the name that the chat type binding
 * shows.
 */
package com.rentevel.redstonechatblocks.util;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.PlayerChatMessage;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public final class ChatDispatcher {
    private ChatDispatcher() {
    }

    public static void broadcastNamedChat(ServerLevel level, String senderName, String message) {
        String normalizedMessage = ChatBlockUtil.normalizeMessage(message);
        // The message is already normalized, and normalizing it again gives the same text, so only
        // an empty result stops the send.
        if (!ChatBlockUtil.canSendMessage(normalizedMessage)) {
            return;
        }

        String normalizedSenderName = ChatBlockUtil.normalizeSenderName(senderName);
        MinecraftServer server = level.getServer();
        // The source needs a position, so the centre of the level's shared spawn block is used.
        Vec3 position = Vec3.atCenterOf(level.getSharedSpawnPos());
        Component displayName = Component.literal(normalizedSenderName);

        // The source has gamemaster permission level and suppressed output, so command feedback
        // sent to it is not shown.
        CommandSourceStack source = new CommandSourceStack(
                CommandSource.NULL,
                position,
                Vec2.ZERO,
                level,
                Commands.LEVEL_GAMEMASTERS,
                normalizedSenderName,
                displayName,
                server,
                null
        ).withSuppressedOutput();

        // The content is built with PlayerChatMessage.system, so it carries no player signature.
        // Binding the CHAT type to the source makes each line show the sender's display name.
        server.getPlayerList().broadcastChatMessage(
                PlayerChatMessage.system(normalizedMessage),
                source,
                ChatType.bind(ChatType.CHAT, source)
        );
    }
}
