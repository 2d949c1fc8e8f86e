// Stand-in for Minecraft's PlayerChatMessage: unsigned content only.
package net.minecraft.network.chat;

public record PlayerChatMessage(String content) {
    public static PlayerChatMessage system(String content) {
        return new PlayerChatMessage(content);
    }

    public Component decoratedContent() {
        return Component.literal(this.content);
    }
}
