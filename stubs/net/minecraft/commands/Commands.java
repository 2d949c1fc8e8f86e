// Stand-in for Minecraft's Commands: the permission levels.
package net.minecraft.commands;

public final class Commands {
    public static final int LEVEL_GAMEMASTERS = 2;

    private Commands() {
    }
}
