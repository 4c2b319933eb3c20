// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.capabilities.item;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.gameasset.ColliderPreset;
import yesman.epicfight.registry.EpicFightRegistries;
import yesman.epicfight.skill.Skill;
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

    /** The defaults, then the types that data defines on the class path. */
    public static void reload() throws IOException {
        registerDefaultWeaponTypes();
        // Weapon type files are read only from the class path under data, and only when this
        // method is called. The combat mod's listener instead gets them from the game's resource
        // manager on each data pack reload.
        for (URL url : Collections.list(WeaponTypeReloadListener.class.getClassLoader().getResources("data"))) {
            Path data = pathOf(url);
            try (Stream<Path> files = Files.walk(data, 5)) {
                for (Path file : files.toList()) {
                    Path relative = data.relativize(file);
                    if (relative.getNameCount() == 5 && relative.subpath(1, 4).toString().equals("capabilities/weapons/types") && file.toString().endsWith(".json")) {
                        String name = relative.getFileName().toString();
                        try (Reader reader = Files.newBufferedReader(file)) {
                            PRESETS.put(ResourceLocation.fromNamespaceAndPath(relative.getName(0).toString(), name.substring(0, name.length() - ".json".length())),
                                    fromData(JsonParser.parseReader(reader).getAsJsonObject()));
                        }
                    }
                }
            }
        }
    }

    private static Path pathOf(URL url) throws IOException {
        try {
            try {
                return Path.of(url.toURI());
            } catch (FileSystemNotFoundException e) {
                FileSystems.newFileSystem(url.toURI(), Map.of());
                return Path.of(url.toURI());
            }
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    /** A data type: its category, default style, combos and innate skills by style. Unknown ids are logged and skipped. */
    @SuppressWarnings("unchecked")
    private static Function<Item, WeaponCapability.Builder> fromData(JsonObject json) {
        WeaponCategory category = WeaponCategories.valueOf(json.get("category").getAsString().toUpperCase(Locale.ROOT));
        Style style = style(json.getAsJsonObject("styles").get("default").getAsString());
        Map<Style, AnimationManager.AnimationAccessor<? extends AttackAnimation>[]> combos = new HashMap<>();
        for (Map.Entry<String, JsonElement> combo : json.getAsJsonObject("combos").entrySet()) {
            List<AttackAnimation> motions = new ArrayList<>();
            for (JsonElement id : combo.getValue().getAsJsonArray()) {
                if (AnimationManager.byId(ResourceLocation.parse(id.getAsString())) instanceof AttackAnimation motion) {
                    motions.add(motion);
                } else {
                    LogUtils.getLogger().warn("Weapon type data names the unknown attack animation {}", id.getAsString());
                }
            }
            combos.put(style(combo.getKey()), motions.toArray(AnimationManager.AnimationAccessor[]::new));
        }
        Map<Style, Skill> skills = new HashMap<>();
        for (Map.Entry<String, JsonElement> skill : json.getAsJsonObject("innate_skills").entrySet()) {
            Skill innate = EpicFightRegistries.SKILL.get(ResourceLocation.parse(skill.getValue().getAsString()));
            if (innate == null) {
                LogUtils.getLogger().warn("Weapon type data names the unknown skill {}", skill.getValue().getAsString());
            } else {
                skills.put(style(skill.getKey()), innate);
            }
        }
        return item -> {
            WeaponCapability.Builder builder = WeaponCapability.builder().category(category).styleProvider(entityPatch -> style);
            combos.forEach(builder::newStyleCombo);
            skills.forEach((key, skill) -> builder.innateSkill(key, stack -> skill));
            return builder;
        };
    }

    private static Style style(String name) {
        return Styles.valueOf(name.toUpperCase(Locale.ROOT));
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("epicfight", path);
    }

    private static Function<Item, WeaponCapability.Builder> melee(WeaponCategory category, Style style) {
        // Every melee type here gets the same four fist animations and no innate or passive skill.
        // The combat mod's presets give each weapon type its own animations and skills.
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
