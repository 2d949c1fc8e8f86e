/*
 * Registers the two block entity types, each valid on a single chat block, through one
 * DeferredRegister that register attaches to the mod event bus. The suppliers resolve the blocks
 * only when the types are built during registration.
 */
package com.rentevel.redstonechatblocks.registry;

import com.rentevel.redstonechatblocks.common.block.entity.RepeatingChatBlockEntity;
import com.rentevel.redstonechatblocks.common.block.entity.SingleUseChatBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
        DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "redstonechatblocks");

    /**
     * build(null) passes no data-fixer type. The supplier should be read only after registration
     * has run.
     */
    public static final Supplier<BlockEntityType<SingleUseChatBlockEntity>> SINGLE_USE_CHAT_BLOCK_ENTITY =
        BLOCK_ENTITY_TYPES.register(
            "single_use_chat_block_entity",
            () -> BlockEntityType.Builder.of(SingleUseChatBlockEntity::new, ModBlocks.SINGLE_USE_CHAT_BLOCK.get()).build(null)
        );

    public static final Supplier<BlockEntityType<RepeatingChatBlockEntity>> REPEATING_CHAT_BLOCK_ENTITY =
        BLOCK_ENTITY_TYPES.register(
            "repeating_chat_block_entity",
            () -> BlockEntityType.Builder.of(RepeatingChatBlockEntity::new, ModBlocks.REPEATING_CHAT_BLOCK.get()).build(null)
        );

    private ModBlockEntities() {
    }

    /**
     * Must be called while the mod is constructed, so the entries exist when the registry event
     * fires.
     */
    public static void register(IEventBus modEventBus) {
        BLOCK_ENTITY_TYPES.register(modEventBus);
    }
}
