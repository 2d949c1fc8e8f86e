/*
 * Checks what loading the mod registers, on the client and on a dedicated server, by reading the
 * loader's registry, payload and screen maps.
 */
package com.rentevel.redstonechatblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevel.redstonechatblocks.client.ClientRegistration;
import com.rentevel.redstonechatblocks.registry.ModMenus;

import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.Loader;
import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * Builds ids in the mod's namespace; Set.of throws if a path repeats.
     */
    private static Set<ResourceLocation> ids(String... paths) {
        return Set.of(List.of(paths).stream().map(path -> ResourceLocation.fromNamespaceAndPath("redstonechatblocks", path))
                .toArray(ResourceLocation[]::new));
    }

    @Test
    void loadingRegistersEverythingAndTheClientScreens() throws Exception {
        Loader loader = Loader.load(RedstoneChatBlocks.class, Dist.CLIENT, ClientRegistration.class);

        // Blocks and their items share the same two ids.
        assertEquals(ids("single_use_chat_block", "repeating_chat_block"), loader.registries.get(Registries.BLOCK).keySet());
        assertEquals(ids("single_use_chat_block", "repeating_chat_block"), loader.registries.get(Registries.ITEM).keySet());
        assertEquals(ids("single_use_chat_block_entity", "repeating_chat_block_entity"),
                loader.registries.get(Registries.BLOCK_ENTITY_TYPE).keySet());
        assertEquals(ids("single_use_chat_menu", "repeating_chat_menu"), loader.registries.get(Registries.MENU).keySet());
        assertEquals(ids("update_single_use_chat", "update_repeating_chat"), loader.payloads.keySet());
        // Client loading links a screen to each of the two menu types.
        assertEquals(Set.of(ModMenus.SINGLE_USE_CHAT_MENU.get(), ModMenus.REPEATING_CHAT_MENU.get()), loader.screens.keySet());
    }

    @Test
    void aDedicatedServerRegistersNoScreens() throws Exception {
        Loader loader = Loader.load(RedstoneChatBlocks.class, Dist.DEDICATED_SERVER, ClientRegistration.class);

        // On a dedicated server no screens are added, yet both payloads are still registered.
        assertTrue(loader.screens.isEmpty());
        assertEquals(2, loader.payloads.size());
    }
}
