/*
 * Registers a plain BlockItem with default properties for each chat block, named after its block,
 * and attaches the item register to the mod event bus through register.
 */
package com.rentevel.redstonechatblocks.registry;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("redstonechatblocks");

    public static final DeferredItem<BlockItem> SINGLE_USE_CHAT_BLOCK_ITEM =
        ITEMS.registerSimpleBlockItem(ModBlocks.SINGLE_USE_CHAT_BLOCK, new Item.Properties());

    public static final DeferredItem<BlockItem> REPEATING_CHAT_BLOCK_ITEM =
        ITEMS.registerSimpleBlockItem(ModBlocks.REPEATING_CHAT_BLOCK, new Item.Properties());

    private ModItems() {
    }

    /**
     * Call during mod construction, like the other registers, so the items are registered.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
