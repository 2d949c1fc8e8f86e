// Stand-in for Minecraft's RandomSource: only passed to block ticks.
package net.minecraft.util;

public interface RandomSource {
}
