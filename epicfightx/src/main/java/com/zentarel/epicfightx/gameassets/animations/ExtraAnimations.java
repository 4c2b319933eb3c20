/*
 * Declares and fills the mod's extra Epic Fight animation accessors. The registry-event handler
 * hands the build method to the animation manager under the epicfightx namespace, and build then
 * assigns every static accessor field in a single pass. Most clips go through the AnimationsX
 * helpers (combo, loop, dodge), which take the builder and the clip's path. The rest are built by
 * hand with explicit phases, damage properties and particle events. The scythe grab skill is split
 * into several clips, and the pre-swing's server-side event starts the grab clip by reading its
 * static field back when the event fires.
 */
package com.zentarel.epicfightx.gameassets.animations;

import com.zentarel.epicfightx.animations.type.DodgeAttackAnimation;
import com.zentarel.epicfightx.gameassets.EFXColliders;
import com.zentarel.epicfightx.gameassets.EFXExtraDamageInstance;
import com.zentarel.epicfightx.utils.AnimationUtils;
import com.zentarel.epicfightx.utils.ParticleEffectInvoker;

import java.util.Set;

import net.minecraft.world.InteractionHand;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.DodgeAnimation;
import yesman.epicfight.api.animation.types.HitAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/**
 * The mod's own clips, under the epicfightx namespace at the lower-case path of each field: 4th
 * and 5th combo hits, tool, scythe and greatsword-dagger move sets, weight-class locomotion,
 * sprints, steps, hit reactions and the innate-skill clips. Null until the animation registration
 * has run.
 */
@EventBusSubscriber(modid = "epicfightx", bus = EventBusSubscriber.Bus.MOD)
public class ExtraAnimations {
    /**
     * The scythe's weapon collider: a long sweep in front of the wielder.
     */
    public static final Collider SCYTHE_COLLIDER = new MultiOBBCollider(3, 0.6D, 0.6D, 1.6D, 0D, 0D, -1.6D);

    /**
     * These fields are not final because build assigns them after class load. Each field's type
     * parameter has to match the object build registers under that path; for example, combo hands
     * back AttackAnimation accessors, so every combo step is typed that way.
     */
    public static AnimationManager.AnimationAccessor<AttackAnimation> AXE_AUTO3;
    public static AnimationManager.AnimationAccessor<AttackAnimation> AXE_AUTO4;
    public static AnimationManager.AnimationAccessor<AttackAnimation> AXE_AUTO5;
    /**
     * The three short hit reactions are each built with the same HitAnimation arguments (0.4 and
     * false), so they differ only in the clip data stored under their paths.
     */
    public static AnimationManager.AnimationAccessor<HitAnimation> BIPED_HIT_SHORT2;
    public static AnimationManager.AnimationAccessor<HitAnimation> BIPED_HIT_SHORT3;
    public static AnimationManager.AnimationAccessor<HitAnimation> BIPED_HIT_SHORT4;
    /**
     * The hold, run, walk and sprint clips are typed StaticAnimation. All of them except the heavy
     * two-hand jump come from AnimationsX.loop, which takes nothing but the builder and the path.
     */
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_HOLD_DUAL_LIGHT;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_HOLD_ONEHAND_LIGHT;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_HOLD_ONEHAND_MEDIUM;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_HOLD_ONEHAND_POLEARM;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_HOLD_TWOHAND_HEAVY;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_HOLD_WIELD_HEAVY_LIGHT;
    /**
     * This is the one StaticAnimation that build constructs by hand, passing false as the second
     * argument, instead of going through loop() like its neighbours.
     */
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_JUMP_TWOHAND_HEAVY;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_RUN_DAGGER;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_RUN_DUAL_LIGHT;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_RUN_ONEHAND_POLEARM;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_RUN_ONEHAND_TOOL;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_RUN_SWORD;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_RUN_TACHI;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_RUN_TWOHAND_HEAVY;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_SPRINT;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_SPRINT_DUAL_LIGHT;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_SPRINT_ONEHAND_LIGHT;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_SPRINT_TWOHAND_HEAVY;
    /**
     * The steps are DodgeAnimation accessors made by AnimationsX.dodge. BIPED_STEP_BACK has no
     * one-hand suffix and is registered next to the four directional one-hand steps.
     */
    public static AnimationManager.AnimationAccessor<DodgeAnimation> BIPED_STEP_BACK;
    public static AnimationManager.AnimationAccessor<DodgeAnimation> BIPED_STEP_BACKWARD_ONEHAND;
    public static AnimationManager.AnimationAccessor<DodgeAnimation> BIPED_STEP_FORWARD_ONEHAND;
    public static AnimationManager.AnimationAccessor<DodgeAnimation> BIPED_STEP_LEFT_ONEHAND;
    public static AnimationManager.AnimationAccessor<DodgeAnimation> BIPED_STEP_RIGHT_ONEHAND;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_WALK_ONEHAND_LIGHT;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_WALK_ONEHAND_MEDIUM;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_WALK_ONEHAND_POLEARM;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_WALK_TWOHAND_HEAVY;
    public static AnimationManager.AnimationAccessor<AttackAnimation> DAGGER_AUTO4;
    public static AnimationManager.AnimationAccessor<AttackAnimation> DAGGER_AUTO5;
    /**
     * DodgeAttackAnimation is the mod's own type from the animations.type package. It is used here
     * and by the four scythe evasive strikes, and all five are constructed with null as their
     * second argument.
     */
    public static AnimationManager.AnimationAccessor<DodgeAttackAnimation> DAGGER_DODGE_AUTO1;
    public static AnimationManager.AnimationAccessor<AttackAnimation> DAGGER_DUAL_AUTO5;
    public static AnimationManager.AnimationAccessor<AttackAnimation> FIST_AUTO4;
    public static AnimationManager.AnimationAccessor<AttackAnimation> FIST_AUTO5;
    public static AnimationManager.AnimationAccessor<AttackAnimation> GREATSWORD_AUTO3;
    public static AnimationManager.AnimationAccessor<AttackAnimation> GREATSWORD_AUTO4;
    public static AnimationManager.AnimationAccessor<AttackAnimation> GREATSWORD_AUTO5;
    /**
     * The greatsword-dagger wield set is a full five-step combo. Every step is timed with the
     * greatsword attack-speed constant rather than a dagger one.
     */
    public static AnimationManager.AnimationAccessor<AttackAnimation> GREATSWORD_DAGGER_WIELD_AUTO1;
    public static AnimationManager.AnimationAccessor<AttackAnimation> GREATSWORD_DAGGER_WIELD_AUTO2;
    public static AnimationManager.AnimationAccessor<AttackAnimation> GREATSWORD_DAGGER_WIELD_AUTO3;
    public static AnimationManager.AnimationAccessor<AttackAnimation> GREATSWORD_DAGGER_WIELD_AUTO4;
    public static AnimationManager.AnimationAccessor<AttackAnimation> GREATSWORD_DAGGER_WIELD_AUTO5;
    public static AnimationManager.AnimationAccessor<AttackAnimation> HOE_AIR_SLASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> HOE_AUTO1;
    public static AnimationManager.AnimationAccessor<AttackAnimation> HOE_AUTO2;
    public static AnimationManager.AnimationAccessor<AttackAnimation> HOE_AUTO3;
    public static AnimationManager.AnimationAccessor<AttackAnimation> HOE_AUTO4;
    public static AnimationManager.AnimationAccessor<AttackAnimation> HOE_AUTO5;
    public static AnimationManager.AnimationAccessor<AttackAnimation> HOE_DASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> LONGSWORD_AUTO4;
    public static AnimationManager.AnimationAccessor<AttackAnimation> LONGSWORD_AUTO5;
    public static AnimationManager.AnimationAccessor<AttackAnimation> LONGSWORD_TWOHAND_AIR_SLASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> LONGSWORD_TWOHAND_DASH;
    /**
     * This is a two-phase main-hand attack on the GREAT_TACHI collider from EFXColliders,
     * constructed directly instead of through combo.
     */
    public static AnimationManager.AnimationAccessor<AttackAnimation> OTACHI_SKILL_01;
    public static AnimationManager.AnimationAccessor<AttackAnimation> PICKAXE_AIR_SLASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> PICKAXE_AUTO1;
    public static AnimationManager.AnimationAccessor<AttackAnimation> PICKAXE_AUTO2;
    public static AnimationManager.AnimationAccessor<AttackAnimation> PICKAXE_AUTO3;
    public static AnimationManager.AnimationAccessor<AttackAnimation> PICKAXE_AUTO4;
    public static AnimationManager.AnimationAccessor<AttackAnimation> PICKAXE_AUTO5;
    public static AnimationManager.AnimationAccessor<AttackAnimation> PICKAXE_DASH;
    /**
     * It is created through the Collider overload with a null collider, and no properties or
     * events are attached.
     */
    public static AnimationManager.AnimationAccessor<AttackAnimation> PICKAXE_SKILL;
    /**
     * There are four directional variants, suffixed B, F, L and R. All four share the same 0.7
     * value and null second argument, so they differ only in their clip data.
     */
    public static AnimationManager.AnimationAccessor<DodgeAttackAnimation> SCYTHE_EVASIVE_STRIKE_B;
    public static AnimationManager.AnimationAccessor<DodgeAttackAnimation> SCYTHE_EVASIVE_STRIKE_F;
    public static AnimationManager.AnimationAccessor<DodgeAttackAnimation> SCYTHE_EVASIVE_STRIKE_L;
    public static AnimationManager.AnimationAccessor<DodgeAttackAnimation> SCYTHE_EVASIVE_STRIKE_R;
    /**
     * This is the only ActionAnimation in the file. Nothing in the file starts it directly; it is
     * started from the server-side event that build attaches to SCYTHE_SKILL_01_GRAB_PRE.
     */
    public static AnimationManager.AnimationAccessor<ActionAnimation> SCYTHE_SKILL_01_GRAB;
    /**
     * Behead, drain and pre are the attack clips around the grab. Pre decides whether the grab
     * starts, behead carries the single heavy hit, and drain is the long slam with the blood ring.
     */
    public static AnimationManager.AnimationAccessor<AttackAnimation> SCYTHE_SKILL_01_GRAB_BEHEAD;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SCYTHE_SKILL_01_GRAB_DRAIN;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SCYTHE_SKILL_01_GRAB_PRE;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SCYTHE_TWOHAND_AIR_SLASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SCYTHE_TWOHAND_AUTO1;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SCYTHE_TWOHAND_AUTO2;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SCYTHE_TWOHAND_AUTO3;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SCYTHE_TWOHAND_AUTO4;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SCYTHE_TWOHAND_AUTO5;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SCYTHE_TWOHAND_DASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SHOVEL_AIR_SLASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SHOVEL_AUTO1;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SHOVEL_AUTO2;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SHOVEL_AUTO3;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SHOVEL_AUTO4;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SHOVEL_AUTO5;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SHOVEL_DASH;
    /**
     * The spear set combines one-hand steps 1 and 2 with two-hand steps 3 to 5 and a two-hand
     * dash. All six use the spear attack-speed constant.
     */
    public static AnimationManager.AnimationAccessor<AttackAnimation> SPEAR_ONEHAND_AUTO1;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SPEAR_ONEHAND_AUTO2;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SPEAR_TWOHAND_AUTO3;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SPEAR_TWOHAND_AUTO4;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SPEAR_TWOHAND_AUTO5;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SPEAR_TWOHAND_DASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SWORD_AUTO4;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SWORD_AUTO5;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SWORD_DUAL_AUTO4;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SWORD_DUAL_AUTO5;
    public static AnimationManager.AnimationAccessor<AttackAnimation> TACHI_AIR_SLASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> TACHI_AUTO4;
    public static AnimationManager.AnimationAccessor<AttackAnimation> TACHI_AUTO5;
    public static AnimationManager.AnimationAccessor<AttackAnimation> UCHIGATANA_AUTO4;
    public static AnimationManager.AnimationAccessor<AttackAnimation> UCHIGATANA_AUTO5;

    @SubscribeEvent
    public static void registerAnimations(AnimationManager.AnimationRegistryEvent event) {
        // It only passes build along as a method reference. The animation manager decides when
        // build runs, and the accessor fields are assigned in build, not here.
        event.newBuilder("epicfightx", ExtraAnimations::build);
    }

    /**
     * Each nextAccessor or helper call binds a lower-case path to an animation object and returns
     * the accessor stored in the matching field. The path strings are written out separately from
     * the field names, so renaming a field does not change the clip it loads.
     */
    public static void build(AnimationManager.AnimationBuilder builder) {
        // The combo helper's third argument follows one pattern throughout: 0.6 for numbered combo
        // steps, 0.7 for air slashes and 0.8 for dashes. The fourth argument is the weapon
        // family's attack-speed constant from AnimationUtils, which every clip of that family
        // shares.
        AXE_AUTO3 = AnimationsX.combo(builder, "axe_auto3", 0.6F, AnimationUtils.ATTACK_SPEED_AXE);
        AXE_AUTO4 = AnimationsX.combo(builder, "axe_auto4", 0.6F, AnimationUtils.ATTACK_SPEED_AXE);
        AXE_AUTO5 = AnimationsX.combo(builder, "axe_auto5", 0.6F, AnimationUtils.ATTACK_SPEED_AXE);
        // The hit reactions skip the helpers and go straight to nextAccessor, so their
        // HitAnimation arguments are set here and nowhere else.
        BIPED_HIT_SHORT2 = builder.nextAccessor("biped_hit_short2", new HitAnimation(0.4F, false));
        BIPED_HIT_SHORT3 = builder.nextAccessor("biped_hit_short3", new HitAnimation(0.4F, false));
        BIPED_HIT_SHORT4 = builder.nextAccessor("biped_hit_short4", new HitAnimation(0.4F, false));
        BIPED_HOLD_DUAL_LIGHT = AnimationsX.loop(builder, "biped_hold_dual_light");
        BIPED_HOLD_ONEHAND_LIGHT = AnimationsX.loop(builder, "biped_hold_onehand_light");
        BIPED_HOLD_ONEHAND_MEDIUM = AnimationsX.loop(builder, "biped_hold_onehand_medium");
        BIPED_HOLD_ONEHAND_POLEARM = AnimationsX.loop(builder, "biped_hold_onehand_polearm");
        BIPED_HOLD_TWOHAND_HEAVY = AnimationsX.loop(builder, "biped_hold_twohand_heavy");
        BIPED_HOLD_WIELD_HEAVY_LIGHT = AnimationsX.loop(builder, "biped_hold_wield_heavy_light");
        // This jump is the only StaticAnimation built by hand. Its false second argument sets it
        // apart from the loop() clips around it.
        BIPED_JUMP_TWOHAND_HEAVY = builder.nextAccessor("biped_jump_twohand_heavy", new StaticAnimation(0.6F, false));
        BIPED_RUN_DAGGER = AnimationsX.loop(builder, "biped_run_dagger");
        BIPED_RUN_DUAL_LIGHT = AnimationsX.loop(builder, "biped_run_dual_light");
        BIPED_RUN_ONEHAND_POLEARM = AnimationsX.loop(builder, "biped_run_onehand_polearm");
        BIPED_RUN_ONEHAND_TOOL = AnimationsX.loop(builder, "biped_run_onehand_tool");
        BIPED_RUN_SWORD = AnimationsX.loop(builder, "biped_run_sword");
        BIPED_RUN_TACHI = AnimationsX.loop(builder, "biped_run_tachi");
        BIPED_RUN_TWOHAND_HEAVY = AnimationsX.loop(builder, "biped_run_twohand_heavy");
        BIPED_SPRINT = AnimationsX.loop(builder, "biped_sprint");
        BIPED_SPRINT_DUAL_LIGHT = AnimationsX.loop(builder, "biped_sprint_dual_light");
        BIPED_SPRINT_ONEHAND_LIGHT = AnimationsX.loop(builder, "biped_sprint_onehand_light");
        BIPED_SPRINT_TWOHAND_HEAVY = AnimationsX.loop(builder, "biped_sprint_twohand_heavy");
        // All five steps share 0.5 through AnimationsX.dodge. For comparison, the dagger dodge
        // attack passes 0.6 and the scythe evasive strikes pass 0.7.
        BIPED_STEP_BACK = AnimationsX.dodge(builder, "biped_step_back", 0.5F);
        BIPED_STEP_BACKWARD_ONEHAND = AnimationsX.dodge(builder, "biped_step_backward_onehand", 0.5F);
        BIPED_STEP_FORWARD_ONEHAND = AnimationsX.dodge(builder, "biped_step_forward_onehand", 0.5F);
        BIPED_STEP_LEFT_ONEHAND = AnimationsX.dodge(builder, "biped_step_left_onehand", 0.5F);
        BIPED_STEP_RIGHT_ONEHAND = AnimationsX.dodge(builder, "biped_step_right_onehand", 0.5F);
        BIPED_WALK_ONEHAND_LIGHT = AnimationsX.loop(builder, "biped_walk_onehand_light");
        BIPED_WALK_ONEHAND_MEDIUM = AnimationsX.loop(builder, "biped_walk_onehand_medium");
        BIPED_WALK_ONEHAND_POLEARM = AnimationsX.loop(builder, "biped_walk_onehand_polearm");
        BIPED_WALK_TWOHAND_HEAVY = AnimationsX.loop(builder, "biped_walk_twohand_heavy");
        DAGGER_AUTO4 = AnimationsX.combo(builder, "dagger_auto4", 0.6F, AnimationUtils.ATTACK_SPEED_DAGGER);
        DAGGER_AUTO5 = AnimationsX.combo(builder, "dagger_auto5", 0.6F, AnimationUtils.ATTACK_SPEED_DAGGER);
        // This is built directly as the mod's DodgeAttackAnimation with a null second argument,
        // rather than through dodge or combo.
        DAGGER_DODGE_AUTO1 = builder.nextAccessor("dagger_dodge_auto1", new DodgeAttackAnimation(0.6F, null));
        // Only the fifth step of the dual-dagger set is added here, and it reuses the
        // single-dagger speed constant.
        DAGGER_DUAL_AUTO5 = AnimationsX.combo(builder, "dagger_dual_auto5", 0.6F, AnimationUtils.ATTACK_SPEED_DAGGER);
        FIST_AUTO4 = AnimationsX.combo(builder, "fist_auto4", 0.6F, AnimationUtils.ATTACK_SPEED_UNARMED);
        FIST_AUTO5 = AnimationsX.combo(builder, "fist_auto5", 0.6F, AnimationUtils.ATTACK_SPEED_UNARMED);
        GREATSWORD_AUTO3 = AnimationsX.combo(builder, "greatsword_auto3", 0.6F, AnimationUtils.ATTACK_SPEED_GREATSWORD);
        GREATSWORD_AUTO4 = AnimationsX.combo(builder, "greatsword_auto4", 0.6F, AnimationUtils.ATTACK_SPEED_GREATSWORD);
        GREATSWORD_AUTO5 = AnimationsX.combo(builder, "greatsword_auto5", 0.6F, AnimationUtils.ATTACK_SPEED_GREATSWORD);
        // All five wield steps pass ATTACK_SPEED_GREATSWORD, so changing the greatsword speed
        // changes this set as well.
        GREATSWORD_DAGGER_WIELD_AUTO1 = AnimationsX.combo(builder, "greatsword_dagger_wield_auto1", 0.6F, AnimationUtils.ATTACK_SPEED_GREATSWORD);
        GREATSWORD_DAGGER_WIELD_AUTO2 = AnimationsX.combo(builder, "greatsword_dagger_wield_auto2", 0.6F, AnimationUtils.ATTACK_SPEED_GREATSWORD);
        GREATSWORD_DAGGER_WIELD_AUTO3 = AnimationsX.combo(builder, "greatsword_dagger_wield_auto3", 0.6F, AnimationUtils.ATTACK_SPEED_GREATSWORD);
        GREATSWORD_DAGGER_WIELD_AUTO4 = AnimationsX.combo(builder, "greatsword_dagger_wield_auto4", 0.6F, AnimationUtils.ATTACK_SPEED_GREATSWORD);
        GREATSWORD_DAGGER_WIELD_AUTO5 = AnimationsX.combo(builder, "greatsword_dagger_wield_auto5", 0.6F, AnimationUtils.ATTACK_SPEED_GREATSWORD);
        // Each tool family (hoe, pickaxe and shovel) gets a full set: an air slash at 0.7, five
        // steps at 0.6 and a dash at 0.8, all on one speed constant.
        HOE_AIR_SLASH = AnimationsX.combo(builder, "hoe_air_slash", 0.7F, AnimationUtils.ATTACK_SPEED_HOE);
        HOE_AUTO1 = AnimationsX.combo(builder, "hoe_auto1", 0.6F, AnimationUtils.ATTACK_SPEED_HOE);
        HOE_AUTO2 = AnimationsX.combo(builder, "hoe_auto2", 0.6F, AnimationUtils.ATTACK_SPEED_HOE);
        HOE_AUTO3 = AnimationsX.combo(builder, "hoe_auto3", 0.6F, AnimationUtils.ATTACK_SPEED_HOE);
        HOE_AUTO4 = AnimationsX.combo(builder, "hoe_auto4", 0.6F, AnimationUtils.ATTACK_SPEED_HOE);
        HOE_AUTO5 = AnimationsX.combo(builder, "hoe_auto5", 0.6F, AnimationUtils.ATTACK_SPEED_HOE);
        HOE_DASH = AnimationsX.combo(builder, "hoe_dash", 0.8F, AnimationUtils.ATTACK_SPEED_HOE);
        LONGSWORD_AUTO4 = AnimationsX.combo(builder, "longsword_auto4", 0.6F, AnimationUtils.ATTACK_SPEED_LONGSWORD);
        LONGSWORD_AUTO5 = AnimationsX.combo(builder, "longsword_auto5", 0.6F, AnimationUtils.ATTACK_SPEED_LONGSWORD);
        LONGSWORD_TWOHAND_AIR_SLASH = AnimationsX.combo(builder, "longsword_twohand_air_slash", 0.7F, AnimationUtils.ATTACK_SPEED_LONGSWORD);
        LONGSWORD_TWOHAND_DASH = AnimationsX.combo(builder, "longsword_twohand_dash", 0.8F, AnimationUtils.ATTACK_SPEED_LONGSWORD);
        // The two phases run back to back. The first spans 0.0 to 0.9, and the second starts at
        // 0.9 and ends at 2.0; both are main hand on GREAT_TACHI. Moving the first phase's end
        // without moving the second's start would leave a gap or an overlap.
        OTACHI_SKILL_01 = builder.nextAccessor("otachi_skill_01", new AttackAnimation(2.0F,
                new AttackAnimation.Phase(0.0F, 0.4F, 0.7F, 0.9F, InteractionHand.MAIN_HAND, EFXColliders.GREAT_TACHI),
                new AttackAnimation.Phase(0.9F, 1.3F, 1.6F, 2.0F, InteractionHand.MAIN_HAND, EFXColliders.GREAT_TACHI)));
        PICKAXE_AIR_SLASH = AnimationsX.combo(builder, "pickaxe_air_slash", 0.7F, AnimationUtils.ATTACK_SPEED_PICKAXE);
        PICKAXE_AUTO1 = AnimationsX.combo(builder, "pickaxe_auto1", 0.6F, AnimationUtils.ATTACK_SPEED_PICKAXE);
        PICKAXE_AUTO2 = AnimationsX.combo(builder, "pickaxe_auto2", 0.6F, AnimationUtils.ATTACK_SPEED_PICKAXE);
        PICKAXE_AUTO3 = AnimationsX.combo(builder, "pickaxe_auto3", 0.6F, AnimationUtils.ATTACK_SPEED_PICKAXE);
        PICKAXE_AUTO4 = AnimationsX.combo(builder, "pickaxe_auto4", 0.6F, AnimationUtils.ATTACK_SPEED_PICKAXE);
        PICKAXE_AUTO5 = AnimationsX.combo(builder, "pickaxe_auto5", 0.6F, AnimationUtils.ATTACK_SPEED_PICKAXE);
        PICKAXE_DASH = AnimationsX.combo(builder, "pickaxe_dash", 0.8F, AnimationUtils.ATTACK_SPEED_PICKAXE);
        // Casting null to Collider picks the constructor that takes a collider over the one that
        // takes phases. A bare null would not choose between the two.
        PICKAXE_SKILL = builder.nextAccessor("pickaxe_skill", new AttackAnimation(1.2F, (Collider) null));
        // All four evasive strikes are built identically, with 0.7 and null.
        SCYTHE_EVASIVE_STRIKE_B = builder.nextAccessor("scythe_evasive_strike_b", new DodgeAttackAnimation(0.7F, null));
        SCYTHE_EVASIVE_STRIKE_F = builder.nextAccessor("scythe_evasive_strike_f", new DodgeAttackAnimation(0.7F, null));
        SCYTHE_EVASIVE_STRIKE_L = builder.nextAccessor("scythe_evasive_strike_l", new DodgeAttackAnimation(0.7F, null));
        SCYTHE_EVASIVE_STRIKE_R = builder.nextAccessor("scythe_evasive_strike_r", new DodgeAttackAnimation(0.7F, null));
        // The only argument is 3.0, and no attack phase is passed. This is the clip that the pre
        // swing's event starts.
        SCYTHE_SKILL_01_GRAB = builder.nextAccessor("scythe_skill_01_grab", new ActionAnimation(3.0F));
        // The constructor called here builds the first phase that phases[0] reads on the next
        // line. The damage properties are set on that phase before nextAccessor registers behead.
        AttackAnimation behead = new AttackAnimation(1.5F, (Collider) null);
        // Damage is scaled by 3.0, and one MAX_HEALTH_PERCENTAGE_DAMAGE instance created with 1.0
        // is attached. Set.of makes this extra-damage set a fixed, single-entry set.
        behead.phases[0].addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, 3.0F)
                .addProperty(AnimationProperty.AttackPhaseProperty.EXTRA_DAMAGE, Set.of(EFXExtraDamageInstance.MAX_HEALTH_PERCENTAGE_DAMAGE.create(1.0F)));
        // The blood eruption is timed from the first phase's contact value and read from behead
        // itself. That means behead must already have its phases before the event is built.
        behead.addEvents(ParticleEffectInvoker.createBloodEruption(behead.phases[0].contact));
        SCYTHE_SKILL_01_GRAB_BEHEAD = builder.nextAccessor("scythe_skill_01_grab_behead", behead);
        // The slam deals 8 x weapon damage x 0.1 (the scythe tooltip).
        AttackAnimation drain = new AttackAnimation(2.0F, new AttackAnimation.Phase(0.0F, 0.6F, 1.6F, 2.0F, InteractionHand.MAIN_HAND, null)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, 0.8F));
        // The blood ring runs from 0.6 to 1.6, the same as the drain phase's second and third
        // values, but these are separate literals. Retiming the phase does not move the ring, so
        // the two have to be edited together.
        drain.addEvents(ParticleEffectInvoker.createBloodRingEffect(0.6F, 1.6F));
        SCYTHE_SKILL_01_GRAB_DRAIN = builder.nextAccessor("scythe_skill_01_grab_drain", drain);
        // This is built with a null collider, like behead. The event below reads
        // phases[0].recovery from this object, so grabPre has to exist before addEvents is called.
        AttackAnimation grabPre = new AttackAnimation(1.0F, (Collider) null);
        // The grab lands when the swing has caught someone; the hold follows.
        grabPre.addEvents(AnimationEvent.InTimeEvent.create(grabPre.phases[0].recovery, (entityPatch, self, params) -> {
            // The event is registered for the server side only. Only a ServerPlayerPatch passes
            // this check, so any other patch never moves on to the grab. An empty hit list means
            // the swing caught nothing, and in that case no further clip is started here.
            if (entityPatch instanceof ServerPlayerPatch executor && !executor.getCurrentlyActuallyHitEntities().isEmpty()) {
                // SCYTHE_SKILL_01_GRAB is read when the event fires, not when the lambda is
                // created, so it holds the accessor assigned earlier in build. It is started with
                // 0.0 as the second argument.
                executor.playAnimationSynchronized(SCYTHE_SKILL_01_GRAB, 0.0F);
            }
        }, AnimationEvent.Side.SERVER));
        // Registration happens after addEvents, so the accessor points at the object that already
        // carries the grab trigger.
        SCYTHE_SKILL_01_GRAB_PRE = builder.nextAccessor("scythe_skill_01_grab_pre", grabPre);
        // The scythe's normal combo follows the tool families' layout of 0.7 for the air slash,
        // 0.6 for the steps and 0.8 for the dash, using the scythe speed constant.
        SCYTHE_TWOHAND_AIR_SLASH = AnimationsX.combo(builder, "scythe_twohand_air_slash", 0.7F, AnimationUtils.ATTACK_SPEED_SCYTHE);
        SCYTHE_TWOHAND_AUTO1 = AnimationsX.combo(builder, "scythe_twohand_auto1", 0.6F, AnimationUtils.ATTACK_SPEED_SCYTHE);
        SCYTHE_TWOHAND_AUTO2 = AnimationsX.combo(builder, "scythe_twohand_auto2", 0.6F, AnimationUtils.ATTACK_SPEED_SCYTHE);
        SCYTHE_TWOHAND_AUTO3 = AnimationsX.combo(builder, "scythe_twohand_auto3", 0.6F, AnimationUtils.ATTACK_SPEED_SCYTHE);
        SCYTHE_TWOHAND_AUTO4 = AnimationsX.combo(builder, "scythe_twohand_auto4", 0.6F, AnimationUtils.ATTACK_SPEED_SCYTHE);
        SCYTHE_TWOHAND_AUTO5 = AnimationsX.combo(builder, "scythe_twohand_auto5", 0.6F, AnimationUtils.ATTACK_SPEED_SCYTHE);
        SCYTHE_TWOHAND_DASH = AnimationsX.combo(builder, "scythe_twohand_dash", 0.8F, AnimationUtils.ATTACK_SPEED_SCYTHE);
        SHOVEL_AIR_SLASH = AnimationsX.combo(builder, "shovel_air_slash", 0.7F, AnimationUtils.ATTACK_SPEED_SHOVEL);
        SHOVEL_AUTO1 = AnimationsX.combo(builder, "shovel_auto1", 0.6F, AnimationUtils.ATTACK_SPEED_SHOVEL);
        SHOVEL_AUTO2 = AnimationsX.combo(builder, "shovel_auto2", 0.6F, AnimationUtils.ATTACK_SPEED_SHOVEL);
        SHOVEL_AUTO3 = AnimationsX.combo(builder, "shovel_auto3", 0.6F, AnimationUtils.ATTACK_SPEED_SHOVEL);
        SHOVEL_AUTO4 = AnimationsX.combo(builder, "shovel_auto4", 0.6F, AnimationUtils.ATTACK_SPEED_SHOVEL);
        SHOVEL_AUTO5 = AnimationsX.combo(builder, "shovel_auto5", 0.6F, AnimationUtils.ATTACK_SPEED_SHOVEL);
        SHOVEL_DASH = AnimationsX.combo(builder, "shovel_dash", 0.8F, AnimationUtils.ATTACK_SPEED_SHOVEL);
        // Steps 1 and 2 are one-hand clips, and steps 3 to 5 and the dash are two-hand clips, all
        // at 0.6 or 0.8 with ATTACK_SPEED_SPEAR.
        SPEAR_ONEHAND_AUTO1 = AnimationsX.combo(builder, "spear_onehand_auto1", 0.6F, AnimationUtils.ATTACK_SPEED_SPEAR);
        SPEAR_ONEHAND_AUTO2 = AnimationsX.combo(builder, "spear_onehand_auto2", 0.6F, AnimationUtils.ATTACK_SPEED_SPEAR);
        SPEAR_TWOHAND_AUTO3 = AnimationsX.combo(builder, "spear_twohand_auto3", 0.6F, AnimationUtils.ATTACK_SPEED_SPEAR);
        SPEAR_TWOHAND_AUTO4 = AnimationsX.combo(builder, "spear_twohand_auto4", 0.6F, AnimationUtils.ATTACK_SPEED_SPEAR);
        SPEAR_TWOHAND_AUTO5 = AnimationsX.combo(builder, "spear_twohand_auto5", 0.6F, AnimationUtils.ATTACK_SPEED_SPEAR);
        SPEAR_TWOHAND_DASH = AnimationsX.combo(builder, "spear_twohand_dash", 0.8F, AnimationUtils.ATTACK_SPEED_SPEAR);
        // Sword and dual sword both use ATTACK_SPEED_SWORD, and each adds only steps 4 and 5.
        SWORD_AUTO4 = AnimationsX.combo(builder, "sword_auto4", 0.6F, AnimationUtils.ATTACK_SPEED_SWORD);
        SWORD_AUTO5 = AnimationsX.combo(builder, "sword_auto5", 0.6F, AnimationUtils.ATTACK_SPEED_SWORD);
        SWORD_DUAL_AUTO4 = AnimationsX.combo(builder, "sword_dual_auto4", 0.6F, AnimationUtils.ATTACK_SPEED_SWORD);
        SWORD_DUAL_AUTO5 = AnimationsX.combo(builder, "sword_dual_auto5", 0.6F, AnimationUtils.ATTACK_SPEED_SWORD);
        // The tachi set adds an air slash at 0.7 to steps 4 and 5, all on ATTACK_SPEED_TACHI.
        TACHI_AIR_SLASH = AnimationsX.combo(builder, "tachi_air_slash", 0.7F, AnimationUtils.ATTACK_SPEED_TACHI);
        TACHI_AUTO4 = AnimationsX.combo(builder, "tachi_auto4", 0.6F, AnimationUtils.ATTACK_SPEED_TACHI);
        TACHI_AUTO5 = AnimationsX.combo(builder, "tachi_auto5", 0.6F, AnimationUtils.ATTACK_SPEED_TACHI);
        // These are the last two accessors assigned. Once build returns, every field declared
        // above has been set.
        UCHIGATANA_AUTO4 = AnimationsX.combo(builder, "uchigatana_auto4", 0.6F, AnimationUtils.ATTACK_SPEED_UCHIGATANA);
        UCHIGATANA_AUTO5 = AnimationsX.combo(builder, "uchigatana_auto5", 0.6F, AnimationUtils.ATTACK_SPEED_UCHIGATANA);
    }
}
