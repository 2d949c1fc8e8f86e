/*
 * Registers the two chat menu types through a DeferredRegister that register attaches to the mod
 * event bus. Each type is made with IMenuTypeExtension.create, so the client builds its copy of a
 * menu from the extra data sent when the menu opens.
 */
package com.rentevel.redstonechatblocks.registry;

import com.rentevel.redstonechatblocks.common.menu.RepeatingChatMenu;
import com.rentevel.redstonechatblocks.common.menu.SingleUseChatMenu;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
        DeferredRegister.create(Registries.MENU, "redstonechatblocks");

    /**
     * The method reference resolves to the constructor taking (int, Inventory,
     * RegistryFriendlyByteBuf), the one that reads the opening data.
     */
    public static final Supplier<MenuType<SingleUseChatMenu>> SINGLE_USE_CHAT_MENU = MENUS.register(
        "single_use_chat_menu",
        () -> IMenuTypeExtension.create(SingleUseChatMenu::new)
    );

    public static final Supplier<MenuType<RepeatingChatMenu>> REPEATING_CHAT_MENU = MENUS.register(
        "repeating_chat_menu",
        () -> IMenuTypeExtension.create(RepeatingChatMenu::new)
    );

    private ModMenus() {
    }

    public static void register(IEventBus modEventBus) {
        MENUS.register(modEventBus);
    }
}
