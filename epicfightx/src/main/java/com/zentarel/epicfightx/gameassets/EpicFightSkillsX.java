/*
 * A mod-bus handler fills the static Skill fields when SkillBuildEvent fires, registering every
 * skill through one registry worker for the epicfightx namespace. Most go through simple, which
 * builds a SimpleWeaponInnateSkill from one or more attack clips. The toggle stance, the
 * sprint-dependent draw attack and the passive are built directly with their own builders. Code
 * that reads these fields has to run after that event.
 */
package com.zentarel.epicfightx.gameassets;

import com.zentarel.epicfightx.gameassets.animations.AnimationsX;
import com.zentarel.epicfightx.skills.weapon_innate.BattojutsuSkillX;
import com.zentarel.epicfightx.skills.weapon_passive.BattojutsuPassiveX;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.skill.passive.PassiveSkill;
import yesman.epicfight.skill.weaponinnate.ConditionalWeaponInnateSkill;
import yesman.epicfight.skill.weaponinnate.SimpleWeaponInnateSkill;

/**
 * The combat mod's weapon skills built again under the epicfightx namespace, each at the combat
 * mod's path for it, so that SkillMixin can hand them its parameters, names and icons. Null until
 * the skill build has run.
 */
@EventBusSubscriber(modid = "epicfightx", bus = EventBusSubscriber.Bus.MOD)
public class EpicFightSkillsX {
    public static Skill GUILLOTINE_AXE;
    public static Skill SWEEPING_EDGE;
    public static Skill DANCING_EDGE;
    public static Skill HEARTPIERCER;
    public static Skill GRASPING_SPIRE;
    public static Skill STEEL_WHIRLWIND;
    /**
     * BATTOJUTSU and BATTOJUTSU_PASSIVE are built as BattojutsuSkillX and BattojutsuPassiveX
     * instances rather than the generic skill types the other fields use.
     */
    public static Skill BATTOJUTSU;
    public static Skill BATTOJUTSU_PASSIVE;
    public static Skill RUSHING_TEMPO;
    public static Skill SHARP_STAB;
    public static Skill LIECHTENAUER;
    public static Skill EVISCERATE;
    public static Skill BLADE_RUSH;
    public static Skill RELENTLESS_COMBO;

    @SubscribeEvent
    public static void buildSkillEvent(SkillBuildEvent build) {
        // One worker serves every build call below, so each skill is registered in the epicfightx
        // namespace at the path given.
        SkillBuildEvent.ModRegistryWorker modRegistry = build.createRegistryWorker("epicfightx");

        GUILLOTINE_AXE = simple(modRegistry, "guillotine_axe", Animations.GUILLOTINE_AXE);
        SWEEPING_EDGE = simple(modRegistry, "sweeping_edge", Animations.SWEEPING_EDGE);
        DANCING_EDGE = simple(modRegistry, "dancing_edge", Animations.DANCING_EDGE);
        HEARTPIERCER = simple(modRegistry, "heartpiercer", Animations.HEARTPIERCER);
        // Two clips, handed to setAnimations in the order they are written.
        GRASPING_SPIRE = simple(modRegistry, "grasping_spire", Animations.GRASPING_SPIRAL_FIRST, Animations.GRASPING_SPIRAL_SECOND);
        STEEL_WHIRLWIND = simple(modRegistry, "steel_whirlwind", Animations.STEEL_WHIRLWIND);
        RUSHING_TEMPO = simple(modRegistry, "rushing_tempo", Animations.RUSHING_TEMPO1);
        SHARP_STAB = simple(modRegistry, "sharp_stab", Animations.SHARP_STAB);
        // The stance skill: casting it switches the longsword into the OCHS style and back.
        LIECHTENAUER = modRegistry.build("liechtenauer", SimpleWeaponInnateSkill::new, SimpleWeaponInnateSkill.createSimpleWeaponInnateBuilder().setActivateType(Skill.ActivateType.TOGGLE));
        // The second strike is this mod's clip, whose start also opens Combat Mastery I's counter.
        EVISCERATE = simple(modRegistry, "eviscerate", Animations.EVISCERATE_FIRST, AnimationsX.EVISCERATE_SECOND);
        BLADE_RUSH = simple(modRegistry, "blade_rush", Animations.BLADE_RUSH_COMBO1);
        RELENTLESS_COMBO = simple(modRegistry, "relentless_combo", Animations.RELENTLESS_COMBO);
        // The draw attack: the dash version while sprinting.
        BATTOJUTSU = modRegistry.build("battojutsu", BattojutsuSkillX::new, new ConditionalWeaponInnateSkill.Builder(BattojutsuSkillX::new)
                .setSelector(executor -> executor.getOriginal().isSprinting() ? 1 : 0)
                .setAnimations(Animations.BATTOJUTSU, Animations.BATTOJUTSU_DASH)
                .setCategory(SkillCategories.WEAPON_INNATE).setResource(Skill.Resource.WEAPON_CHARGE));
        // Built with only its category set, WEAPON_PASSIVE, and no clips.
        BATTOJUTSU_PASSIVE = modRegistry.build("battojutsu_passive", BattojutsuPassiveX::new, PassiveSkill.createPassiveBuilder().setCategory(SkillCategories.WEAPON_PASSIVE));
    }

    /**
     * Needed on this varargs method of a generic parameter type; without it the compiler raises an
     * unchecked generic-array warning at every call site.
     */
    @SafeVarargs
    private static Skill simple(SkillBuildEvent.ModRegistryWorker modRegistry, String path, AnimationManager.AnimationAccessor<? extends AttackAnimation>... animations) {
        // The varargs array goes straight to setAnimations, so the clips keep the order written at
        // each call; a single accessor becomes a one-element array.
        return modRegistry.build(path, SimpleWeaponInnateSkill::new, SimpleWeaponInnateSkill.createSimpleWeaponInnateBuilder().setAnimations(animations));
    }
}
