// Stand-in for Minecraft's Registry: only names the registries' keys; the host keeps the entries.
package net.minecraft.core;

public interface Registry<T> {
}
