// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.client.event.types.registry;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonElement;

import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.client.renderer.patched.item.RenderItemBase;

public class RegisterPatchedRenderersEvent {
    /** Mods name their item renderers: a renderer id and how to make it from its data. */
    public static class Item {
        private final Map<ResourceLocation, Function<JsonElement, ? extends RenderItemBase>> itemRenderers = new HashMap<>();

        public void addItemRenderer(ResourceLocation id, Function<JsonElement, ? extends RenderItemBase> factory) {
            this.itemRenderers.put(id, factory);
        }

        public Map<ResourceLocation, Function<JsonElement, ? extends RenderItemBase>> getItemRenderers() {
            return this.itemRenderers;
        }
    }
}
