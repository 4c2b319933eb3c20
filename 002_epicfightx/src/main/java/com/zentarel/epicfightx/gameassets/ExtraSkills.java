/*
 * Builds the mod's skills when Epic Fight posts its skill build event on the mod bus, and stores
 * each result in a public static field. Every skill is built through one registry worker for the
 * epicfightx namespace, from a name, a constructor reference and a builder supplied by the skill
 * class. The fields stay null until buildSkillEvent has run, so any code that reads them earlier
 * gets null.
 */
package com.zentarel.epicfightx.gameassets;

import com.zentarel.epicfightx.gameassets.animations.AnimationsX;
import com.zentarel.epicfightx.skills.EFXDodgeSkill;
import com.zentarel.epicfightx.skills.passive.CombatMastery_I;
import com.zentarel.epicfightx.skills.passive.CombatMastery_II;
import com.zentarel.epicfightx.skills.weapon_innate.GreatSwordDaggerSkill;
import com.zentarel.epicfightx.skills.weapon_innate.PickaxeSkill;
import com.zentarel.epicfightx.skills.weapon_innate.ScytheSkill;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.skill.Skill;

@Mod.EventBusSubscriber(modid = "epicfightx", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ExtraSkills {

    public static Skill ROLL;
    public static Skill STEP;
    public static Skill PICKAXE_SKILL;
    public static Skill SCYTHE_SKILL;
    public static Skill GREATSWORD_DAGGER_SKILL;
    public static Skill COMBAT_MASTERY_I;
    public static Skill COMBAT_MASTERY_II;

    @SubscribeEvent
    public static void buildSkillEvent(SkillBuildEvent build) {

        SkillBuildEvent.ModRegistryWorker modRegistry = build.createRegistryWorker("epicfightx");

        // Roll is given two default animations, forward and backward.
        ROLL = modRegistry.build("roll", EFXDodgeSkill::new, EFXDodgeSkill.createEFXDodgeBuilder().setDefaultAnimations(
                AnimationsX.BIPED_ROLL_FORWARD,
                AnimationsX.BIPED_ROLL_BACKWARD));

        // Step is given four default animations, in the order forward, backward, left and right.
        STEP = modRegistry.build("step", EFXDodgeSkill::new, EFXDodgeSkill.createEFXDodgeBuilder().setDefaultAnimations(
                AnimationsX.BIPED_STEP_FORWARD,
                AnimationsX.BIPED_STEP_BACKWARD,
                AnimationsX.BIPED_STEP_LEFT,
                AnimationsX.BIPED_STEP_RIGHT)
                .setDefaultAnimations(
                    AnimationsX.BIPED_STEP_FORWARD,
                    AnimationsX.BIPED_STEP_BACKWARD,
                    AnimationsX.BIPED_STEP_LEFT,
                    AnimationsX.BIPED_STEP_RIGHT));

        // Both passives use their own createCombatMasteryPassiveBuilder, while the three weapon
        // skills below take createEFXWeaponInnateBuilder from their own classes.
        COMBAT_MASTERY_I = modRegistry.build("combat_mastery_i", CombatMastery_I::new, CombatMastery_I.createCombatMasteryPassiveBuilder());
        COMBAT_MASTERY_II = modRegistry.build("combat_mastery_ii", CombatMastery_II::new,
                CombatMastery_II.createCombatMasteryPassiveBuilder());
        PICKAXE_SKILL = modRegistry.build("pickaxe_skill", PickaxeSkill::new, PickaxeSkill.createEFXWeaponInnateBuilder());
        SCYTHE_SKILL = modRegistry.build("scythe_skill", ScytheSkill::new, ScytheSkill.createEFXWeaponInnateBuilder());
        // The id is "greatsworddagger_skill", with no underscore between the two weapon names.
        GREATSWORD_DAGGER_SKILL = modRegistry.build("greatsworddagger_skill", GreatSwordDaggerSkill::new, GreatSwordDaggerSkill.createEFXWeaponInnateBuilder());
    }
}
