/*
 * Client editing screen for a single-use chat block, with two text fields seeded from the menu's
 * initial sender name and message. The Done button or Enter sends both values with the menu's
 * block position in an UpdateSingleUseChatPayload and then closes the screen. init places the
 * widgets relative to the panel origin that the superclass computes. keyPressed and charTyped
 * route input to the fields and toggle focus between them, while renderBg and renderLabels draw a
 * flat coloured panel with labels. Cancel and Escape close the screen without sending anything.
 */
package com.rentevel.redstonechatblocks.client.screen;

import com.rentevel.redstonechatblocks.common.menu.SingleUseChatMenu;
import com.rentevel.redstonechatblocks.common.network.payload.UpdateSingleUseChatPayload;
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

public final class SingleUseChatScreen extends AbstractContainerScreen<SingleUseChatMenu> {
    private EditBox senderNameBox;
    private EditBox messageBox;

    public SingleUseChatScreen(SingleUseChatMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // This is set before init so the superclass centres a 168 px tall panel, 30 px shorter
        // than the repeating screen's because it has no interval row.
        this.imageWidth = 320;
        this.imageHeight = 168;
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

        // Focus is set on the screen, as its initial focus and on the widget, so the sender box
        // takes keys as soon as the screen opens.
        this.setFocused(this.senderNameBox);
        this.setInitialFocus(this.senderNameBox);
        this.senderNameBox.setFocused(true);

        // Done goes through saveAndClose and so sends the payload, while Cancel only closes the
        // screen.
        this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> this.saveAndClose())
                .bounds(panelLeft + 16, panelTop + 134, 140, 20)
                .build());

        this.addRenderableWidget(Button.builder(CommonComponents.GUI_CANCEL, button -> this.onClose())
                .bounds(panelLeft + 164, panelTop + 134, 140, 20)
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
            if (this.senderNameBox != null && this.messageBox != null) {
                // focusMessage is true when the sender box had focus, so focus moves to the
                // message box. Otherwise, including when neither box had focus, focus returns to
                // the sender box.
                boolean focusMessage = this.senderNameBox.isFocused();
                this.senderNameBox.setFocused(!focusMessage);
                this.messageBox.setFocused(focusMessage);
                this.setFocused(focusMessage ? this.messageBox : this.senderNameBox);
            }

            return true;
        } else if (this.senderNameBox != null && this.senderNameBox.keyPressed(keyCode, scanCode, modifiers)) {
            return true;
        } else if (this.messageBox != null && this.messageBox.keyPressed(keyCode, scanCode, modifiers)) {
            return true;
        } else {
            // Swallow keys while a text box is focused so they don't trigger screen actions
            if (this.senderNameBox != null && this.senderNameBox.isFocused()
                    || this.messageBox != null && this.messageBox.isFocused()) {
                return true;
            }

            // This is reached only when no box has focus, so screen shortcuts like the inventory
            // key work only then.
            return super.keyPressed(keyCode, scanCode, modifiers);
        }
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        // Each character is offered to both boxes in turn, and only the focused box accepts it.
        if (this.senderNameBox != null && this.senderNameBox.charTyped(codePoint, modifiers)) {
            return true;
        } else if (this.messageBox != null && this.messageBox.charTyped(codePoint, modifiers)) {
            return true;
        } else {
            // A character that the focused box refuses is still reported as handled, so nothing
            // else reacts to it.
            return this.senderNameBox != null && this.senderNameBox.isFocused()
                    || this.messageBox != null && this.messageBox.isFocused();
        }
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Drawing uses absolute screen coordinates; each well is 4 px wider on each side than its
        // 288 px EditBox, spanning x 12..308 around the box at 16..304.
        int x1 = this.leftPos;
        int y1 = this.topPos;
        int x2 = x1 + this.imageWidth;
        int y2 = y1 + this.imageHeight;

        guiGraphics.fill(x1, y1, x2, y2, 0xFF1E1E1E);
        guiGraphics.fill(x1 + 1, y1 + 1, x2 - 1, y2 - 1, 0xFF2A2A2A);
        guiGraphics.fill(x1 + 4, y1 + 4, x2 - 4, y1 + 22, 0xFF3A3A3A);

        guiGraphics.fill(x1 + 12, y1 + 40, x2 - 12, y1 + 66, 0xFF101010);
        guiGraphics.fill(x1 + 12, y1 + 40, x2 - 12, y1 + 41, 0xFF7D7D7D);
        guiGraphics.fill(x1 + 12, y1 + 66, x2 - 12, y1 + 67, 0xFF4A4A4A);

        guiGraphics.fill(x1 + 12, y1 + 86, x2 - 12, y1 + 112, 0xFF101010);
        guiGraphics.fill(x1 + 12, y1 + 86, x2 - 12, y1 + 87, 0xFF7D7D7D);
        guiGraphics.fill(x1 + 12, y1 + 112, x2 - 12, y1 + 113, 0xFF4A4A4A);

        // A 1 px divider 28 px above the bottom edge, at y 140 for the 168 px panel.
        guiGraphics.fill(x1 + 12, y2 - 28, x2 - 12, y2 - 27, 0xFF4A4A4A);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Coordinates here are relative to the panel origin, because the superclass translates to
        // leftPos/topPos before calling this; the title is centred at x 160.
        guiGraphics.drawCenteredString(this.font, Component.translatable("screen.redstonechatblocks.single_use_chat_block"),
                this.imageWidth / 2, 9, 0xE6E6E6);

        // Each label sits 11 px above its well: 29 over 40 and 75 over 86.
        guiGraphics.drawString(this.font, Component.translatable("screen.redstonechatblocks.sender_name"), 16, 29, 0xA0A0A0, false);
        guiGraphics.drawString(this.font, Component.translatable("screen.redstonechatblocks.message"), 16, 75, 0xA0A0A0, false);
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
        // Both values are sent as typed, limited only by the boxes' max lengths, together with the
        // menu's block position.
        PacketDistributor.sendToServer(new UpdateSingleUseChatPayload(
                this.menu.getBlockPos(),
                this.senderNameBox.getValue(),
                this.messageBox.getValue()));

        // Close only after sending; Cancel and Escape reach onClose without this send.
        this.onClose();
    }
}
