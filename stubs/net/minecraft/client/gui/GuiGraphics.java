// Stand-in for Minecraft's GuiGraphics: draws fills and text into an image.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final BufferedImage image;
    private final Graphics2D graphics;
    private int offsetX;
    private int offsetY;

    // The stand-in's own constructor: an image the size of the window.
    public GuiGraphics(int width, int height) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        this.graphics = this.image.createGraphics();
        this.graphics.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10));
    }

    // The stand-in's own: what was drawn.
    public BufferedImage image() {
        return this.image;
    }

    // The stand-in's own: moves what follows, as the game's pose stack does.
    public void translate(int x, int y) {
        this.offsetX += x;
        this.offsetY += y;
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        this.graphics.setColor(new Color(color, true));
        this.graphics.fillRect(this.offsetX + Math.min(minX, maxX), this.offsetY + Math.min(minY, maxY),
                Math.abs(maxX - minX), Math.abs(maxY - minY));
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        // As in the game, text colors without alpha are opaque.
        int argb = (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
        if (dropShadow) {
            this.graphics.setColor(new Color((argb & 0xFCFCFC) >> 2 | argb & 0xFF000000, true));
            this.graphics.drawString(text, this.offsetX + x + 1, this.offsetY + y + 9);
        }
        this.graphics.setColor(new Color(argb, true));
        this.graphics.drawString(text, this.offsetX + x, this.offsetY + y + 8);
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return this.drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        String string = text.getString();
        this.drawString(font, string, x - font.width(string) / 2, y, color, true);
    }
}
