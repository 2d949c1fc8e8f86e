// Stand-in for Minecraft's Packet: a message to one side, here kept by its receiver.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
