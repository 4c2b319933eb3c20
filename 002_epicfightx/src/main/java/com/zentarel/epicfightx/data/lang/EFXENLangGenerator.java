/*
 * Supplies the English (en_us) text for the mod's language data: pack titles, skill names and
 * tooltips, the item group, an item, an effect and sound subtitles. The constructor fixes the
 * locale passed to EFXLangProvider, and addTranslations hands each key and text to the inherited
 * add and addSubtitle methods. The keys match those of the Chinese generator one for one, so a key
 * added here needs a matching entry there.
 */
package com.zentarel.epicfightx.data.lang;

import com.zentarel.epicfightx.client.sound.EFXSounds;

import net.minecraft.data.PackOutput;

public class EFXENLangGenerator extends EFXLangProvider {
    public EFXENLangGenerator(PackOutput output) {
        // The second argument is the locale code; the Chinese generator passes zh_cn in the same
        // place.
        super(output, "en_us");
    }

    @Override
    protected void addTranslations() {

        add("pack.epicfightx.efx_epicfight_resource_pack.title", "Sample Author's Epic Fight Resource Pack");
        add("pack.epicfightx.efx_epicfight_assets_override.title", "EFX Asset Override Pack");

        add("skill.epicfightx.step", "Step");
        add("skill.epicfightx.roll", "Roll");

        add("itemGroup.efx.items", "Epic Fight - Extra Content");
        add("item.efx.scythe.description1", "");//镰刀描述

        add("item.epicfightx.eternal_night_scythe", "Eternal Night Scythe");

        add("skill.epicfightx.combat_mastery_i", "Combat Mastery I");
        add("skill.epicfightx.combat_mastery_ii", "Combat Mastery II");

        // The combat mastery names are given under both the epicfightx and the epicfight
        // namespaces, while the tooltips exist only under epicfight, so either name key finds a
        // name.
        add("skill.epicfight.combat_mastery_i", "Combat Mastery I");
        add("skill.epicfight.combat_mastery_i.tooltip", "You have grown more adept at seizing opportunities between offense and evasion. You can dodge while attacking, or follow up with an attack after dodging.");

        add("skill.epicfight.combat_mastery_ii", "Combat Mastery II");
        add("skill.epicfight.combat_mastery_ii.tooltip", "For a short time after dodging, sprinting will enter the [Dash] state. While in [Dash], stamina will be continuously consumed.");

        add("skill.epicfight.scythe_skill", "Decapitate / Hymn of the Night");
        // In this Java text block, the indentation shared by all lines is stripped, so the two
        // option lines keep two extra spaces; the § codes are Minecraft formatting codes that set
        // the colour of the text after them.
        add("skill.epicfight.scythe_skill.tooltip", """
                §8You attempt to grab a target in front of you. If the grab succeeds, you may choose:
                  §6Decapitate §a[Left Click]§8: Deals (3 × weapon damage + target's max health) as damage;
                  §6Hymn of the Night §a[Right Click]§8: Slams the target into the ground, dealing (8 × weapon attack × 0.1) dark magic damage and restoring an equal amount of health.
                If the target cannot be grabbed, a powerful slashing attack is performed instead.""");

        add("effect.efx.efx_speed", "Combat Mastery II: Speed Boost");

        // addSubtitle takes the sound entry itself instead of a key string; the two hit sounds and
        // the two slash sounds each share one subtitle text.
        addSubtitle(EFXSounds.BLOODY_HIT_1, "Bleeding");
        addSubtitle(EFXSounds.BLOODY_HIT_2, "Bleeding");
        addSubtitle(EFXSounds.DRAIN_DAMAGE_HIT, "Flesh Slicing");
        addSubtitle(EFXSounds.DRAIN_HEAL, "Life Drain");
        addSubtitle(EFXSounds.GRAB, "Grab");
        addSubtitle(EFXSounds.DEMON_FEAST, "Feeding");
        addSubtitle(EFXSounds.DRAIN_DAMAGE, "Casting");
        addSubtitle(EFXSounds.BLOODY_SLASH, "Bloody Slash");
        addSubtitle(EFXSounds.BLOODY_SLASH_LONG, "Bloody Slash");
    }
}
