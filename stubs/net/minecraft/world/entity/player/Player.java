// Stand-in for Minecraft's Player: its open menu and its reach.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends Entity {
    // Null while no menu is open; the game keeps the inventory menu there instead.
    public AbstractContainerMenu containerMenu;
    private final Inventory inventory = new Inventory(this);

    protected Player(Level level, Vec3 position) {
        super(level, position);
    }

    public Inventory getInventory() {
        return this.inventory;
    }

    public double blockInteractionRange() {
        return 4.5;
    }

    public boolean canInteractWithBlock(BlockPos pos, double distance) {
        double range = this.blockInteractionRange() + distance;
        return Vec3.atCenterOf(pos).distanceToSqr(this.position()) < range * range;
    }

    public void closeContainer() {
        this.containerMenu = null;
    }
}
