// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.capabilities;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.ItemCapabilityReloadListener;

/** Finds the combat mod's state attached to an entity. */
public class EpicFightCapabilities {
    private static final Map<Entity, Object> ENTITY_PATCHES = Collections.synchronizedMap(new WeakHashMap<>());

    public static void attachEntityPatch(Entity entity, Object patch) {
        ENTITY_PATCHES.put(entity, patch);
    }

    public static CapabilityItem getItemStackCapability(ItemStack stack) {
        return ItemCapabilityReloadListener.get(stack.getItem());
    }

    /** Null when the entity has no patch of that type. */
    public static <T> T getEntityPatch(Entity entity, Class<T> type) {
        Object patch = entity == null ? null : ENTITY_PATCHES.get(entity);
        return type.isInstance(patch) ? type.cast(patch) : null;
    }
}
