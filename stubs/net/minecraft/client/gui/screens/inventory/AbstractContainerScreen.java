// Stand-in for Minecraft's AbstractContainerScreen: a panel centred in the window for a menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.fml.Loader;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    // The default inventory key, E, closes a container screen too.
    private static final int INVENTORY_KEY = 69;

    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int inventoryLabelY;
    protected int leftPos;
    protected int topPos;
    protected final T menu;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
        this.inventoryLabelY = this.imageHeight - 94;
    }

    public T getMenu() {
        return this.menu;
    }

    @Override
    protected void init() {
        this.leftPos = (this.width - this.imageWidth) / 2;
        this.topPos = (this.height - this.imageHeight) / 2;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (super.keyPressed(keyCode, scanCode, modifiers)) {
            return true;
        }
        if (keyCode == INVENTORY_KEY) {
            this.onClose();
            return true;
        }
        return false;
    }

    /**
     * The panel, then the widgets, then the labels relative to the panel's corner.
     */
    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBg(guiGraphics, partialTick, mouseX, mouseY);
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.translate(this.leftPos, this.topPos);
        this.renderLabels(guiGraphics, mouseX, mouseY);
        guiGraphics.translate(-this.leftPos, -this.topPos);
    }

    protected abstract void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.drawString(this.font, this.title, 8, 6, 0x404040, false);
        guiGraphics.drawString(this.font, Component.translatable("container.inventory"), 8, this.inventoryLabelY, 0x404040, false);
    }

    // The game shows the hovered slot's item here; these menus have no slots.
    protected void renderTooltip(GuiGraphics guiGraphics, int x, int y) {
    }

    /**
     * Closing the screen closes the menu on the server too.
     */
    @Override
    public void onClose() {
        Loader.current().player.closeContainer();
        super.onClose();
    }
}
