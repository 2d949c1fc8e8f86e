/*
 * Client editing screen for a repeating chat block, with three text fields seeded from the menu's
 * initial sender name, message and interval. The Done button or Enter sends the edited values to
 * the server in an UpdateRepeatingChatPayload and then closes the screen. init places the fields
 * and buttons relative to the panel origin that the superclass computes. keyPressed and charTyped
 * route input to the fields and cycle focus among them, while renderBg and renderLabels draw a
 * flat coloured panel with labels. Cancel and Escape close the screen without sending anything.
 */
package com.rentevel.redstonechatblocks.client.screen;

import com.rentevel.redstonechatblocks.common.menu.RepeatingChatMenu;
import com.rentevel.redstonechatblocks.common.network.payload.UpdateRepeatingChatPayload;
import com.rentevel.redstonechatblocks.util.ChatBlockUtil;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

public final class RepeatingChatScreen extends AbstractContainerScreen<RepeatingChatMenu> {
    private EditBox senderNameBox;
    private EditBox messageBox;
    private EditBox intervalBox;

    public RepeatingChatScreen(RepeatingChatMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // The panel size must be set here, before init, because the superclass centres the panel
        // by deriving leftPos and topPos from imageWidth and imageHeight.
        this.imageWidth = 320;
        this.imageHeight = 198;
        // Pushes the inventory label off-screen
        this.inventoryLabelY = 10_000;
    }

    @Override
    protected void init() {
        // This runs first so that leftPos and topPos are current; every widget below is placed
        // relative to them.
        super.init();

        int panelLeft = this.leftPos;
        int panelTop = this.topPos;

        this.senderNameBox = new EditBox(this.font, panelLeft + 16, panelTop + 46, 288, 20,
                Component.translatable("screen.redstonechatblocks.sender_name"));
        // The max length is set before the value so that setValue clips an initial name longer
        // than the limit.
        this.senderNameBox.setMaxLength(ChatBlockUtil.MAX_SENDER_NAME_LENGTH);
        this.senderNameBox.setValue(this.menu.getInitialSenderName());
        this.senderNameBox.setBordered(false);
        this.senderNameBox.setTextColor(0xFFFFFF);
        this.senderNameBox.setTextColorUneditable(0xFFFFFF);
        this.addRenderableWidget(this.senderNameBox);

        this.messageBox = new EditBox(this.font, panelLeft + 16, panelTop + 92, 288, 20,
                Component.translatable("screen.redstonechatblocks.message"));
        this.messageBox.setMaxLength(ChatBlockUtil.MAX_MESSAGE_LENGTH);
        this.messageBox.setValue(this.menu.getInitialMessage());
        this.messageBox.setBordered(false);
        this.messageBox.setTextColor(0xFFFFFF);
        this.messageBox.setTextColorUneditable(0xFFFFFF);
        this.addRenderableWidget(this.messageBox);

        this.intervalBox = new EditBox(this.font, panelLeft + 16, panelTop + 138, 88, 20,
                Component.translatable("screen.redstonechatblocks.interval"));
        // Ten characters covers the ten digits of the largest int, 2147483647.
        this.intervalBox.setMaxLength(10);
        this.intervalBox.setValue(Integer.toString(this.menu.getInitialIntervalSeconds()));
        this.intervalBox.setBordered(false);
        this.intervalBox.setTextColor(0xFFFFFF);
        this.intervalBox.setTextColorUneditable(0xFFFFFF);
        this.addRenderableWidget(this.intervalBox);

        // Focus is set on the screen, as its initial focus and on the widget, so the sender box
        // shows its cursor and takes keys as soon as the screen opens.
        this.setFocused(this.senderNameBox);
        this.setInitialFocus(this.senderNameBox);
        this.senderNameBox.setFocused(true);

        // Done goes through saveAndClose and so sends the payload, while Cancel only closes the
        // screen.
        this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> this.saveAndClose())
                .bounds(panelLeft + 16, panelTop + 164, 140, 20)
                .build());

        this.addRenderableWidget(Button.builder(CommonComponents.GUI_CANCEL, button -> this.onClose())
                .bounds(panelLeft + 164, panelTop + 164, 140, 20)
                .build());
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Escape goes straight to the superclass, which closes the screen without sending.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            return super.keyPressed(keyCode, scanCode, modifiers);
        } else if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            this.saveAndClose();
            return true;
        } else if (keyCode == GLFW.GLFW_KEY_TAB) {
            // Tab cycles sender, message, interval and back to sender; for example, with the
            // message box focused, the interval box gains focus and the other two lose it. Any
            // other state, including no focus at all, lands on the sender box. Widget and screen
            // focus are changed together so that they stay in agreement.
            if (this.senderNameBox != null && this.messageBox != null && this.intervalBox != null) {
                if (this.senderNameBox.isFocused()) {
                    this.senderNameBox.setFocused(false);
                    this.messageBox.setFocused(true);
                    this.intervalBox.setFocused(false);
                    this.setFocused(this.messageBox);
                } else if (this.messageBox.isFocused()) {
                    this.senderNameBox.setFocused(false);
                    this.messageBox.setFocused(false);
                    this.intervalBox.setFocused(true);
                    this.setFocused(this.intervalBox);
                } else {
                    this.senderNameBox.setFocused(true);
                    this.messageBox.setFocused(false);
                    this.intervalBox.setFocused(false);
                    this.setFocused(this.senderNameBox);
                }
            }

            return true;
        } else if (this.senderNameBox != null && this.senderNameBox.keyPressed(keyCode, scanCode, modifiers)) {
            return true;
        } else if (this.messageBox != null && this.messageBox.keyPressed(keyCode, scanCode, modifiers)) {
            return true;
        } else if (this.intervalBox != null && this.intervalBox.keyPressed(keyCode, scanCode, modifiers)) {
            return true;
        } else {
            // Swallow keys while a text box is focused so they don't trigger screen actions
            if (this.senderNameBox != null && this.senderNameBox.isFocused()
                    || this.messageBox != null && this.messageBox.isFocused()
                    || this.intervalBox != null && this.intervalBox.isFocused()) {
                return true;
            }

            // This is reached only when no box has focus, so screen shortcuts like the inventory
            // key work only then.
            return super.keyPressed(keyCode, scanCode, modifiers);
        }
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        // Each character is offered to the boxes in turn, and only the focused box accepts it.
        if (this.senderNameBox != null && this.senderNameBox.charTyped(codePoint, modifiers)) {
            return true;
        } else if (this.messageBox != null && this.messageBox.charTyped(codePoint, modifiers)) {
            return true;
        } else if (this.intervalBox != null && this.intervalBox.charTyped(codePoint, modifiers)) {
            return true;
        } else {
            // A character that the focused box refuses is still reported as handled, so nothing
            // else reacts to it.
            return this.senderNameBox != null && this.senderNameBox.isFocused()
                    || this.messageBox != null && this.messageBox.isFocused()
                    || this.intervalBox != null && this.intervalBox.isFocused();
        }
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Drawing uses absolute screen coordinates; each field sits in a dark well 4 px wider on
        // each side than its EditBox, e.g. the sender well spans x 12..308 around the box at
        // 16..304, with a light top edge and a darker bottom edge.
        int x1 = this.leftPos;
        int y1 = this.topPos;
        int x2 = x1 + this.imageWidth;
        int y2 = y1 + this.imageHeight;

        // An outer 1 px border, the inner fill, then a title strip from y 4 to 22 behind the title
        // text at y 9.
        guiGraphics.fill(x1, y1, x2, y2, 0xFF1E1E1E);
        guiGraphics.fill(x1 + 1, y1 + 1, x2 - 1, y2 - 1, 0xFF2A2A2A);
        guiGraphics.fill(x1 + 4, y1 + 4, x2 - 4, y1 + 22, 0xFF3A3A3A);

        guiGraphics.fill(x1 + 12, y1 + 40, x2 - 12, y1 + 66, 0xFF101010);
        guiGraphics.fill(x1 + 12, y1 + 40, x2 - 12, y1 + 41, 0xFF7D7D7D);
        guiGraphics.fill(x1 + 12, y1 + 66, x2 - 12, y1 + 67, 0xFF4A4A4A);

        guiGraphics.fill(x1 + 12, y1 + 86, x2 - 12, y1 + 112, 0xFF101010);
        guiGraphics.fill(x1 + 12, y1 + 86, x2 - 12, y1 + 87, 0xFF7D7D7D);
        guiGraphics.fill(x1 + 12, y1 + 112, x2 - 12, y1 + 113, 0xFF4A4A4A);

        // The interval well spans only x 12..108, fitting the 88 px box at 16..104, so the hint at
        // x 112 sits beside it.
        guiGraphics.fill(x1 + 12, y1 + 132, x1 + 108, y1 + 158, 0xFF101010);
        guiGraphics.fill(x1 + 12, y1 + 132, x1 + 108, y1 + 133, 0xFF7D7D7D);
        guiGraphics.fill(x1 + 12, y1 + 158, x1 + 108, y1 + 159, 0xFF4A4A4A);

        // A 1 px divider 28 px above the bottom edge, at y 170 for the 198 px panel.
        guiGraphics.fill(x1 + 12, y2 - 28, x2 - 12, y2 - 27, 0xFF4A4A4A);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Coordinates here are relative to the panel origin, because the superclass translates to
        // leftPos/topPos before calling this; the title is centred at x 160.
        guiGraphics.drawCenteredString(this.font, Component.translatable("screen.redstonechatblocks.repeating_chat_block"),
                this.imageWidth / 2, 9, 0xE6E6E6);

        // Each label sits 11 px above its well: 29 over 40, 75 over 86 and 121 over 132.
        guiGraphics.drawString(this.font, Component.translatable("screen.redstonechatblocks.sender_name"), 16, 29, 0xA0A0A0, false);
        guiGraphics.drawString(this.font, Component.translatable("screen.redstonechatblocks.message"), 16, 75, 0xA0A0A0, false);
        guiGraphics.drawString(this.font, Component.translatable("screen.redstonechatblocks.interval"), 16, 121, 0xA0A0A0, false);

        guiGraphics.drawString(this.font, Component.translatable("screen.redstonechatblocks.interval_hint"), 112, 140, 0x8E8E8E, false);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The dimmed backdrop is drawn first, then the panel and widgets through super.render,
        // then any tooltip so that it draws on top.
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    private void saveAndClose() {
        // The typed interval text is passed to ChatBlockUtil together with the menu's initial
        // interval; sender and message are sent as typed, limited only by the boxes' max lengths.
        int intervalSeconds = ChatBlockUtil.parseIntervalSeconds(this.intervalBox.getValue(), this.menu.getInitialIntervalSeconds());

        PacketDistributor.sendToServer(new UpdateRepeatingChatPayload(
                this.menu.getBlockPos(),
                this.senderNameBox.getValue(),
                this.messageBox.getValue(),
                intervalSeconds));

        // Close only after sending; Cancel and Escape reach onClose without this send.
        this.onClose();
    }
}
