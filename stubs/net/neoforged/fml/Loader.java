// The stand-in's own class, standing for NeoForge's mod loader and the game client: it loads a mod
// as the host does and keeps what the client's player sees.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Loader {
    // The window screens are laid out in: 854x480 at the game's GUI scale of 2.
    public static final int WINDOW_WIDTH = 427;
    public static final int WINDOW_HEIGHT = 240;

    private static Loader current;

    public final Dist dist;
    public final IEventBus modBus = BusBuilder.builder().build();
    public final Map<ResourceKey<?>, Map<ResourceLocation, Object>> registries = new LinkedHashMap<>();
    public final Map<ResourceLocation, PayloadRegistrar.Registration<?>> payloads = new HashMap<>();
    public final Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> screens = new HashMap<>();
    // The client's player, who sees the screen and sends its payloads, and that screen.
    public Player player;
    public Screen screen;

    private Loader(Dist dist) {
        this.dist = dist;
    }

    public static Loader current() {
        return current;
    }

    /**
     * Checks the mod against META-INF/neoforge.mods.toml, registers the subscribers for this side
     * on the mod bus, constructs the mod with the bus, then posts the registry events, the payload
     * event and, on the client, the screen event.
     */
    public static Loader load(Class<?> modClass, Dist dist, Class<?>... subscribers) throws Exception {
        String modId = modClass.getAnnotation(Mod.class).value();
        try (Reader reader = new InputStreamReader(modClass.getResourceAsStream("/META-INF/neoforge.mods.toml"), StandardCharsets.UTF_8)) {
            Config modsToml = new TomlParser().parse(reader);
            List<Config> mods = modsToml.get("mods");
            for (String key : List.of("modLoader", "loaderVersion", "license")) {
                if (!modsToml.contains(key)) {
                    throw new IllegalStateException("neoforge.mods.toml lacks " + key);
                }
            }
            if (mods == null || mods.stream().noneMatch(mod -> modId.equals(mod.get("modId")))) {
                throw new IllegalStateException("neoforge.mods.toml does not list the mod " + modId);
            }
        }

        Loader loader = new Loader(dist);
        current = loader;
        for (Class<?> subscriber : subscribers) {
            if (Arrays.asList(subscriber.getAnnotation(EventBusSubscriber.class).value()).contains(dist)) {
                loader.modBus.register(subscriber);
            }
        }
        modClass.getConstructor(IEventBus.class).newInstance(loader.modBus);
        for (ResourceKey<? extends Registry<?>> key : List.<ResourceKey<? extends Registry<?>>>of(
                Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.MENU)) {
            Map<ResourceLocation, Object> registry = new LinkedHashMap<>();
            loader.registries.put(key, registry);
            loader.modBus.post(new RegisterEvent(key, registry));
        }
        loader.modBus.post(new RegisterPayloadHandlersEvent(loader.payloads));
        if (dist.isClient()) {
            loader.modBus.post(new RegisterMenuScreensEvent(loader.screens));
        }
        return loader;
    }

    /**
     * The client's side of opening a menu: its own menu is read from the server's bytes, and the
     * screen registered for the type opens in the window.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void openScreen(Player player, MenuType<?> type, int containerId, Component title, RegistryFriendlyByteBuf extraData) {
        MenuScreens.ScreenConstructor constructor = this.screens.get(type);
        if (!this.dist.isClient() || constructor == null) {
            return;
        }
        AbstractContainerMenu menu = type.create(containerId, player.getInventory(), extraData);
        Screen opened = constructor.create(menu, player.getInventory(), title);
        opened.init(WINDOW_WIDTH, WINDOW_HEIGHT);
        this.player = player;
        this.screen = opened;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }
}
