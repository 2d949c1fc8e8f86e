// Stand-in for Minecraft's HolderLookup: the registries' lookup only passes through.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
