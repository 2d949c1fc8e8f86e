// Plays the host's part: loads the mod on the client side through the stand-in's loader, places
// both chat blocks beside redstone sources in a level with a player, and prints the chat it gets.
package example;

import com.rentevel.redstonechatblocks.RedstoneChatBlocks;
import com.rentevel.redstonechatblocks.client.ClientRegistration;
import com.rentevel.redstonechatblocks.common.block.entity.RepeatingChatBlockEntity;
import com.rentevel.redstonechatblocks.common.block.entity.SingleUseChatBlockEntity;
import com.rentevel.redstonechatblocks.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.Loader;

public final class RunMod {
    private RunMod() {
    }

    public static void main(String[] args) throws Exception {
        Loader loader = Loader.load(RedstoneChatBlocks.class, Dist.CLIENT, ClientRegistration.class);
        loader.registries.forEach((registry, entries) -> System.out.println(registry.location().getPath() + ": " + entries.keySet()));
        System.out.println("payload: " + loader.payloads.keySet());

        ServerLevel level = new ServerLevel(new MinecraftServer());
        ServerPlayer player = new ServerPlayer(level, "Alex", new Vec3(2, 64, 2));
        BlockPos doorbell = new BlockPos(0, 64, 0);
        BlockPos clock = new BlockPos(4, 64, 0);
        level.setBlockAndUpdate(doorbell, ModBlocks.SINGLE_USE_CHAT_BLOCK.get().defaultBlockState());
        level.setBlockAndUpdate(clock, ModBlocks.REPEATING_CHAT_BLOCK.get().defaultBlockState());
        SingleUseChatBlockEntity single = (SingleUseChatBlockEntity) level.getBlockEntity(doorbell);
        single.setSenderName("Doorbell");
        single.setMessage("Someone is at the door");
        RepeatingChatBlockEntity repeating = (RepeatingChatBlockEntity) level.getBlockEntity(clock);
        repeating.setSenderName("Clock");
        repeating.setMessage("Two seconds passed");
        repeating.setIntervalSeconds(2);

        level.setSignalSource(doorbell.relative(Direction.UP), true);
        level.setSignalSource(clock.relative(Direction.UP), true);
        for (int tick = 1; tick <= 100; tick++) {
            level.tick(() -> true);
        }
        System.out.println("chat Alex received in 100 ticks with both sources on:");
        player.receivedChat.forEach(line -> System.out.println("  " + line));
    }
}
