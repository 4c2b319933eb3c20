// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.animation.property;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/** Code an animation runs at a time, over a period or when it begins, on the given side. */
public abstract class AnimationEvent {
    protected final EventFunction function;
    protected final Side side;

    protected AnimationEvent(EventFunction function, Side side) {
        this.function = function;
        this.side = side;
    }

    /** Fires for the entity when its side matches and the animation time calls for it. */
    public void fire(LivingEntityPatch<?> entityPatch, AssetAccessor<? extends StaticAnimation> animation, boolean begin, float prevElapsed, float elapsed) {
        boolean sideMatches = this.side == Side.BOTH || (this.side == Side.CLIENT) == entityPatch.isLogicalClient();
        if (sideMatches && this.isDue(begin, prevElapsed, elapsed)) {
            this.function.fire(entityPatch, animation, new Object[0]);
        }
    }

    protected abstract boolean isDue(boolean begin, float prevElapsed, float elapsed);

    @FunctionalInterface
    public interface EventFunction {
        void fire(LivingEntityPatch<?> entityPatch, AssetAccessor<? extends StaticAnimation> self, Object[] params);
    }

    public enum Side {
        CLIENT, SERVER, BOTH
    }

    /** Fires once, in the tick the animation passes its time. */
    public static class InTimeEvent extends AnimationEvent {
        private final float time;

        private InTimeEvent(float time, EventFunction function, Side side) {
            super(function, side);
            this.time = time;
        }

        public static InTimeEvent create(float time, EventFunction function, Side side) {
            return new InTimeEvent(time, function, side);
        }

        @Override
        protected boolean isDue(boolean begin, float prevElapsed, float elapsed) {
            return !begin && prevElapsed < this.time && this.time <= elapsed;
        }
    }

    /** Fires every tick while the animation time is within the period. */
    public static class InPeriodEvent extends AnimationEvent {
        private final float start;
        private final float end;

        private InPeriodEvent(float start, float end, EventFunction function, Side side) {
            super(function, side);
            this.start = start;
            this.end = end;
        }

        public static InPeriodEvent create(float start, float end, EventFunction function, Side side) {
            return new InPeriodEvent(start, end, function, side);
        }

        @Override
        protected boolean isDue(boolean begin, float prevElapsed, float elapsed) {
            return !begin && this.start <= elapsed && elapsed <= this.end;
        }
    }

    /** Fires when the animation begins. */
    public static class SimpleEvent extends AnimationEvent {
        private SimpleEvent(EventFunction function, Side side) {
            super(function, side);
        }

        public static SimpleEvent create(EventFunction function, Side side) {
            return new SimpleEvent(function, side);
        }

        @Override
        protected boolean isDue(boolean begin, float prevElapsed, float elapsed) {
            return begin;
        }
    }
}
