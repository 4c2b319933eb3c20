// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.event;

import net.minecraft.resources.ResourceLocation;

/** Names the owner of event listeners; equal owners have equal ids. */
public interface IdentifierProvider {
    ResourceLocation id();

    static IdentifierProvider constant(ResourceLocation id) {
        return new Constant(id);
    }

    record Constant(ResourceLocation id) implements IdentifierProvider {
    }
}
