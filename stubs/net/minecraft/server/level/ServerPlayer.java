// Stand-in for Minecraft's ServerPlayer: joins the level's server with a name and a position, and
// keeps the chat lines and packets it receives.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.Loader;

public class ServerPlayer extends Player {
    // The stand-in's own: what reached this player's client.
    public final List<String> receivedChat = new ArrayList<>();
    public final List<Packet<?>> receivedPackets = new ArrayList<>();

    private final String name;
    private int containerCounter;

    // The stand-in's own constructor: the player joins the server of the level.
    public ServerPlayer(ServerLevel level, String name, Vec3 position) {
        super(level, position);
        this.name = name;
        level.getServer().getPlayerList().getPlayers().add(this);
    }

    public String getScoreboardName() {
        return this.name;
    }

    /**
     * Makes the server menu, then hands the extra data to the client as bytes, where the menu
     * type's factory reads its own copy and the registered screen opens.
     */
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        this.containerCounter = this.containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(this.containerCounter, this.getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        this.containerMenu = menu;
        RegistryFriendlyByteBuf extraData = new RegistryFriendlyByteBuf();
        extraDataWriter.accept(extraData);
        Loader.current().openScreen(this, menu.getType(), this.containerCounter, provider.getDisplayName(), extraData);
        return OptionalInt.of(this.containerCounter);
    }
}
