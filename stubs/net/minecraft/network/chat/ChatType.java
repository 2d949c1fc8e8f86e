// Stand-in for Minecraft's ChatType: the chat decoration, "<name> message".
package net.minecraft.network.chat;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class ChatType {
    public static final ResourceKey<ChatType> CHAT = new ResourceKey<>(ResourceLocation.withDefaultNamespace("chat"));

    private ChatType() {
    }

    /**
     * The chat type key is ignored, so every message gets this decoration.
     */
    public static Bound bind(ResourceKey<ChatType> chatType, CommandSourceStack source) {
        return new Bound(source.getDisplayName());
    }

    public record Bound(Component name) {
        public Component decorate(Component content) {
            return Component.literal("<" + this.name.getString() + "> " + content.getString());
        }
    }
}
