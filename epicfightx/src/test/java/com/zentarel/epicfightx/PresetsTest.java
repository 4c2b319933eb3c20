/*
 * Checks that the mod's weapon presets take the place of the combat mod's weapon types, and that
 * each built capability gives the expected category, combo list, innate skill, attributes, hit
 * effects and style. PRESETS pairs each weapon type id with the mod's preset function, and
 * WeaponTypeReloadListener.getPreset is compared by identity against it. Players joined through
 * Players.join hold items and tick once, so their skill slots follow the held weapon. The one test
 * that writes a config file deletes it and reloads both listeners in finally, so later tests see
 * the mod's presets again.
 */
package com.zentarel.epicfightx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.mojang.datafixers.util.Pair;
import com.zentarel.epicfightx.capabilities.item.TridentCapabilityX;
import com.zentarel.epicfightx.capabilities.item.WeaponCapabilityPresetsX;
import com.zentarel.epicfightx.gameassets.EFXSkillDataKeys;
import com.zentarel.epicfightx.gameassets.EFXStyles;
import com.zentarel.epicfightx.gameassets.EpicFightSkillsX;
import com.zentarel.epicfightx.gameassets.ExtraSkills;
import com.zentarel.epicfightx.gameassets.animations.AnimationsX;
import com.zentarel.epicfightx.gameassets.animations.ExtraAnimations;
import com.zentarel.epicfightx.registries.EFXItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

import yesman.epicfight.registry.entries.EpicFightAttributes;
import yesman.epicfight.registry.entries.EpicFightItems;
import yesman.epicfight.registry.entries.EpicFightParticles;
import yesman.epicfight.registry.entries.EpicFightSounds;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.CapabilityItem.Styles;
import yesman.epicfight.world.capabilities.item.CapabilityItem.WeaponCategories;
import yesman.epicfight.world.capabilities.item.ItemCapabilityReloadListener;
import yesman.epicfight.world.capabilities.item.WeaponCapability;
import yesman.epicfight.world.capabilities.item.WeaponTypeReloadListener;

/** J07: the mod's weapon move sets replace the combat mod's weapon types. */
class PresetsTest {
    static {
        // Reading LAUNCHER runs Launcher.start before any game class is touched; the hash is
        // discarded.
        Players.LAUNCHER.hashCode();
    }

    /**
     * 18 entries: 16 combat mod type ids and 2 of the mod's own, which have no combat mod
     * counterpart.
     */
    private static final Map<String, Function<Item, ? extends CapabilityItem.Builder<?>>> PRESETS = Map.ofEntries(
            Map.entry("epicfight:axe", WeaponCapabilityPresetsX.AXE), Map.entry("epicfight:hoe", WeaponCapabilityPresetsX.HOE),
            Map.entry("epicfight:pickaxe", WeaponCapabilityPresetsX.PICKAXE), Map.entry("epicfight:shovel", WeaponCapabilityPresetsX.SHOVEL),
            Map.entry("epicfight:sword", WeaponCapabilityPresetsX.SWORD), Map.entry("epicfight:spear", WeaponCapabilityPresetsX.SPEAR),
            Map.entry("epicfight:greatsword", WeaponCapabilityPresetsX.GREATSWORD), Map.entry("epicfight:tachi", WeaponCapabilityPresetsX.TACHI),
            Map.entry("epicfight:longsword", WeaponCapabilityPresetsX.LONGSWORD), Map.entry("epicfight:dagger", WeaponCapabilityPresetsX.DAGGER),
            Map.entry("epicfight:uchigatana", WeaponCapabilityPresetsX.UCHIGATANA), Map.entry("epicfight:fist", WeaponCapabilityPresetsX.FIST),
            Map.entry("epicfight:bow", WeaponCapabilityPresetsX.BOW), Map.entry("epicfight:crossbow", WeaponCapabilityPresetsX.CROSSBOW),
            Map.entry("epicfight:shield", WeaponCapabilityPresetsX.SHIELD), Map.entry("epicfight:trident", WeaponCapabilityPresetsX.TRIDENT),
            Map.entry("epicfightx:scythe", WeaponCapabilityPresetsX.SCYTHE), Map.entry("epicfightx:greatsword_dagger_combo", WeaponCapabilityPresetsX.GREATSWORD_DAGGER_COMBO));

    @Test
    void theModsPresetsReplaceTheDefaultsOnlyWithOverwriteOn() throws Exception {
        // The id is passed as the failure message so a mismatch names the weapon type.
        PRESETS.forEach((id, preset) -> assertSame(preset, WeaponTypeReloadListener.getPreset(ResourceLocation.parse(id)), id));
        try {
            // With overwrite off and the types reloaded, no id may map to the mod's preset, the
            // scythe type is absent and 17 presets remain.
            TestConfig.write("overwrite = false\n");
            WeaponTypeReloadListener.reload();
            PRESETS.forEach((id, preset) -> assertNotSame(preset, WeaponTypeReloadListener.getPreset(ResourceLocation.parse(id)), id));
            assertNull(WeaponTypeReloadListener.getPreset(ResourceLocation.parse("epicfightx:scythe")));
            assertEquals(17, WeaponTypeReloadListener.getPresets().size());
            // The great tachi's type is data, read whatever the setting says.
            ItemCapabilityReloadListener.reload();
            // hold ticks once so the innate slot reflects the great tachi.
            assertSame(ExtraSkills.GREAT_TACHI_SKILL, Players.join().hold(EFXItems.GREAT_TACHI.get(), null).server().getSkill(SkillSlots.WEAPON_INNATE).getSkill());
        } finally {
            // Deleting the file first makes both reloads read the default config, restoring the
            // mod's presets and the item capabilities built on them.
            TestConfig.delete();
            WeaponTypeReloadListener.reload();
            ItemCapabilityReloadListener.reload();
        }
    }

    /**
     * Sums the amounts of every COMMON-style modifier whose attribute is this exact object;
     * modifiers of 20 and 10 give 30, and none gives 0.0, as an empty stream sums to zero.
     */
    private static double attribute(CapabilityItem capability, Attribute attribute) {
        return capability.getStyleAttributes(Styles.COMMON).stream().filter(p -> p.getFirst() == attribute).map(Pair::getSecond).mapToDouble(AttributeModifier::amount).sum();
    }

    @Test
    void presetsBuildTheirCombosSkillsAndTierScaledAttributes() {
        // The capability is built straight from the preset, but auto-attack motions need a player
        // patch, hence the separate holder.
        WeaponCapability axe = (WeaponCapability) WeaponCapabilityPresetsX.AXE.apply(Items.DIAMOND_AXE).build();
        Players axeHolder = Players.join().hold(Items.DIAMOND_AXE, null);
        assertEquals(WeaponCategories.AXE, axe.getWeaponCategory());
        // Seven motions: five autos, then dash and air slash.
        assertEquals(List.of(AnimationsX.AXE_AUTO1, AnimationsX.AXE_AUTO2, ExtraAnimations.AXE_AUTO3, ExtraAnimations.AXE_AUTO4, ExtraAnimations.AXE_AUTO5,
                AnimationsX.AXE_DASH, AnimationsX.AXE_AIRSLASH), axe.getAutoAttackMotion(axeHolder.server()));
        assertSame(EpicFightSkillsX.GUILLOTINE_AXE, axeHolder.server().getSkill(SkillSlots.WEAPON_INNATE).getSkill());
        // A diamond axe gets 30 armor negation and 1.6 impact, compared within 1e-9, while the
        // wooden axe below gets no armor negation at all, so values scale with the tier.
        assertEquals(30.0, attribute(axe, EpicFightAttributes.ARMOR_NEGATION.get()), 1e-9);
        assertEquals(1.6, attribute(axe, EpicFightAttributes.IMPACT.get()), 1e-9);
        assertEquals(0.0, attribute(WeaponCapabilityPresetsX.AXE.apply(Items.WOODEN_AXE).build(), EpicFightAttributes.ARMOR_NEGATION.get()));

        // A wooden sword hits with the blunt sound and particle, an iron one with the blade sound.
        WeaponCapability wooden = (WeaponCapability) WeaponCapabilityPresetsX.SWORD.apply(Items.WOODEN_SWORD).build();
        assertSame(EpicFightSounds.BLUNT_HIT.get(), wooden.getHitSound());
        assertSame(EpicFightParticles.HIT_BLUNT.get(), wooden.getHitParticle());
        assertSame(EpicFightSounds.BLADE_HIT.get(), ((WeaponCapability) WeaponCapabilityPresetsX.SWORD.apply(Items.IRON_SWORD).build()).getHitSound());

        // Two daggers give the two-hand style and blade rush; a single dagger below gives
        // eviscerate instead.
        Players dual = Players.join().hold(EpicFightItems.IRON_DAGGER.get(), EpicFightItems.IRON_DAGGER.get());
        assertEquals(Styles.TWO_HAND, dual.server().getHoldingItemCapability(net.minecraft.world.InteractionHand.MAIN_HAND).getStyle(dual.server()));
        assertSame(EpicFightSkillsX.BLADE_RUSH, dual.server().getSkill(SkillSlots.WEAPON_INNATE).getSkill());
        assertSame(EpicFightSkillsX.EVISCERATE, Players.join().hold(EpicFightItems.IRON_DAGGER.get(), null).server().getSkill(SkillSlots.WEAPON_INNATE).getSkill());

        // Built for the greatsword, the combo preset takes the greatsword-and-dagger style and
        // skill only with a dagger in the off hand, and falls back to COMMON with nothing there.
        CapabilityItem combo = WeaponCapabilityPresetsX.GREATSWORD_DAGGER_COMBO.apply(EpicFightItems.IRON_GREATSWORD.get()).build();
        Players wielder = Players.join().hold(EpicFightItems.IRON_GREATSWORD.get(), EpicFightItems.IRON_DAGGER.get());
        assertEquals(EFXStyles.GREATSWORD_DAGGER, combo.getStyle(wielder.server()));
        assertSame(ExtraSkills.GREATSWORD_DAGGER_SKILL, combo.getInnateSkill(wielder.server(), wielder.server().getOriginal().getMainHandItem()));
        assertEquals(Styles.COMMON, combo.getStyle(Players.join().hold(EpicFightItems.IRON_GREATSWORD.get(), null).server()));
    }

    @Test
    void theModsItemsGetTheirWeaponTypes() {
        // Read through the item stack capability rather than a preset, so this checks the mod's
        // items were bound to their types.
        CapabilityItem scythe = EpicFightCapabilities.getItemStackCapability(new ItemStack(EFXItems.ETERNAL_NIGHT_SCYTHE.get()));
        Players reaper = Players.join().hold(EFXItems.ETERNAL_NIGHT_SCYTHE.get(), null);
        assertEquals(WeaponCategories.SPEAR, scythe.getWeaponCategory());
        assertEquals(EFXStyles.SCYTHE, scythe.getStyle(reaper.server()));
        assertSame(ExtraAnimations.SCYTHE_COLLIDER, scythe.getWeaponCollider());
        assertSame(ExtraSkills.SCYTHE_SKILL, reaper.server().getSkill(SkillSlots.WEAPON_INNATE).getSkill());
        // The yoto is typed as a tachi.
        assertEquals(WeaponCategories.TACHI, EpicFightCapabilities.getItemStackCapability(new ItemStack(EFXItems.YOTO.get())).getWeaponCategory());

        Players samurai = Players.join().hold(EFXItems.EFX_UCHIGATANA.get(), null);
        // The uchigatana's passive slot holds battojutsu, and the main hand stays two-handed until
        // the sheath flag is set.
        var passive = samurai.server().getSkill(SkillSlots.WEAPON_PASSIVE);
        assertSame(EpicFightSkillsX.BATTOJUTSU_PASSIVE, passive.getSkill());
        assertEquals(Styles.TWO_HAND, samurai.server().getHoldingItemCapability(net.minecraft.world.InteractionHand.MAIN_HAND).getStyle(samurai.server()));
        // Setting the sheath flag switches the style to SHEATH on the server, and the client patch
        // reports it too with no tick in between.
        passive.getDataManager().setDataSync(EFXSkillDataKeys.SHEATH, true);
        assertEquals(Styles.SHEATH, samurai.server().getHoldingItemCapability(net.minecraft.world.InteractionHand.MAIN_HAND).getStyle(samurai.server()));
        assertEquals(Styles.SHEATH, samurai.client().getHoldingItemCapability(net.minecraft.world.InteractionHand.MAIN_HAND).getStyle(samurai.client()));

        CapabilityItem trident = EpicFightCapabilities.getItemStackCapability(new ItemStack(Items.TRIDENT));
        // Tridents get the mod's own capability class, one-handed alone and two-handed when
        // paired.
        assertInstanceOf(TridentCapabilityX.class, trident);
        assertEquals(Styles.ONE_HAND, trident.getStyle(Players.join().hold(Items.TRIDENT, null).server()));
        assertEquals(Styles.TWO_HAND, trident.getStyle(Players.join().hold(Items.TRIDENT, Items.TRIDENT).server()));
        // The sheath item has a capability, but not a weapon one.
        assertFalse(EpicFightCapabilities.getItemStackCapability(new ItemStack(EFXItems.EFX_UCHIGATANA_SHEATH.get())) instanceof WeaponCapability);
    }
}
