// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.gameasset;

import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.AnimationManager.AnimationBuilder;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.HitAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.collider.Collider;

/** The combat mod's own animations, under the epicfight namespace. */
public class Animations {
    private static final AnimationBuilder BUILDER = new AnimationBuilder("epicfight");

    public static final AnimationAccessor<StaticAnimation> BIPED_IDLE = loop("biped_idle");
    public static final AnimationAccessor<StaticAnimation> BIPED_WALK = loop("biped_walk");
    public static final AnimationAccessor<StaticAnimation> BIPED_RUN = loop("biped_run");
    public static final AnimationAccessor<StaticAnimation> BIPED_SNEAK = loop("biped_sneak");
    public static final AnimationAccessor<StaticAnimation> BIPED_SWIM = loop("biped_swim");
    public static final AnimationAccessor<StaticAnimation> BIPED_FLOAT = loop("biped_float");
    public static final AnimationAccessor<StaticAnimation> BIPED_KNEEL = loop("biped_kneel");
    public static final AnimationAccessor<StaticAnimation> BIPED_FALL = loop("biped_fall");
    public static final AnimationAccessor<StaticAnimation> BIPED_MOUNT = loop("biped_mount");
    public static final AnimationAccessor<StaticAnimation> BIPED_SIT = loop("biped_sit");
    public static final AnimationAccessor<StaticAnimation> BIPED_FLYING = loop("biped_flying");
    public static final AnimationAccessor<StaticAnimation> BIPED_DEATH = BUILDER.nextAccessor("biped_death", new StaticAnimation(1.0F, false));
    public static final AnimationAccessor<StaticAnimation> BIPED_JUMP = BUILDER.nextAccessor("biped_jump", new StaticAnimation(0.5F, false));
    public static final AnimationAccessor<StaticAnimation> BIPED_CLIMBING = loop("biped_climbing");
    public static final AnimationAccessor<StaticAnimation> BIPED_SLEEPING = loop("biped_sleeping");
    public static final AnimationAccessor<StaticAnimation> BIPED_CREATIVE_FLYING = loop("biped_creative_flying");
    public static final AnimationAccessor<StaticAnimation> BIPED_CREATIVE_IDLE = loop("biped_creative_idle");
    public static final AnimationAccessor<StaticAnimation> BIPED_DIG = loop("biped_dig");
    public static final AnimationAccessor<StaticAnimation> BIPED_BOW_AIM = loop("biped_bow_aim");
    public static final AnimationAccessor<StaticAnimation> BIPED_BOW_SHOT = BUILDER.nextAccessor("biped_bow_shot", new StaticAnimation(0.5F, false));
    public static final AnimationAccessor<StaticAnimation> BIPED_DRINK = loop("biped_drink");
    public static final AnimationAccessor<StaticAnimation> BIPED_EAT = loop("biped_eat");
    public static final AnimationAccessor<StaticAnimation> BIPED_SPYGLASS_USE = loop("biped_spyglass_use");
    public static final AnimationAccessor<StaticAnimation> BIPED_LANDING = BUILDER.nextAccessor("biped_landing", new StaticAnimation(0.4F, false));
    public static final AnimationAccessor<HitAnimation> BIPED_HIT_SHORT = BUILDER.nextAccessor("biped_hit_short", new HitAnimation(0.4F, false));
    public static final AnimationAccessor<HitAnimation> BIPED_HIT_LONG = BUILDER.nextAccessor("biped_hit_long", new HitAnimation(0.8F, false));
    public static final AnimationAccessor<HitAnimation> BIPED_HIT_ON_MOUNT = BUILDER.nextAccessor("biped_hit_on_mount", new HitAnimation(0.4F, false));
    public static final AnimationAccessor<HitAnimation> BIPED_KNOCKDOWN = BUILDER.nextAccessor("biped_knockdown", new HitAnimation(2.0F, true));
    public static final AnimationAccessor<HitAnimation> BIPED_COMMON_NEUTRALIZED = BUILDER.nextAccessor("biped_common_neutralized", new HitAnimation(2.0F, false));
    public static final AnimationAccessor<AttackAnimation> FIST_AUTO1 = attack("fist_auto1", 0.5F);
    public static final AnimationAccessor<AttackAnimation> FIST_AUTO2 = attack("fist_auto2", 0.5F);
    public static final AnimationAccessor<AttackAnimation> FIST_AUTO3 = attack("fist_auto3", 0.6F);
    public static final AnimationAccessor<AttackAnimation> FIST_DASH = attack("fist_dash", 0.8F);
    public static final AnimationAccessor<AttackAnimation> SWEEPING_EDGE = attack("sweeping_edge", 1.0F);
    public static final AnimationAccessor<AttackAnimation> GUILLOTINE_AXE = attack("guillotine_axe", 1.2F);
    public static final AnimationAccessor<AttackAnimation> DANCING_EDGE = attack("dancing_edge", 1.1F);
    public static final AnimationAccessor<AttackAnimation> HEARTPIERCER = attack("heartpiercer", 1.0F);
    public static final AnimationAccessor<AttackAnimation> GRASPING_SPIRAL_FIRST = attack("grasping_spiral_first", 0.8F);
    public static final AnimationAccessor<AttackAnimation> GRASPING_SPIRAL_SECOND = attack("grasping_spiral_second", 0.9F);
    public static final AnimationAccessor<AttackAnimation> STEEL_WHIRLWIND = attack("steel_whirlwind", 1.4F);
    public static final AnimationAccessor<AttackAnimation> BATTOJUTSU = attack("battojutsu", 1.4F);
    public static final AnimationAccessor<AttackAnimation> BATTOJUTSU_DASH = attack("battojutsu_dash", 1.4F);
    public static final AnimationAccessor<AttackAnimation> RUSHING_TEMPO1 = attack("rushing_tempo1", 0.8F);
    public static final AnimationAccessor<AttackAnimation> SHARP_STAB = attack("sharp_stab", 0.9F);
    public static final AnimationAccessor<AttackAnimation> EVISCERATE_FIRST = attack("eviscerate_first", 0.7F);
    public static final AnimationAccessor<AttackAnimation> BLADE_RUSH_COMBO1 = attack("blade_rush_combo1", 0.6F);
    public static final AnimationAccessor<AttackAnimation> RELENTLESS_COMBO = attack("relentless_combo", 1.5F);

    private static AnimationAccessor<StaticAnimation> loop(String path) {
        // These hold only a float and a repeat flag, with no keyframes; Epic Fight reads each
        // animation's keyframes from its asset file.
        return BUILDER.nextAccessor(path, new StaticAnimation(1.0F, true));
    }

    private static AnimationAccessor<AttackAnimation> attack(String path, float time) {
        // Attacks here get a null collider and no phases; Epic Fight's attack animations carry a
        // collider for each phase.
        return BUILDER.nextAccessor(path, new AttackAnimation(time, (Collider) null));
    }
}
