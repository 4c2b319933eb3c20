// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.animation.property;

import java.util.Set;

import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.ExtraDamageInstance;

public abstract class AnimationProperty<T> {
    /** Scales an animation's play speed each tick. */
    @FunctionalInterface
    public interface PlaybackSpeedModifier {
        float modify(DynamicAnimation self, LivingEntityPatch<?> entityPatch, float speed, float prevElapsedTime, float elapsedTime);
    }

    public static class StaticAnimationProperty<T> extends AnimationProperty<T> {
        public static final StaticAnimationProperty<PlaybackSpeedModifier> PLAY_SPEED_MODIFIER = new StaticAnimationProperty<>();
    }

    public static class AttackAnimationProperty<T> extends AnimationProperty<T> {
        /** How much of the attack-speed deviation reaches the play speed (1 = all of it). */
        public static final AttackAnimationProperty<Float> ATTACK_SPEED_FACTOR = new AttackAnimationProperty<>();
    }

    public static class AttackPhaseProperty<T> extends AnimationProperty<T> {
        /** Multiplies the weapon's damage. */
        public static final AttackPhaseProperty<Float> DAMAGE_MODIFIER = new AttackPhaseProperty<>();
        /** Damage added on top, each computed from the hit. */
        public static final AttackPhaseProperty<Set<ExtraDamageInstance>> EXTRA_DAMAGE = new AttackPhaseProperty<>();
    }
}
