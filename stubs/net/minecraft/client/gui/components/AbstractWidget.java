// Stand-in for Minecraft's AbstractWidget: a rectangle on a screen that can be clicked and drawn.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener {
    protected int width;
    protected int height;
    private final int x;
    private final int y;
    private final Component message;
    private boolean focused;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public Component getMessage() {
        return this.message;
    }

    /**
     * Always draws, unlike Minecraft, whose render skips invisible widgets and updates the hover
     * state first.
     */
    public final void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderWidget(guiGraphics, mouseX, mouseY, partialTick);
    }

    protected abstract void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);

    public void onClick(double mouseX, double mouseY) {
    }

    /**
     * No active or visible check and no click sound here, unlike Minecraft's widgets.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left button, inside the widget.
        if (button == 0 && mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height) {
            this.onClick(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean isFocused() {
        return this.focused;
    }
}
