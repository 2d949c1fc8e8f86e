/*
 * Drives the chat block editors as a player would on the client, then checks what the server-side
 * block entity holds afterwards. Each test loads the mod with client registration and places two
 * single-use blocks, POS and OTHER, both filled with "Doorbell" and "Door open". rightClick runs
 * the block's use action, which opens the menu on the server and leaves the matching screen in
 * loader.screen. type and press then feed that screen characters and key codes. The last test
 * sends edit payloads straight to the server to check which ones it drops.
 */
package com.rentevel.redstonechatblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_BACKSPACE;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_ENTER;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_TAB;

import com.rentevel.redstonechatblocks.client.ClientRegistration;
import com.rentevel.redstonechatblocks.client.screen.RepeatingChatScreen;
import com.rentevel.redstonechatblocks.client.screen.SingleUseChatScreen;
import com.rentevel.redstonechatblocks.common.block.entity.RepeatingChatBlockEntity;
import com.rentevel.redstonechatblocks.common.block.entity.SingleUseChatBlockEntity;
import com.rentevel.redstonechatblocks.common.network.payload.UpdateSingleUseChatPayload;
import com.rentevel.redstonechatblocks.registry.ModBlocks;

import io.netty.handler.codec.EncoderException;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.Loader;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The editors, as a player right-clicks, types and presses keys or buttons.
 */
class EditorTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * This is three blocks east of POS, so a menu opened here belongs to another position.
     */
    private static final BlockPos OTHER = new BlockPos(3, 64, 0);

    private Loader loader;
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void loadModAndWorld() throws Exception {
        this.loader = Loader.load(RedstoneChatBlocks.class, Dist.CLIENT, ClientRegistration.class);
        this.level = new ServerLevel(new MinecraftServer());
        this.player = new ServerPlayer(this.level, "Alex", new Vec3(2, 64, 2));
        for (BlockPos pos : new BlockPos[] {POS, OTHER}) {
            this.level.setBlockAndUpdate(pos, ModBlocks.SINGLE_USE_CHAT_BLOCK.get().defaultBlockState());
            this.singleUse(pos).setSenderName("Doorbell");
            this.singleUse(pos).setMessage("Door open");
        }
    }

    private SingleUseChatBlockEntity singleUse(BlockPos pos) {
        return (SingleUseChatBlockEntity) this.level.getBlockEntity(pos);
    }

    /**
     * Returns whatever screen the loader holds now, so tests call it again after each close.
     */
    private Screen rightClick(BlockPos pos) {
        this.level.getBlockState(pos).useWithoutItem(this.level, this.player, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        return this.loader.screen;
    }

    private static void type(Screen screen, String text) {
        for (char c : text.toCharArray()) {
            screen.charTyped(c, 0);
        }
    }

    private static void press(Screen screen, int key, int times) {
        for (int i = 0; i < times; i++) {
            screen.keyPressed(key, 0, 0);
        }
    }

    @Test
    void singleUseEditorOpensFilledAndSavesOnEnterOrDone() {
        Screen screen = this.rightClick(POS);
        assertEquals(POS, assertInstanceOf(SingleUseChatScreen.class, screen).getMenu().getBlockPos());

        // The sender box opens focused with its cursor at the end. So four Backspaces turn
        // "Doorbell" into "Door", and typing "Bell" gives "DoorBell".
        press(screen, GLFW_KEY_BACKSPACE, 4);
        type(screen, "Bell");
        press(screen, GLFW_KEY_TAB, 1);
        // This is typed at the end of "Door open". The saved message is trimmed, so the trailing
        // spaces drop and the leading one stays: "Door open now".
        type(screen, " now  ");
        press(screen, GLFW_KEY_ENTER, 1);
        assertEquals("DoorBell", this.singleUse(POS).getSenderName());
        assertEquals("Door open now", this.singleUse(POS).getMessage());
        // Saving closes the client screen and the server menu alike.
        assertNull(this.loader.screen);
        assertNull(this.player.containerMenu);

        // The panel is 320x168, centred in the 427x240 window; Done sits at (16, 134) in it.
        screen = this.rightClick(POS);
        type(screen, "s");
        // The panel's left edge is (427 - 320) / 2 = 53 in integer pixels and its top is (240 -
        // 168) / 2 = 36. This clicks 70 by 10 pixels inside Done, at (139, 180). The reopened
        // editor holds "DoorBell", so the "s" lands at its end.
        screen.mouseClicked(53 + 16 + 70, 36 + 134 + 10, 0);
        assertEquals("DoorBells", this.singleUse(POS).getSenderName());
    }

    @Test
    void cancelAndEscapeCloseWithoutSaving() {
        Screen screen = this.rightClick(POS);
        type(screen, "xyz");
        // Cancel sits at x 164 in the panel, on the same row as Done: a click at (287, 180).
        screen.mouseClicked(53 + 164 + 70, 36 + 134 + 10, 0);
        assertNull(this.loader.screen);
        assertNull(this.player.containerMenu);

        screen = this.rightClick(POS);
        type(screen, "xyz");
        press(screen, GLFW_KEY_ESCAPE, 1);
        assertNull(this.loader.screen);
        assertNull(this.player.containerMenu);
        // Neither Cancel nor Escape saved the typed "xyz".
        assertEquals("Doorbell", this.singleUse(POS).getSenderName());
    }

    @Test
    void repeatingEditorSavesTheIntervalAndTabCycles() {
        // Replaces the single-use block at POS with a repeating one, whose sender starts as "Chat
        // Block" and whose message starts empty.
        this.level.setBlockAndUpdate(POS, ModBlocks.REPEATING_CHAT_BLOCK.get().defaultBlockState());
        RepeatingChatBlockEntity blockEntity = (RepeatingChatBlockEntity) this.level.getBlockEntity(POS);
        blockEntity.setIntervalSeconds(5);

        // Tab goes sender, message, interval, then back to sender; the interval box holds "5".
        Screen screen = assertInstanceOf(RepeatingChatScreen.class, this.rightClick(POS));
        type(screen, "A");
        press(screen, GLFW_KEY_TAB, 1);
        type(screen, "B");
        press(screen, GLFW_KEY_TAB, 1);
        // The interval box opens holding "5", so this makes "50".
        type(screen, "0");
        // The third Tab wraps to the sender box, whose cursor is still after "A".
        press(screen, GLFW_KEY_TAB, 1);
        type(screen, "C");
        press(screen, GLFW_KEY_ENTER, 1);
        assertEquals("Chat BlockAC", blockEntity.getSenderName());
        assertEquals("B", blockEntity.getMessage());
        assertEquals(50, blockEntity.getIntervalSeconds());

        // Each pair is the typed text and the interval stored after Enter: 0 is raised to 1, and
        // text that is no number leaves the previous 12.
        String[][] cases = {{"0", "1"}, {"12", "12"}, {"abc", "12"}};
        for (String[] typedAndStored : cases) {
            screen = this.rightClick(POS);
            // Two Tabs reach the interval box, and two Backspaces empty it, since it holds at most
            // two digits here ("50", "1" or "12").
            press(screen, GLFW_KEY_TAB, 2);
            press(screen, GLFW_KEY_BACKSPACE, 2);
            type(screen, typedAndStored[0]);
            press(screen, GLFW_KEY_ENTER, 1);
            assertEquals(Integer.parseInt(typedAndStored[1]), blockEntity.getIntervalSeconds(), typedAndStored[0]);
        }
    }

    @Test
    void serverDropsEditsWithoutTheMenuInReachOrWithOverLongText() {
        // Every send below targets POS, so any accepted one would change its sender to "Intruder".
        UpdateSingleUseChatPayload edit = new UpdateSingleUseChatPayload(POS, "Intruder", "Changed");

        // Menu open for another position.
        this.rightClick(OTHER);
        // This one is dropped because the open menu belongs to OTHER.
        PacketDistributor.sendToServer(edit);
        // No menu open.
        this.player.closeContainer();
        PacketDistributor.sendToServer(edit);
        // Menu open, but the player walked out of reach.
        this.rightClick(POS);
        this.player.setPos(20, 64, 0);
        PacketDistributor.sendToServer(edit);
        this.player.setPos(2, 64, 2);

        // A 41-character sender or a 257-character message fails while encoding, before the server
        // sees it.
        assertThrows(EncoderException.class, () -> PacketDistributor.sendToServer(new UpdateSingleUseChatPayload(POS, "n".repeat(41), "m")));
        assertThrows(EncoderException.class, () -> PacketDistributor.sendToServer(new UpdateSingleUseChatPayload(POS, "n", "m".repeat(257))));
        assertEquals("Doorbell", this.singleUse(POS).getSenderName());
        assertEquals("Door open", this.singleUse(POS).getMessage());
        // OTHER was never targeted, so it keeps its sender.
        assertEquals("Doorbell", this.singleUse(OTHER).getSenderName());

        // At exactly 40 and 256 characters the edit goes through.
        PacketDistributor.sendToServer(new UpdateSingleUseChatPayload(POS, "n".repeat(40), "m".repeat(256)));
        assertEquals(256, this.singleUse(POS).getMessage().length());
    }
}
