// Stand-in for NeoForge's RegisterMenuScreensEvent: binds a screen factory to a menu type.
package net.neoforged.neoforge.client.event;

import java.util.Map;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.Event;

public class RegisterMenuScreensEvent extends Event {
    private final Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> screens;

    // The stand-in's own constructor: the host's table of screen factories.
    public RegisterMenuScreensEvent(Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> screens) {
        this.screens = screens;
    }

    public <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> menuType,
            MenuScreens.ScreenConstructor<M, U> screenConstructor) {
        if (this.screens.putIfAbsent(menuType, screenConstructor) != null) {
            throw new IllegalStateException("Duplicate attempt to register a screen for " + menuType);
        }
    }
}
