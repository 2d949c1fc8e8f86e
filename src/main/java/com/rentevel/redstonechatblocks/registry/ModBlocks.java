package com.rentevel.redstonechatblocks.registry;

import com.rentevel.redstonechatblocks.common.block.RepeatingChatBlock;
import com.rentevel.redstonechatblocks.common.block.SingleUseChatBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The two chat blocks. Their ids are also the ids of their block items.
 */
public final class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("redstonechatblocks");

    public static final DeferredBlock<SingleUseChatBlock> SINGLE_USE_CHAT_BLOCK =
        BLOCKS.registerBlock("single_use_chat_block", SingleUseChatBlock::new, BlockBehaviour.Properties.of());

    public static final DeferredBlock<RepeatingChatBlock> REPEATING_CHAT_BLOCK =
        BLOCKS.registerBlock("repeating_chat_block", RepeatingChatBlock::new, BlockBehaviour.Properties.of());

    private ModBlocks() {
    }

    /**
     * Must be given the mod event bus, or the blocks are never registered.
     */
    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
    }
}
