/*
 * Supplies English text for the language data generator. The constructor binds the en_us locale,
 * and addTranslations registers key/text pairs through the inherited add and addSubtitle helpers.
 * The keys cover resource pack titles, maneuver and skill names and tooltips, the item group, the
 * scythe item, a status effect and sound subtitles. The Chinese generator sets the same key set,
 * so both locales resolve the same keys.
 */
package com.zentarel.epicfightx.data.lang;

import com.zentarel.epicfightx.client.sound.EFXSounds;

import net.minecraft.data.PackOutput;

public class EFXENLangGenerator extends EFXLangProvider {
	public EFXENLangGenerator(PackOutput output) {
		// The en_us code is handed to the parent provider as this generator's locale.
		super(output, "en_us");
	}

	@Override
	protected void addTranslations() {

		// Pack title keys are built from the mod id and the pack's folder name.
		this.add("pack.epicfightx.efx_epicfight_resource_pack.title", "quillwright's Epic Fight Resource Pack");
		this.add("pack.epicfightx.efx_epicfight_assets_override.title", "EFX Asset Override Pack");

		//maneuvers
		this.add("skill.epicfightx.step", "Step");
		this.add("skill.epicfightx.roll", "Roll");

		//itemGroup
		this.add("itemGroup.efx.items", "Epic Fight - Extra Content");

		//scythe
		this.add("item.efx.scythe.description1", "");
		this.add("item.epicfightx.eternal_night_scythe", "Eternal Night Scythe");

		//combat mastery
		this.add("skill.epicfightx.combat_mastery_i", "Combat Mastery I");
		this.add("skill.epicfightx.combat_mastery_ii", "Combat Mastery II");

		// The combat mastery names are registered under both the epicfightx and epicfight
		// namespaces. Only the epicfight keys also get tooltips.
		this.add("skill.epicfight.combat_mastery_i", "Combat Mastery I");
		this.add("skill.epicfight.combat_mastery_i.tooltip", "You have grown more adept at seizing opportunities between offense and evasion. You can dodge while attacking, or follow up with an attack after dodging.");
		this.add("skill.epicfight.combat_mastery_ii", "Combat Mastery II");
		this.add("skill.epicfight.combat_mastery_ii.tooltip", "For a short time after dodging, sprinting will enter the [Dash] state. While in [Dash], stamina will be continuously consumed.");

		//scythe skill
		this.add("skill.epicfight.scythe_skill", "Decapitate / Hymn of the Night");
		// The tooltip lines are joined with \n into one string. The § sequences are Minecraft
		// formatting codes that restyle the text after them, which is why several lines start with
		// §8.
		this.add("skill.epicfight.scythe_skill.tooltip", "§8Attempt to grab a target in front of you. Upon success, you may follow up with:\n"
        + "  §6Decapitate §a[Left Click]§8: Deals (3 × Weapon Damage + Target's Max HP) as damage.\n"
        + "  §6Hymn of the Night §a[Right Click]§8: Slams the target down, dealing (8 × Weapon Damage × 0.1) Dark Magic damage and healing for the same amount.\n"
        + "§8If the grab fails, a powerful slash is performed instead.");

        //katana skill
        this.add("skill.epicfight.katana_skill", "Stance Flow");
		// The text holds one %s placeholder, so the translatable component must be given one
		// argument, shown here as the weapon's current stack cap.
		this.add("skill.epicfight.katana_skill.tooltip", "§8Attacks build stance stacks. Sweeping Edge increases the cap. Current weapon cap: §e%s§8.\n\n"
        + "§8Idle Cast: Swap between §c[Unsheathed]§8 and §b[Sheathed]§8 stances for free.\n"
        + "§8Attack Cast: §e[Flow]§8, granting invincibility frames.\n\n"
        + "§c[Unsheathed Skill]§8: Consumes all stacks to deal multiplied damage based on the number of stacks.\n"
        + "§b[Sheathed Skill]§8: Consumes all stacks to unleash (stacks - 1) extra dimensional slashes");

        //effects
        this.add("effect.epicfightx.efx_speed", "Combat Mastery II: Speed Boost");

        //subtitles
        this.addSubtitle(EFXSounds.BLOODY_HIT_1, "Bleeding");
        this.addSubtitle(EFXSounds.BLOODY_HIT_2, "Bleeding");
		this.addSubtitle(EFXSounds.DRAIN_DAMAGE_HIT, "Flesh Slicing");
        this.addSubtitle(EFXSounds.DRAIN_HEAL, "Life Drain");
        this.addSubtitle(EFXSounds.GRAB, "Grab");
        this.addSubtitle(EFXSounds.DEMON_FEAST, "Feeding");
        this.addSubtitle(EFXSounds.DRAIN_DAMAGE, "Casting");
        this.addSubtitle(EFXSounds.BLOODY_SLASH, "Bloody Slash");
        this.addSubtitle(EFXSounds.BLOODY_SLASH_LONG, "Bloody Slash");
    }
}
