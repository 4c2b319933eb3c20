// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.animation.types;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.InteractionHand;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationProperty.AttackAnimationProperty;
import yesman.epicfight.api.animation.property.AnimationProperty.AttackPhaseProperty;
import yesman.epicfight.api.collider.Collider;

/** An attack made of phases; each phase hits between its contact and recovery times. */
public class AttackAnimation extends ActionAnimation {
    public final Phase[] phases;
    private final Map<AttackAnimationProperty<?>, Object> attackProperties = new HashMap<>();

    public AttackAnimation(float totalTime, Phase... phases) {
        super(totalTime);
        this.phases = phases;
    }

    /** One main-hand phase over the whole animation, hitting in its middle third. */
    public AttackAnimation(float totalTime, Collider collider) {
        this(totalTime, new Phase(0.0F, totalTime * 0.3F, totalTime * 0.6F, totalTime, InteractionHand.MAIN_HAND, collider));
    }

    /** The 0-based index of the phase the time falls in; the phase count once all have ended. */
    public int getPhaseOrderByTime(float time) {
        int order = 0;
        for (Phase phase : this.phases) {
            if (phase.end > time) {
                break;
            }
            order++;
        }
        return order;
    }

    public Phase getPhaseByTime(float time) {
        return this.phases[Math.min(this.getPhaseOrderByTime(time), this.phases.length - 1)];
    }

    @SuppressWarnings("unchecked")
    public AnimationManager.AnimationAccessor<? extends AttackAnimation> getAccessor() {
        return (AnimationManager.AnimationAccessor<? extends AttackAnimation>) (Object) this;
    }

    public <T> AttackAnimation addProperty(AttackAnimationProperty<T> property, T value) {
        this.attackProperties.put(property, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> getProperty(AttackAnimationProperty<T> property) {
        return Optional.ofNullable((T) this.attackProperties.get(property));
    }

    /** Locked from a phase's start to its recovery, attacking from contact to recovery. */
    @Override
    public EntityState getState(float time) {
        for (Phase phase : this.phases) {
            if (time >= phase.start && time < phase.recovery) {
                return new EntityState(false, false, true, false, time >= phase.contact, true, false);
            }
        }
        return EntityState.DEFAULT;
    }

    public static class Phase {
        public final float start;
        public final float contact;
        public final float recovery;
        public final float end;
        public final InteractionHand hand;
        public final Collider collider;
        private final Map<AttackPhaseProperty<?>, Object> properties = new HashMap<>();

        public Phase(float start, float contact, float recovery, float end, InteractionHand hand, Collider collider) {
            this.start = start;
            this.contact = contact;
            this.recovery = recovery;
            this.end = end;
            this.hand = hand;
            this.collider = collider;
        }

        public <T> Phase addProperty(AttackPhaseProperty<T> property, T value) {
            this.properties.put(property, value);
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> Optional<T> getProperty(AttackPhaseProperty<T> property) {
            return Optional.ofNullable((T) this.properties.get(property));
        }
    }
}
