// Stand-in for NeoForge's RegisterEvent: posted once a registry, which takes the entries for it.
package net.neoforged.neoforge.registries;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> registryKey;
    private final Map<ResourceLocation, Object> registry;

    // The stand-in's own constructor: the host's registry for that key.
    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey, Map<ResourceLocation, Object> registry) {
        this.registryKey = registryKey;
        this.registry = registry;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return this.registryKey;
    }

    public <T> void register(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation name, Supplier<T> valueSupplier) {
        if (registryKey.equals(this.registryKey) && this.registry.putIfAbsent(name, valueSupplier.get()) != null) {
            throw new IllegalStateException("Duplicate registration " + name);
        }
    }
}
