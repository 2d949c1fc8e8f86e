// Stand-in for Minecraft's PlayerList: the joined players; chat reaches every one of them.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.PlayerChatMessage;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> getPlayers() {
        return this.players;
    }

    public void broadcastChatMessage(PlayerChatMessage message, CommandSourceStack sender, ChatType.Bound boundChatType) {
        for (ServerPlayer player : this.players) {
            // Stores only the decorated text; the game sends it as chat packets.
            player.receivedChat.add(boundChatType.decorate(message.decoratedContent()).getString());
        }
    }
}
