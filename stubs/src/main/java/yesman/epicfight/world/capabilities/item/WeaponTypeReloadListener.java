// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.capabilities.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.gameasset.ColliderPreset;
import yesman.epicfight.world.capabilities.item.CapabilityItem.Styles;
import yesman.epicfight.world.capabilities.item.CapabilityItem.WeaponCategories;
import yesman.epicfight.world.capabilities.item.CapabilityItem.ZoomInType;

/** The weapon types by id: each makes the builder of an item's capability. */
public class WeaponTypeReloadListener {
    private static final Map<ResourceLocation, Function<Item, ? extends CapabilityItem.Builder<?>>> PRESETS = new HashMap<>();

    /** Starts the table over with the combat mod's own weapon types. */
    public static void registerDefaultWeaponTypes() {
        PRESETS.clear();
        PRESETS.put(id("axe"), melee(WeaponCategories.AXE, Styles.ONE_HAND));
        PRESETS.put(id("hoe"), melee(WeaponCategories.HOE, Styles.ONE_HAND));
        PRESETS.put(id("pickaxe"), melee(WeaponCategories.PICKAXE, Styles.ONE_HAND));
        PRESETS.put(id("shovel"), melee(WeaponCategories.SHOVEL, Styles.ONE_HAND));
        PRESETS.put(id("sword"), melee(WeaponCategories.SWORD, Styles.ONE_HAND));
        PRESETS.put(id("spear"), melee(WeaponCategories.SPEAR, Styles.TWO_HAND));
        PRESETS.put(id("greatsword"), melee(WeaponCategories.GREATSWORD, Styles.TWO_HAND));
        PRESETS.put(id("uchigatana"), melee(WeaponCategories.UCHIGATANA, Styles.TWO_HAND));
        PRESETS.put(id("tachi"), melee(WeaponCategories.TACHI, Styles.TWO_HAND));
        PRESETS.put(id("longsword"), melee(WeaponCategories.LONGSWORD, Styles.TWO_HAND));
        PRESETS.put(id("dagger"), melee(WeaponCategories.DAGGER, Styles.ONE_HAND));
        PRESETS.put(id("fist"), melee(WeaponCategories.FIST, Styles.ONE_HAND));
        PRESETS.put(id("bow"), item -> RangedWeaponCapability.builder().zoomInType(ZoomInType.USE_TICK));
        PRESETS.put(id("crossbow"), item -> RangedWeaponCapability.builder().zoomInType(ZoomInType.AIMING));
        PRESETS.put(id("shield"), item -> CapabilityItem.builder().category(WeaponCategories.SHIELD));
        PRESETS.put(id("trident"), item -> RangedWeaponCapability.builder().zoomInType(ZoomInType.USE_TICK).collider(ColliderPreset.SPEAR).category(WeaponCategories.TRIDENT));
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("epicfight", path);
    }

    private static Function<Item, WeaponCapability.Builder> melee(WeaponCategory category, Style style) {
        return item -> WeaponCapability.builder().category(category).styleProvider(entityPatch -> style)
                .newStyleCombo(style, Animations.FIST_AUTO1, Animations.FIST_AUTO2, Animations.FIST_AUTO3, Animations.FIST_DASH);
    }

    public static Function<Item, ? extends CapabilityItem.Builder<?>> getPreset(ResourceLocation typeId) {
        return PRESETS.get(typeId);
    }

    public static Map<ResourceLocation, Function<Item, ? extends CapabilityItem.Builder<?>>> getPresets() {
        return PRESETS;
    }
}
