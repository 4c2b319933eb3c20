/*
 * On the mod event bus, registerAnimations gives the animation registry build as the builder
 * callback for the epicfightx namespace, and build assigns each static accessor by registering one
 * clip at a path. Helpers set the kind of clip: loop for repeating living motions, dodge for
 * dodges, and two combo overloads for attacks tied to a weapon's attack-speed modifier. sheathing
 * and sheathed take an accessor that is already registered, add sheath-state events to its clip
 * and return the same accessor, so they wrap the helper calls. EpicFightSkillsX reads
 * EVISCERATE_SECOND when its skill build runs.
 */
package com.zentarel.epicfightx.gameassets.animations;

import com.zentarel.epicfightx.gameassets.EFXAnimationEvents;
import com.zentarel.epicfightx.gameassets.EFXColliders;
import com.zentarel.epicfightx.utils.AnimationUtils;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.DodgeAnimation;
import yesman.epicfight.api.animation.types.HitAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.collider.Collider;

/**
 * The combat mod's stock clip set registered again under the epicfightx namespace, each at the
 * lower-case path of its field. The fields are null until the animation registration has run.
 */
@EventBusSubscriber(modid = "epicfightx", bus = EventBusSubscriber.Bus.MOD)
public class AnimationsX {
    /**
     * Attack clips registered through combo with ATTACK_SPEED_AXE. The air slash is spelled
     * AIRSLASH here in both field and path, unlike every other weapon's AIR_SLASH.
     */
    public static AnimationManager.AnimationAccessor<AttackAnimation> AXE_AIRSLASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> AXE_AUTO1;
    public static AnimationManager.AnimationAccessor<AttackAnimation> AXE_AUTO2;
    public static AnimationManager.AnimationAccessor<AttackAnimation> AXE_DASH;
    /**
     * Living motions. Most are built by loop; bow shot, crossbow reload, crossbow shot, death and
     * jump are built directly as one-shot clips.
     */
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_BOW_AIM;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_BOW_SHOT;
    /**
     * Climbing, flying, floating, falling, sitting, sleeping, sneaking, swimming, running and
     * walking are all repeating clips from loop.
     */
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_CLIMBING;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_CREATIVE_FLYING;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_CREATIVE_IDLE;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_CROSSBOW_AIM;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_CROSSBOW_RELOAD;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_CROSSBOW_SHOT;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_DEATH;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_FALL;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_FLOAT;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_FLYING;
    /**
     * The only HitAnimation field; it is built directly with 0.4 and false, not through a helper.
     */
    public static AnimationManager.AnimationAccessor<HitAnimation> BIPED_HIT_SHORT;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_HOLD_CROSSBOW;
    /**
     * Held-weapon idles; each one is a repeating clip from loop.
     */
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_HOLD_DUAL_WEAPON;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_HOLD_GREATSWORD;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_HOLD_LIECHTENAUER;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_HOLD_LONGSWORD;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_HOLD_SPEAR;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_HOLD_TACHI;
    /**
     * The uchigatana hold, run and walk each come in a drawn form and a sheathing form; build
     * passes them through sheathed with false and true respectively, so apart from their path the
     * two forms differ in the sheath flag their event sets.
     */
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_HOLD_UCHIGATANA;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_HOLD_UCHIGATANA_SHEATHING;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_IDLE;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_JUMP;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_KNEEL;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_MOUNT;
    /**
     * Four steps and two rolls, typed DodgeAnimation so that get() on these accessors yields the
     * dodge type with no cast.
     */
    public static AnimationManager.AnimationAccessor<DodgeAnimation> BIPED_ROLL_BACKWARD;
    public static AnimationManager.AnimationAccessor<DodgeAnimation> BIPED_ROLL_FORWARD;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_RUN;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_RUN_DUAL;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_RUN_LONGSWORD;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_RUN_UCHIGATANA;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_RUN_UCHIGATANA_SHEATHING;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_SIT;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_SLEEPING;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_SNEAK;
    public static AnimationManager.AnimationAccessor<DodgeAnimation> BIPED_STEP_BACKWARD;
    public static AnimationManager.AnimationAccessor<DodgeAnimation> BIPED_STEP_FORWARD;
    public static AnimationManager.AnimationAccessor<DodgeAnimation> BIPED_STEP_LEFT;
    public static AnimationManager.AnimationAccessor<DodgeAnimation> BIPED_STEP_RIGHT;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_SWIM;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_WALK;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_WALK_GREATSWORD;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_WALK_LIECHTENAUER;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_WALK_LONGSWORD;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_WALK_SPEAR;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_WALK_UCHIGATANA;
    public static AnimationManager.AnimationAccessor<StaticAnimation> BIPED_WALK_UCHIGATANA_SHEATHING;
    /**
     * The dual dagger set has a fourth auto, DAGGER_DUAL_AUTO4, where the single set stops at
     * three.
     */
    public static AnimationManager.AnimationAccessor<AttackAnimation> DAGGER_AIR_SLASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> DAGGER_AUTO1;
    public static AnimationManager.AnimationAccessor<AttackAnimation> DAGGER_AUTO2;
    public static AnimationManager.AnimationAccessor<AttackAnimation> DAGGER_AUTO3;
    public static AnimationManager.AnimationAccessor<AttackAnimation> DAGGER_DASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> DAGGER_DUAL_AIR_SLASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> DAGGER_DUAL_AUTO1;
    public static AnimationManager.AnimationAccessor<AttackAnimation> DAGGER_DUAL_AUTO2;
    public static AnimationManager.AnimationAccessor<AttackAnimation> DAGGER_DUAL_AUTO3;
    public static AnimationManager.AnimationAccessor<AttackAnimation> DAGGER_DUAL_AUTO4;
    public static AnimationManager.AnimationAccessor<AttackAnimation> DAGGER_DUAL_DASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> EVISCERATE_SECOND;
    public static AnimationManager.AnimationAccessor<AttackAnimation> FIST_AIR_SLASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> FIST_AUTO1;
    public static AnimationManager.AnimationAccessor<AttackAnimation> FIST_AUTO2;
    public static AnimationManager.AnimationAccessor<AttackAnimation> FIST_AUTO3;
    public static AnimationManager.AnimationAccessor<AttackAnimation> FIST_DASH;
    /**
     * The greatsword has two autos, where the sword, longsword and uchigatana sets have three.
     */
    public static AnimationManager.AnimationAccessor<AttackAnimation> GREATSWORD_AIR_SLASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> GREATSWORD_AUTO1;
    public static AnimationManager.AnimationAccessor<AttackAnimation> GREATSWORD_AUTO2;
    public static AnimationManager.AnimationAccessor<AttackAnimation> GREATSWORD_DASH;
    /**
     * Every guard here (greatsword, longsword, spear, sword, dual sword, uchigatana) is a plain
     * looping clip with no attack-speed modifier.
     */
    public static AnimationManager.AnimationAccessor<StaticAnimation> GREATSWORD_GUARD;
    public static AnimationManager.AnimationAccessor<AttackAnimation> LONGSWORD_AIR_SLASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> LONGSWORD_AUTO1;
    public static AnimationManager.AnimationAccessor<AttackAnimation> LONGSWORD_AUTO2;
    public static AnimationManager.AnimationAccessor<AttackAnimation> LONGSWORD_AUTO3;
    public static AnimationManager.AnimationAccessor<AttackAnimation> LONGSWORD_DASH;
    public static AnimationManager.AnimationAccessor<StaticAnimation> LONGSWORD_GUARD;
    /**
     * The stance autos use the longsword's attack-speed modifier and do not have one of their own.
     */
    public static AnimationManager.AnimationAccessor<AttackAnimation> LONGSWORD_LIECHTENAUER_AUTO1;
    public static AnimationManager.AnimationAccessor<AttackAnimation> LONGSWORD_LIECHTENAUER_AUTO2;
    public static AnimationManager.AnimationAccessor<AttackAnimation> LONGSWORD_LIECHTENAUER_AUTO3;
    /**
     * The spear has no one-hand autos here: its one-hand form has only an air slash, while the
     * two-hand form has two autos and an air slash.
     */
    public static AnimationManager.AnimationAccessor<AttackAnimation> SPEAR_DASH;
    public static AnimationManager.AnimationAccessor<StaticAnimation> SPEAR_GUARD;
    /**
     * The spear and sword mount attacks use 0.7, the same value as the air slashes.
     */
    public static AnimationManager.AnimationAccessor<AttackAnimation> SPEAR_MOUNT_ATTACK;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SPEAR_ONEHAND_AIR_SLASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SPEAR_TWOHAND_AIR_SLASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SPEAR_TWOHAND_AUTO1;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SPEAR_TWOHAND_AUTO2;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SWORD_AIR_SLASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SWORD_AUTO1;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SWORD_AUTO2;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SWORD_AUTO3;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SWORD_DASH;
    /**
     * The single and dual sword sets match in time values and in modifier; they differ only in
     * their clip paths.
     */
    public static AnimationManager.AnimationAccessor<AttackAnimation> SWORD_DUAL_AIR_SLASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SWORD_DUAL_AUTO1;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SWORD_DUAL_AUTO2;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SWORD_DUAL_AUTO3;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SWORD_DUAL_DASH;
    public static AnimationManager.AnimationAccessor<StaticAnimation> SWORD_DUAL_GUARD;
    public static AnimationManager.AnimationAccessor<StaticAnimation> SWORD_GUARD;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SWORD_MOUNT_ATTACK;
    /**
     * Tachi has three autos and a dash here, with no air slash or guard.
     */
    public static AnimationManager.AnimationAccessor<AttackAnimation> TACHI_AUTO1;
    public static AnimationManager.AnimationAccessor<AttackAnimation> TACHI_AUTO2;
    public static AnimationManager.AnimationAccessor<AttackAnimation> TACHI_AUTO3;
    public static AnimationManager.AnimationAccessor<AttackAnimation> TACHI_DASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> TOOL_DASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> UCHIGATANA_AIR_SLASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> UCHIGATANA_AUTO1;
    public static AnimationManager.AnimationAccessor<AttackAnimation> UCHIGATANA_AUTO2;
    public static AnimationManager.AnimationAccessor<AttackAnimation> UCHIGATANA_AUTO3;
    public static AnimationManager.AnimationAccessor<AttackAnimation> UCHIGATANA_DASH;
    public static AnimationManager.AnimationAccessor<StaticAnimation> UCHIGATANA_GUARD;
    /**
     * Sheathed-draw attacks: build registers each through combo and then wraps it in sheathing.
     * UCHIGATANA_SHEATH_AIR_SLASH drops the ING of its siblings in both field and path.
     */
    public static AnimationManager.AnimationAccessor<AttackAnimation> UCHIGATANA_SHEATHING_AUTO;
    public static AnimationManager.AnimationAccessor<AttackAnimation> UCHIGATANA_SHEATHING_DASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> UCHIGATANA_SHEATH_AIR_SLASH;

    /**
     * When the registry event fires, hands build to a new builder bound to the epicfightx
     * namespace, which is why the paths below carry no namespace.
     */
    @SubscribeEvent
    public static void registerAnimations(AnimationManager.AnimationRegistryEvent event) {
        event.newBuilder("epicfightx", AnimationsX::build);
    }

    /**
     * Each line registers one clip at its path and stores the returned accessor in the matching
     * field; a field with no line here would stay null. Across weapons the time value keeps one
     * pattern: 0.7 for air slashes and mount attacks, 0.6 for autos and 0.8 for dashes.
     */
    public static void build(AnimationManager.AnimationBuilder builder) {
        AXE_AIRSLASH = combo(builder, "axe_airslash", 0.7F, AnimationUtils.ATTACK_SPEED_AXE);
        AXE_AUTO1 = combo(builder, "axe_auto1", 0.6F, AnimationUtils.ATTACK_SPEED_AXE);
        AXE_AUTO2 = combo(builder, "axe_auto2", 0.6F, AnimationUtils.ATTACK_SPEED_AXE);
        AXE_DASH = combo(builder, "axe_dash", 0.8F, AnimationUtils.ATTACK_SPEED_AXE);
        BIPED_BOW_AIM = loop(builder, "biped_bow_aim");
        // A one-shot clip: it passes false where loop passes true, with a time value of 0.6.
        BIPED_BOW_SHOT = builder.nextAccessor("biped_bow_shot", new StaticAnimation(0.6F, false));
        BIPED_CLIMBING = loop(builder, "biped_climbing");
        BIPED_CREATIVE_FLYING = loop(builder, "biped_creative_flying");
        BIPED_CREATIVE_IDLE = loop(builder, "biped_creative_idle");
        BIPED_CROSSBOW_AIM = loop(builder, "biped_crossbow_aim");
        BIPED_CROSSBOW_RELOAD = builder.nextAccessor("biped_crossbow_reload", new StaticAnimation(0.6F, false));
        BIPED_CROSSBOW_SHOT = builder.nextAccessor("biped_crossbow_shot", new StaticAnimation(0.6F, false));
        BIPED_DEATH = builder.nextAccessor("biped_death", new StaticAnimation(0.6F, false));
        BIPED_FALL = loop(builder, "biped_fall");
        BIPED_FLOAT = loop(builder, "biped_float");
        BIPED_FLYING = loop(builder, "biped_flying");
        BIPED_HIT_SHORT = builder.nextAccessor("biped_hit_short", new HitAnimation(0.4F, false));
        BIPED_HOLD_CROSSBOW = loop(builder, "biped_hold_crossbow");
        BIPED_HOLD_DUAL_WEAPON = loop(builder, "biped_hold_dual_weapon");
        BIPED_HOLD_GREATSWORD = loop(builder, "biped_hold_greatsword");
        BIPED_HOLD_LIECHTENAUER = loop(builder, "biped_hold_liechtenauer");
        BIPED_HOLD_LONGSWORD = loop(builder, "biped_hold_longsword");
        BIPED_HOLD_SPEAR = loop(builder, "biped_hold_spear");
        BIPED_HOLD_TACHI = loop(builder, "biped_hold_tachi");
        // loop registers the clip first; sheathed then adds its event to that registered instance
        // through accessor.get() and returns the same accessor, so the field holds the clip with
        // the event attached.
        BIPED_HOLD_UCHIGATANA = sheathed(loop(builder, "biped_hold_uchigatana"), false);
        // The same kind of clip as the line above, but its event sets the sheath state to true.
        BIPED_HOLD_UCHIGATANA_SHEATHING = sheathed(loop(builder, "biped_hold_uchigatana_sheathing"), true);
        BIPED_IDLE = loop(builder, "biped_idle");
        // Jump is a one-shot, while fall and float above are repeating clips.
        BIPED_JUMP = builder.nextAccessor("biped_jump", new StaticAnimation(0.6F, false));
        BIPED_KNEEL = loop(builder, "biped_kneel");
        BIPED_MOUNT = loop(builder, "biped_mount");
        BIPED_ROLL_BACKWARD = dodge(builder, "biped_roll_backward", 0.7F);
        BIPED_ROLL_FORWARD = dodge(builder, "biped_roll_forward", 0.7F);
        BIPED_RUN = loop(builder, "biped_run");
        BIPED_RUN_DUAL = loop(builder, "biped_run_dual");
        BIPED_RUN_LONGSWORD = loop(builder, "biped_run_longsword");
        BIPED_RUN_UCHIGATANA = sheathed(loop(builder, "biped_run_uchigatana"), false);
        BIPED_RUN_UCHIGATANA_SHEATHING = sheathed(loop(builder, "biped_run_uchigatana_sheathing"), true);
        BIPED_SIT = loop(builder, "biped_sit");
        BIPED_SLEEPING = loop(builder, "biped_sleeping");
        BIPED_SNEAK = loop(builder, "biped_sneak");
        BIPED_STEP_BACKWARD = dodge(builder, "biped_step_backward", 0.5F);
        BIPED_STEP_FORWARD = dodge(builder, "biped_step_forward", 0.5F);
        BIPED_STEP_LEFT = dodge(builder, "biped_step_left", 0.5F);
        BIPED_STEP_RIGHT = dodge(builder, "biped_step_right", 0.5F);
        BIPED_SWIM = loop(builder, "biped_swim");
        BIPED_WALK = loop(builder, "biped_walk");
        BIPED_WALK_GREATSWORD = loop(builder, "biped_walk_greatsword");
        BIPED_WALK_LIECHTENAUER = loop(builder, "biped_walk_liechtenauer");
        BIPED_WALK_LONGSWORD = loop(builder, "biped_walk_longsword");
        BIPED_WALK_SPEAR = loop(builder, "biped_walk_spear");
        BIPED_WALK_UCHIGATANA = sheathed(loop(builder, "biped_walk_uchigatana"), false);
        BIPED_WALK_UCHIGATANA_SHEATHING = sheathed(loop(builder, "biped_walk_uchigatana_sheathing"), true);
        // The single and dual dagger sets both use ATTACK_SPEED_DAGGER, so a change to that
        // modifier alters both sets at once.
        DAGGER_AIR_SLASH = combo(builder, "dagger_air_slash", 0.7F, AnimationUtils.ATTACK_SPEED_DAGGER);
        DAGGER_AUTO1 = combo(builder, "dagger_auto1", 0.6F, AnimationUtils.ATTACK_SPEED_DAGGER);
        DAGGER_AUTO2 = combo(builder, "dagger_auto2", 0.6F, AnimationUtils.ATTACK_SPEED_DAGGER);
        DAGGER_AUTO3 = combo(builder, "dagger_auto3", 0.6F, AnimationUtils.ATTACK_SPEED_DAGGER);
        DAGGER_DASH = combo(builder, "dagger_dash", 0.8F, AnimationUtils.ATTACK_SPEED_DAGGER);
        DAGGER_DUAL_AIR_SLASH = combo(builder, "dagger_dual_air_slash", 0.7F, AnimationUtils.ATTACK_SPEED_DAGGER);
        DAGGER_DUAL_AUTO1 = combo(builder, "dagger_dual_auto1", 0.6F, AnimationUtils.ATTACK_SPEED_DAGGER);
        DAGGER_DUAL_AUTO2 = combo(builder, "dagger_dual_auto2", 0.6F, AnimationUtils.ATTACK_SPEED_DAGGER);
        DAGGER_DUAL_AUTO3 = combo(builder, "dagger_dual_auto3", 0.6F, AnimationUtils.ATTACK_SPEED_DAGGER);
        DAGGER_DUAL_AUTO4 = combo(builder, "dagger_dual_auto4", 0.6F, AnimationUtils.ATTACK_SPEED_DAGGER);
        DAGGER_DUAL_DASH = combo(builder, "dagger_dual_dash", 0.8F, AnimationUtils.ATTACK_SPEED_DAGGER);
        // Built directly, not through combo, so it gets no play-speed modifier; the cast gives
        // null the Collider type for the constructor call. TOOL_DASH is built the same way with
        // 0.8.
        EVISCERATE_SECOND = builder.nextAccessor("eviscerate_second", new AttackAnimation(0.9F, (Collider) null));
        FIST_AIR_SLASH = combo(builder, "fist_air_slash", 0.7F, AnimationUtils.ATTACK_SPEED_UNARMED);
        FIST_AUTO1 = combo(builder, "fist_auto1", 0.6F, AnimationUtils.ATTACK_SPEED_UNARMED);
        FIST_AUTO2 = combo(builder, "fist_auto2", 0.6F, AnimationUtils.ATTACK_SPEED_UNARMED);
        FIST_AUTO3 = combo(builder, "fist_auto3", 0.6F, AnimationUtils.ATTACK_SPEED_UNARMED);
        FIST_DASH = combo(builder, "fist_dash", 0.8F, AnimationUtils.ATTACK_SPEED_UNARMED);
        GREATSWORD_AIR_SLASH = combo(builder, "greatsword_air_slash", 0.7F, AnimationUtils.ATTACK_SPEED_GREATSWORD);
        GREATSWORD_AUTO1 = combo(builder, "greatsword_auto1", 0.6F, AnimationUtils.ATTACK_SPEED_GREATSWORD);
        GREATSWORD_AUTO2 = combo(builder, "greatsword_auto2", 0.6F, AnimationUtils.ATTACK_SPEED_GREATSWORD);
        GREATSWORD_DASH = combo(builder, "greatsword_dash", 0.8F, AnimationUtils.ATTACK_SPEED_GREATSWORD);
        GREATSWORD_GUARD = loop(builder, "greatsword_guard");
        LONGSWORD_AIR_SLASH = combo(builder, "longsword_air_slash", 0.7F, AnimationUtils.ATTACK_SPEED_LONGSWORD);
        LONGSWORD_AUTO1 = combo(builder, "longsword_auto1", 0.6F, AnimationUtils.ATTACK_SPEED_LONGSWORD);
        LONGSWORD_AUTO2 = combo(builder, "longsword_auto2", 0.6F, AnimationUtils.ATTACK_SPEED_LONGSWORD);
        LONGSWORD_AUTO3 = combo(builder, "longsword_auto3", 0.6F, AnimationUtils.ATTACK_SPEED_LONGSWORD);
        LONGSWORD_DASH = combo(builder, "longsword_dash", 0.8F, AnimationUtils.ATTACK_SPEED_LONGSWORD);
        LONGSWORD_GUARD = loop(builder, "longsword_guard");
        LONGSWORD_LIECHTENAUER_AUTO1 = combo(builder, "longsword_liechtenauer_auto1", 0.6F, AnimationUtils.ATTACK_SPEED_LONGSWORD);
        LONGSWORD_LIECHTENAUER_AUTO2 = combo(builder, "longsword_liechtenauer_auto2", 0.6F, AnimationUtils.ATTACK_SPEED_LONGSWORD);
        LONGSWORD_LIECHTENAUER_AUTO3 = combo(builder, "longsword_liechtenauer_auto3", 0.6F, AnimationUtils.ATTACK_SPEED_LONGSWORD);
        SPEAR_DASH = combo(builder, "spear_dash", 0.8F, AnimationUtils.ATTACK_SPEED_SPEAR);
        SPEAR_GUARD = loop(builder, "spear_guard");
        SPEAR_MOUNT_ATTACK = combo(builder, "spear_mount_attack", 0.7F, AnimationUtils.ATTACK_SPEED_SPEAR);
        SPEAR_ONEHAND_AIR_SLASH = combo(builder, "spear_onehand_air_slash", 0.7F, AnimationUtils.ATTACK_SPEED_SPEAR);
        SPEAR_TWOHAND_AIR_SLASH = combo(builder, "spear_twohand_air_slash", 0.7F, AnimationUtils.ATTACK_SPEED_SPEAR);
        SPEAR_TWOHAND_AUTO1 = combo(builder, "spear_twohand_auto1", 0.6F, AnimationUtils.ATTACK_SPEED_SPEAR);
        SPEAR_TWOHAND_AUTO2 = combo(builder, "spear_twohand_auto2", 0.6F, AnimationUtils.ATTACK_SPEED_SPEAR);
        SWORD_AIR_SLASH = combo(builder, "sword_air_slash", 0.7F, AnimationUtils.ATTACK_SPEED_SWORD);
        SWORD_AUTO1 = combo(builder, "sword_auto1", 0.6F, AnimationUtils.ATTACK_SPEED_SWORD);
        SWORD_AUTO2 = combo(builder, "sword_auto2", 0.6F, AnimationUtils.ATTACK_SPEED_SWORD);
        SWORD_AUTO3 = combo(builder, "sword_auto3", 0.6F, AnimationUtils.ATTACK_SPEED_SWORD);
        SWORD_DASH = combo(builder, "sword_dash", 0.8F, AnimationUtils.ATTACK_SPEED_SWORD);
        SWORD_DUAL_AIR_SLASH = combo(builder, "sword_dual_air_slash", 0.7F, AnimationUtils.ATTACK_SPEED_SWORD);
        SWORD_DUAL_AUTO1 = combo(builder, "sword_dual_auto1", 0.6F, AnimationUtils.ATTACK_SPEED_SWORD);
        SWORD_DUAL_AUTO2 = combo(builder, "sword_dual_auto2", 0.6F, AnimationUtils.ATTACK_SPEED_SWORD);
        SWORD_DUAL_AUTO3 = combo(builder, "sword_dual_auto3", 0.6F, AnimationUtils.ATTACK_SPEED_SWORD);
        SWORD_DUAL_DASH = combo(builder, "sword_dual_dash", 0.8F, AnimationUtils.ATTACK_SPEED_SWORD);
        SWORD_DUAL_GUARD = loop(builder, "sword_dual_guard");
        SWORD_GUARD = loop(builder, "sword_guard");
        SWORD_MOUNT_ATTACK = combo(builder, "sword_mount_attack", 0.7F, AnimationUtils.ATTACK_SPEED_SWORD);
        TACHI_AUTO1 = combo(builder, "tachi_auto1", 0.6F, AnimationUtils.ATTACK_SPEED_TACHI);
        TACHI_AUTO2 = combo(builder, "tachi_auto2", 0.6F, AnimationUtils.ATTACK_SPEED_TACHI);
        TACHI_AUTO3 = combo(builder, "tachi_auto3", 0.6F, AnimationUtils.ATTACK_SPEED_TACHI);
        TACHI_DASH = combo(builder, "tachi_dash", 0.8F, AnimationUtils.ATTACK_SPEED_TACHI);
        TOOL_DASH = builder.nextAccessor("tool_dash", new AttackAnimation(0.8F, (Collider) null));
        // The uchigatana's drawn combo: plain combo entries with no sheath events, unlike the
        // three sheathing entries at the end of build.
        UCHIGATANA_AIR_SLASH = combo(builder, "uchigatana_air_slash", 0.7F, AnimationUtils.ATTACK_SPEED_UCHIGATANA);
        UCHIGATANA_AUTO1 = combo(builder, "uchigatana_auto1", 0.6F, AnimationUtils.ATTACK_SPEED_UCHIGATANA);
        UCHIGATANA_AUTO2 = combo(builder, "uchigatana_auto2", 0.6F, AnimationUtils.ATTACK_SPEED_UCHIGATANA);
        UCHIGATANA_AUTO3 = combo(builder, "uchigatana_auto3", 0.6F, AnimationUtils.ATTACK_SPEED_UCHIGATANA);
        UCHIGATANA_DASH = combo(builder, "uchigatana_dash", 0.8F, AnimationUtils.ATTACK_SPEED_UCHIGATANA);
        UCHIGATANA_GUARD = loop(builder, "uchigatana_guard");
        // The inner combo call runs first, so sheathing receives an accessor whose clip is already
        // registered and adds the draw events to that clip.
        UCHIGATANA_SHEATHING_AUTO = sheathing(combo(builder, "uchigatana_sheathing_auto", 0.6F, AnimationUtils.ATTACK_SPEED_UCHIGATANA));
        // Uses the five-argument combo to give this dash EFXColliders.BATTOJUTSU_DASH in place of
        // the weapon's collider.
        UCHIGATANA_SHEATHING_DASH = sheathing(combo(builder, "uchigatana_sheathing_dash", 0.8F, AnimationUtils.ATTACK_SPEED_UCHIGATANA, EFXColliders.BATTOJUTSU_DASH));
        // The only one of the three sheathing attacks with a custom collider is the dash above;
        // the auto and this air slash pass null.
        UCHIGATANA_SHEATH_AIR_SLASH = sheathing(combo(builder, "uchigatana_sheath_air_slash", 0.7F, AnimationUtils.ATTACK_SPEED_UCHIGATANA));
    }

    /**
     * Every clip built here uses the time value 1.0 and true for the boolean that the one-shot
     * clips set to false, so only the path tells them apart.
     */
    static AnimationManager.AnimationAccessor<StaticAnimation> loop(AnimationManager.AnimationBuilder builder, String path) {
        return builder.nextAccessor(path, new StaticAnimation(1.0F, true));
    }

    /**
     * Wraps DodgeAnimation's one-float constructor; build passes 0.7 for rolls and 0.5 for steps.
     */
    static AnimationManager.AnimationAccessor<DodgeAnimation> dodge(AnimationManager.AnimationBuilder builder, String path, float totalTime) {
        return builder.nextAccessor(path, new DodgeAnimation(totalTime));
    }

    /**
     * Delegates with a null collider; every combo call in build except the sheathing dash uses
     * this form.
     */
    static AnimationManager.AnimationAccessor<AttackAnimation> combo(AnimationManager.AnimationBuilder builder, String path, float totalTime, AnimationProperty.PlaybackSpeedModifier speed) {
        return combo(builder, path, totalTime, speed, null);
    }

    /**
     * A combo entry, played faster or slower with the player's attack speed for its weapon. A null
     * collider means the weapon's own.
     */
    static AnimationManager.AnimationAccessor<AttackAnimation> combo(AnimationManager.AnimationBuilder builder, String path, float totalTime, AnimationProperty.PlaybackSpeedModifier speed, Collider collider) {
        // The speed property is added before nextAccessor runs, so the clip already carries it
        // when it is registered.
        AttackAnimation animation = new AttackAnimation(totalTime, collider);
        animation.addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, speed);
        // nextAccessor registers the clip under the builder's namespace at path and returns the
        // accessor that build stores.
        return builder.nextAccessor(path, animation);
    }

    /**
     * A draw from the sheath: the blade starts sheathed and is out from the first contact on.
     */
    private static AnimationManager.AnimationAccessor<AttackAnimation> sheathing(AnimationManager.AnimationAccessor<AttackAnimation> accessor) {
        // accessor.get() is read twice, once for the clip that receives the events and once for
        // its first phase's contact; phases[0] requires the clip to have at least one phase when
        // this runs. With a contact value of 0.3, the blade is sheathed from the start until 0.3
        // and drawn after it.
        accessor.get().addEvents(EFXAnimationEvents.setSheathState(true), EFXAnimationEvents.setSheathState(accessor.get().phases[0].contact, false));
        // Returns the same accessor, so the call can wrap combo inline in build.
        return accessor;
    }

    /**
     * The uchigatana's living motions show the blade sheathed or drawn while they play.
     */
    private static AnimationManager.AnimationAccessor<StaticAnimation> sheathed(AnimationManager.AnimationAccessor<StaticAnimation> accessor, boolean sheath) {
        // A single event with no time argument, unlike the timed second event in sheathing; the
        // flag comes straight from the caller.
        accessor.get().addEvents(EFXAnimationEvents.setSheathState(sheath));
        return accessor;
    }
}
