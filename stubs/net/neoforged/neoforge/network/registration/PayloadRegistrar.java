// Stand-in for NeoForge's PayloadRegistrar: records each payload's codec and handler by its id.
package net.neoforged.neoforge.network.registration;

import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private final Map<ResourceLocation, Registration<?>> registrations;

    // The stand-in's own constructor: the host's table of payloads.
    public PayloadRegistrar(Map<ResourceLocation, Registration<?>> registrations) {
        this.registrations = registrations;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
        if (this.registrations.putIfAbsent(type.id(), new Registration<>(reader, handler)) != null) {
            throw new IllegalStateException("Duplicate payload " + type.id());
        }
        return this;
    }

    // The stand-in's own: one payload's codec and server handler.
    public record Registration<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
            IPayloadHandler<T> handler) {
    }
}
