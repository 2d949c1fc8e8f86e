// Stand-in for Minecraft's CommandSourceStack: who speaks, from where; only its name is read here.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final Component displayName;

    public CommandSourceStack(CommandSource source, Vec3 worldPosition, Vec2 rotation, ServerLevel level, int permissionLevel,
            String textName, Component displayName, MinecraftServer server, Entity entity) {
        // Only the display name is kept; every other argument is dropped.
        this.displayName = displayName;
    }

    public CommandSourceStack withSuppressedOutput() {
        return this;
    }

    public Component getDisplayName() {
        return this.displayName;
    }
}
