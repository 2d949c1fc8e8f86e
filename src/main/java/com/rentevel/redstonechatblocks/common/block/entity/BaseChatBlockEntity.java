/*
 * Shared state for chat blocks: a message and a sender name, kept normalized through
 * ChatBlockUtil, stored in NBT and mirrored to clients. The setters write only on a real change,
 * then mark the entity dirty and push a block update so clients refresh through getUpdateTag and
 * getUpdatePacket. Subclasses add fields through the saveCustomData and loadCustomData hooks,
 * react to server-side loading through onServerLoad, and call sendConfiguredMessage to broadcast.
 */
package com.rentevel.redstonechatblocks.common.block.entity;

import com.rentevel.redstonechatblocks.util.ChatBlockUtil;
import com.rentevel.redstonechatblocks.util.ChatDispatcher;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseChatBlockEntity extends BlockEntity implements MenuProvider {
    private static final String MESSAGE_TAG = "Message";
    private static final String SENDER_NAME_TAG = "SenderName";

    private String message = "";
    private String senderName = ChatBlockUtil.DEFAULT_SENDER_NAME;

    protected BaseChatBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        String normalized = ChatBlockUtil.normalizeMessage(message);
        // The comparison happens after normalizing, so input that normalizes to the current value
        // causes no save and no sync.
        if (!this.message.equals(normalized)) {
            this.message = normalized;
            this.setChanged();
            this.syncToClient();
        }
    }

    public String getSenderName() {
        return this.senderName;
    }

    public void setSenderName(String senderName) {
        String normalized = ChatBlockUtil.normalizeSenderName(senderName);
        if (!this.senderName.equals(normalized)) {
            this.senderName = normalized;
            this.setChanged();
            this.syncToClient();
        }
    }

    /**
     * Returns true only on a ServerLevel with a message that passes canSendMessage. On a client,
     * or with an unsendable message, nothing is broadcast.
     */
    protected boolean sendConfiguredMessage() {
        if (this.level instanceof ServerLevel serverLevel) {
            if (!ChatBlockUtil.canSendMessage(this.message)) {
                return false;
            }

            ChatDispatcher.broadcastNamedChat(serverLevel, this.senderName, this.message);
            return true;
        }

        return false;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putString(MESSAGE_TAG, this.message);
        tag.putString(SENDER_NAME_TAG, this.senderName);
        // Subclass fields are written after the base fields, into the same tag.
        this.saveCustomData(tag, registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Loaded values go through the same normalization as the setters, but loading does not
        // mark the entity dirty or sync it.
        this.message = ChatBlockUtil.normalizeMessage(tag.getString(MESSAGE_TAG));
        this.senderName = ChatBlockUtil.normalizeSenderName(tag.getString(SENDER_NAME_TAG));
        this.loadCustomData(tag, registries);
    }

    protected void saveCustomData(CompoundTag tag, HolderLookup.Provider registries) {
    }

    protected void loadCustomData(CompoundTag tag, HolderLookup.Provider registries) {
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The full saved data, including subclass fields, is sent, so the client entity receives
        // both message and sender.
        return this.saveWithoutMetadata(registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // onLoad runs on both sides, and only the server side gets the onServerLoad hook.
        if (this.level instanceof ServerLevel serverLevel) {
            this.onServerLoad(serverLevel);
        }
    }

    protected void onServerLoad(ServerLevel serverLevel) {
    }

    protected void syncToClient() {
        // Skipped before the entity is placed in a level, and on the client.
        if (this.level == null || this.level.isClientSide) {
            return;
        }

        BlockState state = this.getBlockState();
        // Old and new state are the same, so the call changes no block and only asks clients to
        // refresh this position.
        this.level.sendBlockUpdated(this.worldPosition, state, state, Block.UPDATE_CLIENTS);
    }
}
