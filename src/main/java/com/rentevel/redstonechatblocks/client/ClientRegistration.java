/*
 * Binds each of the two menu types from ModMenus to the screen the client opens for it. The
 * annotated static handler runs on the client's event bus during screen registration, so the class
 * needs no instance.
 */
package com.rentevel.redstonechatblocks.client;

import com.rentevel.redstonechatblocks.client.screen.RepeatingChatScreen;
import com.rentevel.redstonechatblocks.client.screen.SingleUseChatScreen;
import com.rentevel.redstonechatblocks.registry.ModMenus;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = "redstonechatblocks", value = Dist.CLIENT)
public final class ClientRegistration {
    private ClientRegistration() {
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        // Each factory passes the menu, player inventory and title straight to the screen
        // constructor.
        event.register(ModMenus.SINGLE_USE_CHAT_MENU.get(),
                (menu, playerInventory, title) -> new SingleUseChatScreen(menu, playerInventory, title));

        event.register(ModMenus.REPEATING_CHAT_MENU.get(),
                (menu, playerInventory, title) -> new RepeatingChatScreen(menu, playerInventory, title));
    }
}
