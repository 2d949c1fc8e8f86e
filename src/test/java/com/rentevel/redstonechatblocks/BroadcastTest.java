/*
 * Checks how the two chat blocks turn redstone power into chat, and how their saved data and
 * client updates behave. Each test starts a fresh server-side load, a level with two players, and
 * an unlit source at SOURCE right beside POS. Placing a block at POS and then switching SOURCE
 * drives the block's signal handling. The helpers place a block and fill it through its setters,
 * and ticks advances the level, which is what times the repeating block. Chat is read from each
 * player's receivedChat list, and packets from receivedPackets.
 */
package com.rentevel.redstonechatblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevel.redstonechatblocks.client.ClientRegistration;
import com.rentevel.redstonechatblocks.common.block.entity.RepeatingChatBlockEntity;
import com.rentevel.redstonechatblocks.common.block.entity.SingleUseChatBlockEntity;
import com.rentevel.redstonechatblocks.registry.ModBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.Loader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Redstone broadcasts and saved data, in a level with two players.
 */
class BroadcastTest {
    /**
     * Only one chat block lives here at a time; placing the other kind replaces it.
     */
    private static final BlockPos POS = new BlockPos(10, 64, 10);
    /**
     * This is one block east of POS, so its signal reaches the chat block as a neighbor change.
     */
    private static final BlockPos SOURCE = new BlockPos(11, 64, 10);

    private ServerLevel level;
    private ServerPlayer alex;
    private ServerPlayer sam;

    @BeforeEach
    void loadModAndWorld() throws Exception {
        Loader.load(RedstoneChatBlocks.class, Dist.DEDICATED_SERVER, ClientRegistration.class);
        this.level = new ServerLevel(new MinecraftServer());
        this.alex = new ServerPlayer(this.level, "Alex", new Vec3(12, 64, 12));
        this.sam = new ServerPlayer(this.level, "Sam", new Vec3(8, 64, 8));
        // Starting unlit makes the first setSignalSource(SOURCE, true) in each test a rising edge.
        this.level.setSignalSource(SOURCE, false);
    }

    private SingleUseChatBlockEntity placeSingleUse(String sender, String message) {
        this.level.setBlockAndUpdate(POS, ModBlocks.SINGLE_USE_CHAT_BLOCK.get().defaultBlockState());
        SingleUseChatBlockEntity blockEntity = (SingleUseChatBlockEntity) this.level.getBlockEntity(POS);
        blockEntity.setSenderName(sender);
        blockEntity.setMessage(message);
        return blockEntity;
    }

    /**
     * The sender is always "Clock", so lines from this helper read "<Clock> message".
     */
    private RepeatingChatBlockEntity placeRepeating(String message, int interval) {
        this.level.setBlockAndUpdate(POS, ModBlocks.REPEATING_CHAT_BLOCK.get().defaultBlockState());
        RepeatingChatBlockEntity blockEntity = (RepeatingChatBlockEntity) this.level.getBlockEntity(POS);
        blockEntity.setSenderName("Clock");
        blockEntity.setMessage(message);
        blockEntity.setIntervalSeconds(interval);
        return blockEntity;
    }

    /**
     * Each call is one game tick. An interval of n seconds takes 20 times n calls, as the
     * repeating tests show.
     */
    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            this.level.tick(() -> true);
        }
    }

    @Test
    void singleUseBlockSendsOncePerPowerOn() {
        this.placeSingleUse("Doorbell", "Door open");

        this.level.setSignalSource(SOURCE, true);
        // Lighting an already lit source sends nothing more, and ticking while lit adds nothing,
        // so each player holds exactly one line.
        this.level.setSignalSource(SOURCE, true);
        this.ticks(100);
        assertEquals(List.of("<Doorbell> Door open"), this.alex.receivedChat);
        assertEquals(List.of("<Doorbell> Door open"), this.sam.receivedChat);

        this.level.setSignalSource(SOURCE, false);
        // Off then on is a new rising edge, and it sends at once with no tick needed.
        this.level.setSignalSource(SOURCE, true);
        assertEquals(List.of("<Doorbell> Door open", "<Doorbell> Door open"), this.alex.receivedChat);
    }

    @Test
    void blankMessageSendsNothingAndBlankSenderIsChatBlock() {
        // A message of only spaces and a newline counts as blank, so power-on sends nothing.
        SingleUseChatBlockEntity blockEntity = this.placeSingleUse("Doorbell", "  \n ");
        this.level.setSignalSource(SOURCE, true);
        assertTrue(this.alex.receivedChat.isEmpty());

        // A blank sender falls back to "Chat Block".
        blockEntity.setSenderName("   ");
        blockEntity.setMessage("Hello");
        this.level.setSignalSource(SOURCE, false);
        this.level.setSignalSource(SOURCE, true);
        assertEquals(List.of("<Chat Block> Hello"), this.alex.receivedChat);
    }

    @Test
    void repeatingBlockSendsEveryIntervalWhilePowered() {
        this.placeRepeating("Tick", 2);

        this.level.setSignalSource(SOURCE, true);
        // A 2-second interval is 40 ticks: nothing after 39, the first line on the 40th. The next
        // 80 ticks give the second and third lines.
        this.ticks(39);
        assertTrue(this.alex.receivedChat.isEmpty());
        this.ticks(1);
        assertEquals(1, this.alex.receivedChat.size());
        this.ticks(80);
        assertEquals(List.of("<Clock> Tick", "<Clock> Tick", "<Clock> Tick"), this.sam.receivedChat);

        // Power off stops the cycle, so 200 unpowered ticks add nothing.
        this.level.setSignalSource(SOURCE, false);
        this.ticks(200);
        assertEquals(3, this.alex.receivedChat.size());
    }

    @Test
    void hugeIntervalDoesNotWrapIntoAShortOne() {
        // 200,000,000 seconds times 20 is 4,000,000,000 ticks, above Integer.MAX_VALUE
        // (2,147,483,647). The test expects no line within 100 ticks, so the tick count must not
        // turn small or negative.
        this.placeRepeating("Tick", 200_000_000);
        this.level.setSignalSource(SOURCE, true);
        this.ticks(100);
        assertTrue(this.alex.receivedChat.isEmpty());
    }

    @Test
    void changedIntervalRestartsTheCountdown() {
        RepeatingChatBlockEntity blockEntity = this.placeRepeating("Tick", 2);
        this.level.setSignalSource(SOURCE, true);
        // This stops 30 ticks into the first 40-tick cycle.
        this.ticks(30);

        // The new 3-second interval counts a full 60 ticks from here rather than from the cycle
        // start: nothing after 59, one line on the 60th, another 60 ticks later.
        blockEntity.setIntervalSeconds(3);
        this.ticks(59);
        assertTrue(this.alex.receivedChat.isEmpty());
        this.ticks(1);
        assertEquals(1, this.alex.receivedChat.size());
        this.ticks(60);
        assertEquals(2, this.alex.receivedChat.size());
    }

    @Test
    void messageSetWhilePoweredStartsTheCycle() {
        // An empty message keeps the powered block silent for 100 ticks.
        RepeatingChatBlockEntity blockEntity = this.placeRepeating("", 1);
        this.level.setSignalSource(SOURCE, true);
        this.ticks(100);
        assertTrue(this.alex.receivedChat.isEmpty());

        // Setting a message while powered starts a fresh 1-second cycle of 20 ticks.
        blockEntity.setMessage("Now");
        this.ticks(19);
        assertTrue(this.alex.receivedChat.isEmpty());
        this.ticks(1);
        assertEquals(List.of("<Clock> Now"), this.alex.receivedChat);
    }

    @Test
    void savedDataLoadsNormalized() {
        RepeatingChatBlockEntity saved = this.placeRepeating("first\nsecond", 7);
        CompoundTag tag = saved.saveWithoutMetadata(null);
        this.level.loadBlock(POS, ModBlocks.REPEATING_CHAT_BLOCK.get().defaultBlockState(), tag);
        RepeatingChatBlockEntity loaded = (RepeatingChatBlockEntity) this.level.getBlockEntity(POS);
        // The stored newline is read back as a space.
        assertEquals("first second", loaded.getMessage());
        assertEquals("Clock", loaded.getSenderName());
        assertEquals(7, loaded.getIntervalSeconds());

        // Edited saved data obeys the same rules as the setters.
        CompoundTag edited = new CompoundTag();
        // 300 characters are cut to 256. With no sender or interval keys present, the defaults
        // "Chat Block" and 1 apply.
        edited.putString("Message", "x".repeat(300));
        this.level.loadBlock(POS, ModBlocks.REPEATING_CHAT_BLOCK.get().defaultBlockState(), edited);
        loaded = (RepeatingChatBlockEntity) this.level.getBlockEntity(POS);
        assertEquals(256, loaded.getMessage().length());
        assertEquals("Chat Block", loaded.getSenderName());
        assertEquals(1, loaded.getIntervalSeconds());
    }

    @Test
    void loadingBesideALitSourceReadsPowerAgain() {
        // Both tags are saved while SOURCE is unlit, and the second placement replaces the first
        // block at POS.
        CompoundTag repeating = this.placeRepeating("Tick", 2).saveWithoutMetadata(null);
        CompoundTag singleUse = this.placeSingleUse("Doorbell", "Door open").saveWithoutMetadata(null);
        // This lights the source beside the single-use block now at POS; its line is cleared next.
        this.level.setSignalSource(SOURCE, true);
        this.alex.receivedChat.clear();

        // The reloaded single-use block reads the lit source again. So lighting it once more is
        // not a new power-on and sends nothing.
        this.level.loadBlock(POS, ModBlocks.SINGLE_USE_CHAT_BLOCK.get().defaultBlockState(), singleUse);
        this.level.setSignalSource(SOURCE, true);
        assertTrue(this.alex.receivedChat.isEmpty());

        // The reloaded repeating block sees power without any signal change and starts its 40-tick
        // cycle.
        this.level.loadBlock(POS, ModBlocks.REPEATING_CHAT_BLOCK.get().defaultBlockState(), repeating);
        this.ticks(39);
        assertTrue(this.alex.receivedChat.isEmpty());
        this.ticks(1);
        assertEquals(List.of("<Clock> Tick"), this.alex.receivedChat);
    }

    @Test
    void changesReachClientsThroughTheUpdatePacket() {
        SingleUseChatBlockEntity blockEntity = this.placeSingleUse("Doorbell", "Door open");
        // Drops the packets sent while placing and filling the block.
        this.alex.receivedPackets.clear();

        blockEntity.setMessage("Door closed");
        // Padded with spaces, this trims to the value already stored, so it yields no second
        // packet.
        blockEntity.setMessage(" Door closed ");
        assertEquals(1, this.alex.receivedPackets.size());
        // The packet's tag carries the whole state: the unchanged sender as well as the new
        // message.
        CompoundTag tag = ((ClientboundBlockEntityDataPacket) this.alex.receivedPackets.get(0)).getTag();
        assertEquals("Door closed", tag.getString("Message"));
        assertEquals("Doorbell", tag.getString("SenderName"));
    }
}
