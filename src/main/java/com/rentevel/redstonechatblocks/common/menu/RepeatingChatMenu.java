/*
 * Holds the starting state for a repeating chat block's edit screen: the block position plus the
 * sender name, message and interval the screen opens with. The server copy is built from the block
 * entity with a level access tied to that block. The client copy is read from the opening packet
 * with ContainerLevelAccess.NULL. Both go through the private constructor.
 * UpdateRepeatingChatPayload later checks getBlockPos and stillValid before it applies an edit.
 */
package com.rentevel.redstonechatblocks.common.menu;

import com.rentevel.redstonechatblocks.common.block.entity.RepeatingChatBlockEntity;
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

public final class RepeatingChatMenu extends AbstractContainerMenu {
    private final BlockPos blockPos;
    private final ContainerLevelAccess access;
    private final String initialSenderName;
    private final String initialMessage;
    private final int initialIntervalSeconds;

    /**
     * Client path: reads the position, sender name, message and interval in this fixed order,
     * which must match the order they were written. readUtf rejects a string longer than its
     * limit.
     */
    public RepeatingChatMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf extraData) {
        this(
            containerId,
            inventory,
            extraData.readBlockPos(),
            extraData.readUtf(ChatBlockUtil.MAX_SENDER_NAME_LENGTH),
            extraData.readUtf(ChatBlockUtil.MAX_MESSAGE_LENGTH),
            ChatBlockUtil.clampIntervalSeconds(extraData.readVarInt()),
            ContainerLevelAccess.NULL
        );
    }

    /**
     * Copies the block entity's current values and binds the level access to its level and
     * position, so stillValid can check the real block.
     */
    public RepeatingChatMenu(int containerId, Inventory inventory, RepeatingChatBlockEntity blockEntity) {
        this(
            containerId,
            inventory,
            blockEntity.getBlockPos(),
            blockEntity.getSenderName(),
            blockEntity.getMessage(),
            blockEntity.getIntervalSeconds(),
            ContainerLevelAccess.create(blockEntity.getLevel(), blockEntity.getBlockPos())
        );
    }

    private RepeatingChatMenu(
        int containerId,
        Inventory inventory,
        BlockPos blockPos,
        String initialSenderName,
        String initialMessage,
        int initialIntervalSeconds,
        ContainerLevelAccess access
    ) {
        super(ModMenus.REPEATING_CHAT_MENU.get(), containerId);
        this.blockPos = blockPos;
        this.initialSenderName = ChatBlockUtil.normalizeSenderName(initialSenderName);
        this.initialMessage = ChatBlockUtil.normalizeMessage(initialMessage);
        // The buffer path has already clamped once; clamping again here covers the block-entity
        // path too.
        this.initialIntervalSeconds = ChatBlockUtil.clampIntervalSeconds(initialIntervalSeconds);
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

    public int getInitialIntervalSeconds() {
        return initialIntervalSeconds;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // No slots are ever added, so shift-clicking has nothing to move, and returning EMPTY ends
        // the quick-move loop at once.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // With the server's access, this checks that the block at blockPos is still the repeating
        // chat block and the player is in reach. With NULL access, the check falls back to true.
        return stillValid(access, player, ModBlocks.REPEATING_CHAT_BLOCK.get());
    }
}
