/*
 * Repeating chat entity. While its position has a redstone signal and the message is sendable, it
 * broadcasts the message once per interval using scheduled block ticks. nextTriggerGameTime
 * records when the next send is due, with Long.MIN_VALUE meaning none is pending.
 * lastProcessedGameTime stops a second tick in the same game time from acting. Only the interval
 * is saved, and the power and timing fields are rebuilt in onServerLoad.
 */
package com.rentevel.redstonechatblocks.common.block.entity;

import com.rentevel.redstonechatblocks.common.block.RepeatingChatBlock;
import com.rentevel.redstonechatblocks.common.menu.RepeatingChatMenu;
import com.rentevel.redstonechatblocks.registry.ModBlockEntities;
import com.rentevel.redstonechatblocks.util.ChatBlockUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

public final class RepeatingChatBlockEntity extends BaseChatBlockEntity {
    private static final String INTERVAL_SECONDS_TAG = "IntervalSeconds";

    private int intervalSeconds = ChatBlockUtil.DEFAULT_INTERVAL_SECONDS;
    private boolean powered;
    private long nextTriggerGameTime = Long.MIN_VALUE;
    private long lastProcessedGameTime = Long.MIN_VALUE;

    public RepeatingChatBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.REPEATING_CHAT_BLOCK_ENTITY.get(), pos, blockState);
    }

    public int getIntervalSeconds() {
        return this.intervalSeconds;
    }

    @Override
    public void setMessage(String message) {
        // This is read before the change so that a schedule starts only when the message turns
        // sendable, not on every edit.
        boolean hadMessage = ChatBlockUtil.canSendMessage(this.getMessage());
        super.setMessage(message);

        // If the message was already sendable, the running schedule is left alone. Scheduling here
        // puts the first send a full interval after the edit.
        if (this.level instanceof ServerLevel serverLevel
                && this.powered
                && !hadMessage
                && ChatBlockUtil.canSendMessage(this.getMessage())
                && this.getBlockState().getBlock() instanceof RepeatingChatBlock block) {
            this.scheduleNextTick(serverLevel, block, this.getIntervalTicks());
        }
    }

    public void setIntervalSeconds(int intervalSeconds) {
        int clamped = ChatBlockUtil.clampIntervalSeconds(intervalSeconds);
        if (this.intervalSeconds != clamped) {
            this.intervalSeconds = clamped;
            this.setChanged();
            this.syncToClient();

            // Rescheduling from now moves nextTriggerGameTime. A tick left over from the old
            // schedule that arrives before that time only reschedules and does not send.
            if (this.level instanceof ServerLevel serverLevel
                    && this.powered
                    && ChatBlockUtil.canSendMessage(this.getMessage())
                    && this.getBlockState().getBlock() instanceof RepeatingChatBlock block) {
                this.scheduleNextTick(serverLevel, block, this.getIntervalTicks());
            }
        }
    }

    public void handlePowerChange(ServerLevel level, RepeatingChatBlock block, boolean currentlyPowered) {
        // On a rising edge, clearing lastProcessedGameTime lets a tick in this same game time
        // still be handled. The first send comes one full interval later, not at once.
        if (currentlyPowered && !this.powered) {
            this.powered = true;
            this.lastProcessedGameTime = Long.MIN_VALUE;
            this.setChanged();

            if (ChatBlockUtil.canSendMessage(this.getMessage())) {
                this.scheduleNextTick(level, block, this.getIntervalTicks());
            } else {
                this.nextTriggerGameTime = Long.MIN_VALUE;
            }
            return;
        }

        // A falling edge only clears the due time. A tick that is already scheduled still arrives
        // and stops at the signal check.
        if (!currentlyPowered && this.powered) {
            this.powered = false;
            this.nextTriggerGameTime = Long.MIN_VALUE;
            this.setChanged();
        }
    }

    public void handleScheduledTick(ServerLevel level, RepeatingChatBlock block) {
        long gameTime = level.getGameTime();
        // Two ticks landing in the same game time act only once.
        if (this.lastProcessedGameTime == gameTime) {
            return;
        }

        this.lastProcessedGameTime = gameTime;

        // The signal is read again here instead of trusting powered, so a missed edge is corrected
        // and the loop ends without rescheduling.
        if (!level.hasNeighborSignal(this.worldPosition)) {
            if (this.powered) {
                this.powered = false;
                this.nextTriggerGameTime = Long.MIN_VALUE;
                this.setChanged();
            }
            return;
        }

        this.powered = true;
        if (!ChatBlockUtil.canSendMessage(this.getMessage())) {
            this.nextTriggerGameTime = Long.MIN_VALUE;
            return;
        }

        // Handles a tick that arrives early. For example, with nextTriggerGameTime 1000 and game
        // time 940, it reschedules 60 ticks ahead, and Math.min keeps the long within int range.
        if (this.nextTriggerGameTime != Long.MIN_VALUE && gameTime < this.nextTriggerGameTime) {
            long remaining = Math.max(1, this.nextTriggerGameTime - gameTime);
            level.scheduleTick(this.worldPosition, block, (int) Math.min(Integer.MAX_VALUE, remaining));
            return;
        }

        // The send is due, or no due time is recorded. The message is sent and the next interval
        // starts.
        this.sendConfiguredMessage();
        this.scheduleNextTick(level, block, this.getIntervalTicks());
    }

    public int getIntervalTicks() {
        return ChatBlockUtil.secondsToTicks(this.intervalSeconds);
    }

    @Override
    protected void saveCustomData(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putInt(INTERVAL_SECONDS_TAG, this.intervalSeconds);
    }

    @Override
    protected void loadCustomData(CompoundTag tag, HolderLookup.Provider registries) {
        this.intervalSeconds = ChatBlockUtil.clampIntervalSeconds(tag.getInt(INTERVAL_SECONDS_TAG));
    }

    @Override
    protected void onServerLoad(ServerLevel serverLevel) {
        // Power and timing are rebuilt from the world. A powered block with a sendable message
        // waits one full interval after loading before its first send.
        this.powered = serverLevel.hasNeighborSignal(this.worldPosition);
        this.nextTriggerGameTime = Long.MIN_VALUE;
        this.lastProcessedGameTime = Long.MIN_VALUE;

        if (this.powered
                && ChatBlockUtil.canSendMessage(this.getMessage())
                && this.getBlockState().getBlock() instanceof RepeatingChatBlock block) {
            this.scheduleNextTick(serverLevel, block, this.getIntervalTicks());
        }
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("menu.redstonechatblocks.repeating_chat_block");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return new RepeatingChatMenu(containerId, inventory, this);
    }

    private void scheduleNextTick(ServerLevel level, RepeatingChatBlock block, int delay) {
        // The due time is stored alongside the tick so that handleScheduledTick can tell an early
        // tick from a due one.
        this.nextTriggerGameTime = level.getGameTime() + delay;
        level.scheduleTick(this.worldPosition, block, delay);
    }
}
