// Stand-in for Minecraft's RegistryFriendlyByteBuf: the registry access it carries is left out.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
