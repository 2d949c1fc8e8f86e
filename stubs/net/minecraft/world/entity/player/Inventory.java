// Stand-in for Minecraft's Inventory: no slots; it only names its player.
package net.minecraft.world.entity.player;

public class Inventory {
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }
}
