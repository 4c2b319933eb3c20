// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.asset;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/** A handle to a loaded asset; two handles are equal when they are the same asset. */
public interface AssetAccessor<A> extends Supplier<A> {
    @Override
    A get();

    ResourceLocation registryName();
}
