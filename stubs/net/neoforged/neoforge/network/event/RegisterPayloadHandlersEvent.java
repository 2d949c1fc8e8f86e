// Stand-in for NeoForge's RegisterPayloadHandlersEvent: where mods register their payloads.
package net.neoforged.neoforge.network.event;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event {
    private final Map<ResourceLocation, PayloadRegistrar.Registration<?>> registrations;

    // The stand-in's own constructor: the host's table of payloads.
    public RegisterPayloadHandlersEvent(Map<ResourceLocation, PayloadRegistrar.Registration<?>> registrations) {
        this.registrations = registrations;
    }

    public PayloadRegistrar registrar(String version) {
        return new PayloadRegistrar(this.registrations);
    }
}
