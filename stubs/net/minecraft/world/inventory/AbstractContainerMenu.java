// Stand-in for Minecraft's AbstractContainerMenu: a menu without slots.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractContainerMenu {
    public final int containerId;
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    /**
     * Gives null when the menu has no type, where Minecraft throws UnsupportedOperationException.
     */
    public MenuType<?> getType() {
        return this.menuType;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block targetBlock) {
        return access.evaluate((level, pos) -> {
            BlockState state = level.getBlockState(pos);
            return state != null && state.is(targetBlock) && player.canInteractWithBlock(pos, 4.0);
        }, true);
    }
}
