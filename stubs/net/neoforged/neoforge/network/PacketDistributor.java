// Stand-in for NeoForge's PacketDistributor: a payload crosses to the server as bytes through its
// registered codec, and its handler runs there for the client's player.
package net.neoforged.neoforge.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.Loader;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    @SuppressWarnings("unchecked")
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Loader loader = Loader.current();
        Player sender = loader.player;
        var registration = (PayloadRegistrar.Registration<CustomPacketPayload>) loader.payloads.get(payload.type().id());
        if (registration == null) {
            throw new UnsupportedOperationException("Payload " + payload.type().id() + " is not registered");
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        registration.codec().encode(buffer, payload);
        CustomPacketPayload received = registration.codec().decode(buffer);
        // Runs the handler at once, within this call, for the client's own player; the game
        // handles it later on the server.
        registration.handler().handle(received, () -> sender);
        for (CustomPacketPayload next : payloads) {
            sendToServer(next);
        }
    }
}
