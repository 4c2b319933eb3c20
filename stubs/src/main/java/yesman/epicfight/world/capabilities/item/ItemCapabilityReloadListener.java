// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.capabilities.item;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Gives items their capabilities from data: data/<ns>/capabilities/weapons/<item>.json names the
 * item's weapon type, whose preset builds the capability. An unknown type is logged and skipped.
 */
public class ItemCapabilityReloadListener {
    private static final Map<Item, CapabilityItem> CAPABILITIES = new HashMap<>();
    private static CapabilityItem fist = CapabilityItem.EMPTY;

    public static void reload() throws IOException {
        CAPABILITIES.clear();
        for (ResourceLocation itemId : BuiltInRegistries.ITEM.keySet()) {
            String path = "data/" + itemId.getNamespace() + "/capabilities/weapons/" + itemId.getPath() + ".json";
            // Only files on the classpath are read, so datapacks are ignored, unlike Epic Fight,
            // which loads them through the resource manager.
            try (InputStream in = ItemCapabilityReloadListener.class.getClassLoader().getResourceAsStream(path)) {
                if (in == null) continue;
                ResourceLocation type = ResourceLocation.parse(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get("type").getAsString());
                Function<Item, ? extends CapabilityItem.Builder<?>> preset = WeaponTypeReloadListener.getPreset(type);
                if (preset == null) {
                    LogUtils.getLogger().warn("Item {} names the unknown weapon type {}", itemId, type);
                    continue;
                }
                Item item = BuiltInRegistries.ITEM.get(itemId);
                CAPABILITIES.put(item, preset.apply(item).build());
            }
        }
        fist = WeaponTypeReloadListener.getPreset(ResourceLocation.fromNamespaceAndPath("epicfight", "fist")).apply(Items.AIR).build();
    }

    /** A bare hand fights with fists; an item without data is no weapon. */
    public static CapabilityItem get(Item item) {
        return item == Items.AIR ? fist : CAPABILITIES.getOrDefault(item, CapabilityItem.EMPTY);
    }
}
