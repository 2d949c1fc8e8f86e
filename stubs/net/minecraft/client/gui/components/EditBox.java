// Stand-in for Minecraft's EditBox: one line of text, typed at its end while focused.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private boolean bordered = true;
    private int textColor = 0xE0E0E0;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setMaxLength(int length) {
        this.maxLength = length;
        if (this.value.length() > length) {
            this.value = this.value.substring(0, length);
        }
    }

    public void setValue(String text) {
        // Runs no filter or change responder and moves no cursor, unlike Minecraft's setValue.
        this.value = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
    }

    public String getValue() {
        return this.value;
    }

    public void setBordered(boolean bordered) {
        this.bordered = bordered;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    // The boxes are always editable here, so this color is never shown.
    public void setTextColorUneditable(int color) {
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Only Backspace is handled, dropping the last character; Minecraft's EditBox also handles
        // Delete, arrows, Home, End and clipboard keys at a cursor.
        if (!this.isFocused() || keyCode != GLFW.GLFW_KEY_BACKSPACE) {
            return false;
        }
        if (!this.value.isEmpty()) {
            this.value = this.value.substring(0, this.value.length() - 1);
        }
        return true;
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        // The game's allowed chat characters: no section sign, control character or DEL.
        if (!this.isFocused() || codePoint == '\u00a7' || codePoint < ' ' || codePoint == 127) {
            return false;
        }
        if (this.value.length() < this.maxLength) {
            this.value += codePoint;
        }
        return true;
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        int x = this.getX();
        int y = this.getY();
        if (this.bordered) {
            guiGraphics.fill(x - 1, y - 1, x + this.width + 1, y + this.height + 1, 0xFFA0A0A0);
            guiGraphics.fill(x, y, x + this.width, y + this.height, 0xFF000000);
            x += 4;
            y += (this.height - 8) / 2;
        }
        // The end of the text stays in view, where it is typed.
        String shown = this.isFocused() ? this.value + "_" : this.value;
        while (this.font.width(shown) > this.width - 8) {
            shown = shown.substring(1);
        }
        guiGraphics.drawString(this.font, shown, x, y, this.textColor, true);
    }
}
