// Stand-in for NeoForge's DeferredRegister: entries named now, made and registered when the mod
// bus posts their registry's RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public static DeferredRegister.Blocks createBlocks(String modid) {
        return new DeferredRegister.Blocks(modid);
    }

    public static DeferredRegister.Items createItems(String modid) {
        return new DeferredRegister.Items(modid);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> sup) {
        DeferredHolder<T, I> holder = this.createHolder(ResourceLocation.fromNamespaceAndPath(this.namespace, name));
        // Entries are keyed by holder, and this stub's holders have no equality, so a repeated
        // name is not refused here, unlike NeoForge, which throws at once; the clash only shows
        // when RegisterEvent stores the second value. Adding entries after the event has run is
        // also not refused here.
        this.entries.put(holder, sup);
        return holder;
    }

    protected <I extends T> DeferredHolder<T, I> createHolder(ResourceLocation id) {
        return new DeferredHolder<>(id);
    }

    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, this::addEntries);
    }

    private void addEntries(RegisterEvent event) {
        if (!event.getRegistryKey().equals(this.registryKey)) {
            return;
        }
        this.entries.forEach((holder, sup) -> {
            T value = sup.get();
            event.register(this.registryKey, holder.getId(), () -> value);
            holder.value = value;
        });
    }

    public static class Blocks extends DeferredRegister<Block> {
        protected Blocks(String namespace) {
            super(Registries.BLOCK, namespace);
        }

        @Override
        protected <I extends Block> DeferredBlock<I> createHolder(ResourceLocation id) {
            return new DeferredBlock<>(id);
        }

        public <B extends Block> DeferredBlock<B> registerBlock(String name, Function<BlockBehaviour.Properties, ? extends B> func,
                BlockBehaviour.Properties props) {
            return (DeferredBlock<B>) this.<B>register(name, () -> func.apply(props));
        }
    }

    public static class Items extends DeferredRegister<Item> {
        protected Items(String namespace) {
            super(Registries.ITEM, namespace);
        }

        @Override
        protected <I extends Item> DeferredItem<I> createHolder(ResourceLocation id) {
            return new DeferredItem<>(id);
        }

        /**
         * The item takes the block's id.
         */
        public DeferredItem<BlockItem> registerSimpleBlockItem(Holder<Block> block, Item.Properties properties) {
            String name = ((DeferredHolder<Block, ?>) block).getId().getPath();
            return (DeferredItem<BlockItem>) this.<BlockItem>register(name, () -> new BlockItem(block.value(), properties));
        }
    }
}
