// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.client.renderer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import yesman.epicfight.api.client.event.EpicFightClientEventHooks;
import yesman.epicfight.api.client.event.types.registry.RegisterPatchedRenderersEvent;
import yesman.epicfight.client.renderer.patched.item.RenderItemBase;

/**
 * The client's item renderers: assets/<ns>/item_renderers/<item>.json names the renderer an item
 * is drawn with ("renderer") and gives it its data; other items use the base renderer.
 */
public class RenderEngine {
    private static final Map<Item, RenderItemBase> ITEM_RENDERERS = new HashMap<>();
    private static RenderItemBase baseRenderer;

    public static void reloadItemRenderers() throws IOException {
        RegisterPatchedRenderersEvent.Item event = EpicFightClientEventHooks.Registry.PATCHED_ITEM.post(new RegisterPatchedRenderersEvent.Item());
        ITEM_RENDERERS.clear();
        baseRenderer = new RenderItemBase(new JsonObject());
        for (ResourceLocation itemId : BuiltInRegistries.ITEM.keySet()) {
            try (InputStream in = RenderEngine.class.getClassLoader().getResourceAsStream("assets/" + itemId.getNamespace() + "/item_renderers/" + itemId.getPath() + ".json")) {
                if (in == null) continue;
                JsonElement json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                ResourceLocation rendererId = ResourceLocation.parse(json.getAsJsonObject().get("renderer").getAsString());
                Function<JsonElement, ? extends RenderItemBase> factory = event.getItemRenderers().get(rendererId);
                if (factory == null) {
                    throw new IllegalStateException("Item " + itemId + " names the unknown renderer " + rendererId);
                }
                ITEM_RENDERERS.put(BuiltInRegistries.ITEM.get(itemId), factory.apply(json));
            }
        }
    }

    public static Map<Item, RenderItemBase> getItemRenderers() {
        return java.util.Collections.unmodifiableMap(ITEM_RENDERERS);
    }

    public static RenderItemBase getItemRenderer(Item item) {
        return ITEM_RENDERERS.getOrDefault(item, baseRenderer);
    }
}
