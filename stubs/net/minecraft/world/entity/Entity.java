// Stand-in for Minecraft's Entity: a level and a position.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    protected final Level level;
    private Vec3 position;

    protected Entity(Level level, Vec3 position) {
        this.level = level;
        this.position = position;
    }

    public Level level() {
        return this.level;
    }

    public Vec3 position() {
        return this.position;
    }

    /**
     * Unlike Minecraft's setPos, this only replaces the position and moves no bounding box.
     */
    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }
}
