// Plays the host's part: loads the mod on the client side through the stand-in's loader, places
// both chat blocks beside redstone sources in a level with a player, and prints the chat it gets.
package example;

import com.rentevel.redstonechatblocks.RedstoneChatBlocks;
import com.rentevel.redstonechatblocks.client.ClientRegistration;
import com.rentevel.redstonechatblocks.common.block.entity.RepeatingChatBlockEntity;
import com.rentevel.redstonechatblocks.common.block.entity.SingleUseChatBlockEntity;
import com.rentevel.redstonechatblocks.registry.ModBlocks;

import java.io.File;

import javax.imageio.ImageIO;

import net.minecraft.client.gui.GuiGraphics;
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

import org.lwjgl.glfw.GLFW;

public final class RunMod {
    private RunMod() {
    }

    public static void main(String[] args) throws Exception {
        // Dist.CLIENT makes the loader run ClientRegistration as well, so a menu opened later
        // yields an editor screen in loader.screen; a DEDICATED_SERVER load registers no screens.
        Loader loader = Loader.load(RedstoneChatBlocks.class, Dist.CLIENT, ClientRegistration.class);
        // Each registry prints its path and the ids the mod put into it, such as the two block ids
        // under block.
        loader.registries.forEach((registry, entries) -> System.out.println(registry.location().getPath() + ": " + entries.keySet()));
        System.out.println("payload: " + loader.payloads.keySet());

        // The player stands where EditorTest stands, near enough to the doorbell that the server
        // accepts the editor's save.
        ServerLevel level = new ServerLevel(new MinecraftServer());
        ServerPlayer player = new ServerPlayer(level, "Alex", new Vec3(2, 64, 2));
        BlockPos doorbell = new BlockPos(0, 64, 0);
        BlockPos clock = new BlockPos(4, 64, 0);
        level.setBlockAndUpdate(doorbell, ModBlocks.SINGLE_USE_CHAT_BLOCK.get().defaultBlockState());
        level.setBlockAndUpdate(clock, ModBlocks.REPEATING_CHAT_BLOCK.get().defaultBlockState());

        // The doorbell is set up through its editor: right-click, clear the focused sender box
        // ("Chat Block") with Backspace, type, Tab to the message, type, Enter.
        level.getBlockState(doorbell).useWithoutItem(level, player, new BlockHitResult(Vec3.atCenterOf(doorbell), Direction.UP, doorbell, false));
        // The right-click made the server open the doorbell's menu, and loader.screen now holds
        // the client screen built for it.
        Screen editor = loader.screen;
        // Ten presses remove the ten characters of the default sender "Chat Block", since the box
        // opens focused with its cursor at the end.
        for (int i = 0; i < 10; i++) {
            editor.keyPressed(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
        }
        "Doorbell".chars().forEach(c -> editor.charTyped((char) c, 0));
        // Tab moves focus from the sender box to the message box.
        editor.keyPressed(GLFW.GLFW_KEY_TAB, 0, 0);
        "Someone is at the door".chars().forEach(c -> editor.charTyped((char) c, 0));
        // The picture is drawn before Enter, because Enter saves and closes the editor.
        GuiGraphics graphics = new GuiGraphics(Loader.WINDOW_WIDTH, Loader.WINDOW_HEIGHT);
        editor.render(graphics, 0, 0, 0);
        File picture = new File("target/single_use_editor.png");
        ImageIO.write(graphics.image(), "png", picture);
        System.out.println(editor.getClass().getSimpleName() + " drawn to " + picture);
        // Enter sends the edit to the server, which stores it in the block entity, so the next
        // lines read back "Doorbell" and "Someone is at the door".
        editor.keyPressed(GLFW.GLFW_KEY_ENTER, 0, 0);
        SingleUseChatBlockEntity single = (SingleUseChatBlockEntity) level.getBlockEntity(doorbell);
        System.out.println("after Enter the doorbell holds sender '" + single.getSenderName() + "', message '" + single.getMessage() + "'");
        // The clock is filled through its block entity's setters directly, with no editor
        // involved.
        RepeatingChatBlockEntity repeating = (RepeatingChatBlockEntity) level.getBlockEntity(clock);
        repeating.setSenderName("Clock");
        repeating.setMessage("Two seconds passed");
        repeating.setIntervalSeconds(2);

        // Each source sits directly above its block. Lighting the doorbell's source sends its line
        // at once, before any tick.
        level.setSignalSource(doorbell.relative(Direction.UP), true);
        level.setSignalSource(clock.relative(Direction.UP), true);
        // At 20 ticks a second, the 2-second clock fires on ticks 40 and 80. So 100 ticks give two
        // clock lines after the one doorbell line.
        for (int tick = 1; tick <= 100; tick++) {
            level.tick(() -> true);
        }
        System.out.println("chat " + player.getScoreboardName() + " received in 100 ticks with both sources on:");
        // Each line reads "<sender> message".
        player.receivedChat.forEach(line -> System.out.println("  " + line));
    }
}
