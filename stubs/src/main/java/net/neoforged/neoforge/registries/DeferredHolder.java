// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Resolves its entry from the registry once the registry event has run; throws before that. */
public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) {
        return new DeferredHolder<>(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Every call looks the entry up again and throws IllegalStateException when it is absent;
        // NeoForge's DeferredHolder binds and keeps a holder, and throws NullPointerException for
        // an unbound value.
        Registry<R> registry = BuiltInRegistries.get(this.key.registryName());
        R value = registry == null ? null : registry.get(this.key.location());
        if (value == null) {
            throw new IllegalStateException("Registry object not present: " + this.key.location());
        }
        return (T) value;
    }

    @Override
    public R value() {
        return this.get();
    }

    public ResourceLocation getId() {
        return this.key.location();
    }

    public ResourceKey<R> getKey() {
        return this.key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeferredHolder<?, ?> other && other.key.equals(this.key);
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + this.key.location() + "}";
    }
}
