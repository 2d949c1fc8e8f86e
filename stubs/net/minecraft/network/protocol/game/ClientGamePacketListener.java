// Stand-in for Minecraft's ClientGamePacketListener: only names the client side of packets.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
