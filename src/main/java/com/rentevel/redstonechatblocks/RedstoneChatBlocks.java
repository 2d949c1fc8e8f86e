package com.rentevel.redstonechatblocks;

import com.rentevel.redstonechatblocks.common.network.payload.UpdateRepeatingChatPayload;
import com.rentevel.redstonechatblocks.common.network.payload.UpdateSingleUseChatPayload;
import com.rentevel.redstonechatblocks.registry.ModBlockEntities;
import com.rentevel.redstonechatblocks.registry.ModBlocks;
import com.rentevel.redstonechatblocks.registry.ModItems;
import com.rentevel.redstonechatblocks.registry.ModMenus;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * The mod's start. Every register binds its DeferredRegister to the mod event bus; without these
 * calls none of the blocks, items, block entity types or menus exist.
 */
@Mod("redstonechatblocks")
public final class RedstoneChatBlocks {
    public RedstoneChatBlocks(IEventBus modEventBus) {
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenus.register(modEventBus);
        modEventBus.addListener(RegisterPayloadHandlersEvent.class, RedstoneChatBlocks::registerPayloads);
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Both edits travel from the editor screens to the server only.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(UpdateSingleUseChatPayload.TYPE, UpdateSingleUseChatPayload.STREAM_CODEC, UpdateSingleUseChatPayload::handle);
        registrar.playToServer(UpdateRepeatingChatPayload.TYPE, UpdateRepeatingChatPayload.STREAM_CODEC, UpdateRepeatingChatPayload::handle);
    }
}
