/*
 * Registers the mod's extra dodge, passive and weapon-innate skills with Epic Fight when its skill
 * build event fires on the mod event bus. A single handler builds each skill from a registry name,
 * a constructor reference and a configured builder. It keeps each built instance in a public
 * static field. Those fields stay null until the event has run, so other code must read them only
 * after skill building.
 */
package com.zentarel.epicfightx.gameassets;

import com.zentarel.epicfightx.gameassets.animations.AnimationsX;
import com.zentarel.epicfightx.gameassets.animations.ExtraAnimations;
import com.zentarel.epicfightx.skills.EFXDodgeSkill;
import com.zentarel.epicfightx.skills.passive.CombatMastery_I;
import com.zentarel.epicfightx.skills.passive.CombatMastery_II;
import com.zentarel.epicfightx.skills.weapon_innate.GreatSwordDaggerSkill;
import com.zentarel.epicfightx.skills.weapon_innate.GreatTachiSkill;
import com.zentarel.epicfightx.skills.weapon_innate.KatanaInnate;
import com.zentarel.epicfightx.skills.weapon_innate.PickaxeSkill;
import com.zentarel.epicfightx.skills.weapon_innate.ScytheSkill;
import com.zentarel.epicfightx.skills.weapon_passive.KatanaPassive;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;

import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

@EventBusSubscriber(modid = "epicfightx", bus = EventBusSubscriber.Bus.MOD)
public class ExtraSkills {
	public static Skill ROLL;
	public static Skill STEP;
	
	public static Skill PICKAXE_SKILL;
	public static Skill SCYTHE_SKILL;
	public static Skill KATANA_SKILL;
	public static Skill KATANA_PASSIVE_SKILL;
	public static Skill GREATSWORD_DAGGER_SKILL;
	public static Skill GREAT_TACHI_SKILL;
	
	public static Skill COMBAT_MASTERY_I;
	public static Skill COMBAT_MASTERY_II;

	@SubscribeEvent
    public static void buildSkillEvent(SkillBuildEvent build) { 
        // Every build call below goes through this one worker, which ties each skill name to the
        // epicfightx namespace.
        SkillBuildEvent.ModRegistryWorker modRegistry = build.createRegistryWorker("epicfightx");
		
        // Roll fills the five default animation slots but leaves the third and fourth null, and
        // reuses the backward roll for the fifth. Spears in the mod's scythe style swap in four
        // scythe evasive strikes: forward, backward, left and right.
        ROLL = modRegistry.build("roll", EFXDodgeSkill::new, EFXDodgeSkill.createEFXDodgeBuilder()
        		.setDefaultAnimations(AnimationsX.BIPED_ROLL_FORWARD, AnimationsX.BIPED_ROLL_BACKWARD, null, null, AnimationsX.BIPED_ROLL_BACKWARD)
        		.addAnimationsForWeapon(CapabilityItem.WeaponCategories.SPEAR, EFXStyles.SCYTHE,
        				ExtraAnimations.SCYTHE_EVASIVE_STRIKE_F,
        				ExtraAnimations.SCYTHE_EVASIVE_STRIKE_B,
        				ExtraAnimations.SCYTHE_EVASIVE_STRIKE_L,
        				ExtraAnimations.SCYTHE_EVASIVE_STRIKE_R));
		
        // Step fills all five default slots with one-hand step animations. Fists held in the
        // one-hand style use the base step set from AnimationsX instead.
        STEP = modRegistry.build("step", EFXDodgeSkill::new, EFXDodgeSkill.createEFXDodgeBuilder()
        		.setDefaultAnimations(ExtraAnimations.BIPED_STEP_FORWARD_ONEHAND, ExtraAnimations.BIPED_STEP_BACKWARD_ONEHAND, ExtraAnimations.BIPED_STEP_LEFT_ONEHAND, ExtraAnimations.BIPED_STEP_RIGHT_ONEHAND, ExtraAnimations.BIPED_STEP_BACK)
        		.addAnimationsForWeapon(CapabilityItem.WeaponCategories.FIST, CapabilityItem.Styles.ONE_HAND, AnimationsX.BIPED_STEP_FORWARD, AnimationsX.BIPED_STEP_BACKWARD, AnimationsX.BIPED_STEP_LEFT, AnimationsX.BIPED_STEP_RIGHT));
        
        COMBAT_MASTERY_I = modRegistry.build("combat_mastery_i", CombatMastery_I::new, CombatMastery_I.createCombatMasteryPassiveBuilder());
        COMBAT_MASTERY_II = modRegistry.build("combat_mastery_ii", CombatMastery_II::new, CombatMastery_II.createCombatMasteryPassiveBuilder());
        
		PICKAXE_SKILL = modRegistry.build("pickaxe_skill", PickaxeSkill::new, PickaxeSkill.createEFXWeaponInnateBuilder());
		SCYTHE_SKILL = modRegistry.build("scythe_skill", ScytheSkill::new, ScytheSkill.createEFXWeaponInnateBuilder());
		GREATSWORD_DAGGER_SKILL = modRegistry.build("greatsworddagger_skill", GreatSwordDaggerSkill::new, GreatSwordDaggerSkill.createEFXWeaponInnateBuilder());
		// This skill is registered as "otachi_skill", which does not match the field name, so
		// lookups by id must use that string.
		GREAT_TACHI_SKILL = modRegistry.build("otachi_skill", GreatTachiSkill::new, GreatTachiSkill.createEFXWeaponInnateBuilder());
		KATANA_SKILL = modRegistry.build("katana_skill", KatanaInnate::new, KatanaInnate.createEFXWeaponInnateBuilder());
		// The passive builder is given the weapon passive category and no resource here. The
		// innate skills use their builders as returned.
		KATANA_PASSIVE_SKILL = modRegistry.build("katana_passive_skill", KatanaPassive::new, KatanaPassive.createPassiveBuilder().setCategory(SkillCategories.WEAPON_PASSIVE).setResource(Skill.Resource.NONE));
    }
}
