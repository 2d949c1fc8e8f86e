// Stand-in for Minecraft's Screen: its widgets, the focused one, and the window it is laid out in.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.Loader;

import org.lwjgl.glfw.GLFW;

public abstract class Screen {
    protected final Component title;
    public int width;
    public int height;
    protected Font font;
    private final List<AbstractWidget> children = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) {
        this.title = title;
    }

    /**
     * The stand-in's own form of init(Minecraft, width, height): lays the screen out anew for a
     * window of that size.
     */
    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        // A new Font each layout; Minecraft's Screen uses the client's font.
        this.font = new Font();
        this.children.clear();
        this.focused = null;
        this.init();
    }

    protected void init() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        this.children.add(widget);
        return widget;
    }

    public void setFocused(GuiEventListener listener) {
        if (this.focused != null) {
            this.focused.setFocused(false);
        }
        if (listener != null) {
            listener.setFocused(true);
        }
        this.focused = listener;
    }

    protected void setInitialFocus(GuiEventListener listener) {
        this.setFocused(listener);
    }

    /**
     * Escape closes with no shouldCloseOnEsc check, and Tab or arrows never move focus between
     * widgets, unlike Minecraft's Screen.
     */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.onClose();
            return true;
        }
        return this.focused != null && this.focused.keyPressed(keyCode, scanCode, modifiers);
    }

    public boolean charTyped(char codePoint, int modifiers) {
        return this.focused != null && this.focused.charTyped(codePoint, modifiers);
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (AbstractWidget child : List.copyOf(this.children)) {
            if (child.mouseClicked(mouseX, mouseY, button)) {
                this.setFocused(child);
                return true;
            }
        }
        return false;
    }

    public void onClose() {
        Loader.current().setScreen(null);
    }

    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.fill(0, 0, this.width, this.height, 0xC0101010);
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget child : this.children) {
            child.render(guiGraphics, mouseX, mouseY, partialTick);
        }
    }
}
