/*
 * Carries the starting sender name and message for a single-use chat block's edit screen, together
 * with the block's position. The server builds it from the block entity with a level access bound
 * to that block. The client rebuilds it from the extra data sent on opening, with no level access.
 * Both constructors pass through the private one, which normalizes the two strings.
 */
package com.rentevel.redstonechatblocks.common.menu;

import com.rentevel.redstonechatblocks.common.block.entity.SingleUseChatBlockEntity;
import com.rentevel.redstonechatblocks.registry.ModBlocks;
import com.rentevel.redstonechatblocks.registry.ModMenus;
import com.rentevel.redstonechatblocks.util.ChatBlockUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;

public final class SingleUseChatMenu extends AbstractContainerMenu {
    private final BlockPos blockPos;
    private final ContainerLevelAccess access;
    private final String initialSenderName;
    private final String initialMessage;

    /**
     * Client path: the position, sender name and message are read in this order, which must match
     * how they were written. readUtf throws if a string is longer than its limit, so the menu is
     * never built from oversized text.
     */
    public SingleUseChatMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf extraData) {
        this(
            containerId,
            inventory,
            extraData.readBlockPos(),
            extraData.readUtf(ChatBlockUtil.MAX_SENDER_NAME_LENGTH),
            extraData.readUtf(ChatBlockUtil.MAX_MESSAGE_LENGTH),
            ContainerLevelAccess.NULL
        );
    }

    /**
     * Takes the block entity's stored values and an access bound to its level and position.
     */
    public SingleUseChatMenu(int containerId, Inventory inventory, SingleUseChatBlockEntity blockEntity) {
        this(
            containerId,
            inventory,
            blockEntity.getBlockPos(),
            blockEntity.getSenderName(),
            blockEntity.getMessage(),
            ContainerLevelAccess.create(blockEntity.getLevel(), blockEntity.getBlockPos())
        );
    }

    private SingleUseChatMenu(
        int containerId,
        Inventory inventory,
        BlockPos blockPos,
        String initialSenderName,
        String initialMessage,
        ContainerLevelAccess access
    ) {
        super(ModMenus.SINGLE_USE_CHAT_MENU.get(), containerId);
        this.blockPos = blockPos;
        this.initialSenderName = ChatBlockUtil.normalizeSenderName(initialSenderName);
        this.initialMessage = ChatBlockUtil.normalizeMessage(initialMessage);
        this.access = access;
    }

    public BlockPos getBlockPos() {
        return blockPos;
    }

    public String getInitialSenderName() {
        return initialSenderName;
    }

    public String getInitialMessage() {
        return initialMessage;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // The menu has no slots, so this returns EMPTY and shift-clicking moves nothing.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // On the server, this stays true only while the single-use chat block remains at the
        // position and the player is close enough. On the client, NULL access makes it default to
        // true.
        return stillValid(access, player, ModBlocks.SINGLE_USE_CHAT_BLOCK.get());
    }
}
