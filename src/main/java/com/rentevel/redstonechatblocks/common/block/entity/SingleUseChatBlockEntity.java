/*
 * Single-use chat entity. It broadcasts the message once on each rising edge of the redstone
 * signal, tracked by the powered flag, and does nothing while the signal stays on or when it turns
 * off.
 */
package com.rentevel.redstonechatblocks.common.block.entity;

import com.rentevel.redstonechatblocks.common.menu.SingleUseChatMenu;
import com.rentevel.redstonechatblocks.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

public final class SingleUseChatBlockEntity extends BaseChatBlockEntity {
    /**
     * This flag is not saved in NBT, and onServerLoad sets it from the world. A block that is
     * already powered when loaded does not send until the signal drops and returns.
     */
    private boolean powered;

    public SingleUseChatBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.SINGLE_USE_CHAT_BLOCK_ENTITY.get(), pos, blockState);
    }

    public void handlePowerChange(boolean currentlyPowered) {
        if (currentlyPowered && !this.powered) {
            this.powered = true;
            // The flag flips even when nothing is sent, so an unsendable message is not retried
            // until the next rising edge.
            this.sendConfiguredMessage();
            this.setChanged();
            return;
        }

        if (!currentlyPowered && this.powered) {
            this.powered = false;
            this.setChanged();
        }
    }

    @Override
    protected void onServerLoad(ServerLevel serverLevel) {
        this.powered = serverLevel.hasNeighborSignal(this.worldPosition);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("menu.redstonechatblocks.single_use_chat_block");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return new SingleUseChatMenu(containerId, inventory, this);
    }
}
