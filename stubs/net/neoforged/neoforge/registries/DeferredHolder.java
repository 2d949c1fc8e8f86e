// Stand-in for NeoForge's DeferredHolder: an entry that exists once its registry event has run.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceLocation id;
    // Set when the registry event registers the entry.
    R value;

    protected DeferredHolder(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return this.id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        if (this.value == null) {
            throw new NullPointerException("Trying to access unbound value: " + this.id);
        }
        return (T) this.value;
    }

    @Override
    public R value() {
        return this.get();
    }
}
