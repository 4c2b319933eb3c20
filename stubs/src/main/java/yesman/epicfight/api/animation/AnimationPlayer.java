// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.animation;

import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

/** One playing animation and how far it has got. */
public class AnimationPlayer {
    private AssetAccessor<? extends DynamicAnimation> animation;
    private float elapsedTime;
    private float prevElapsedTime;

    public void setPlayAnimation(AssetAccessor<? extends DynamicAnimation> animation, float startTime) {
        this.animation = animation;
        this.elapsedTime = startTime;
        this.prevElapsedTime = startTime;
    }

    /** Advances by one tick (0.05 s) at the speed; a non-looping animation stops at its end. */
    public void tick(float speed) {
        DynamicAnimation animation = this.animation.get();
        this.prevElapsedTime = this.elapsedTime;
        this.elapsedTime += 0.05F * speed;
        if (this.elapsedTime >= animation.getTotalTime()) {
            this.elapsedTime = animation.isLoop() && animation.getTotalTime() > 0 ? this.elapsedTime % animation.getTotalTime() : animation.getTotalTime();
        }
    }

    public boolean isEnd() {
        return !this.animation.get().isLoop() && this.elapsedTime >= this.animation.get().getTotalTime();
    }

    public AssetAccessor<? extends DynamicAnimation> getAnimation() {
        return this.animation;
    }

    public AssetAccessor<? extends StaticAnimation> getRealAnimation() {
        return this.animation.get().getRealAnimation();
    }

    public float getElapsedTime() {
        return this.elapsedTime;
    }

    public float getPrevElapsedTime() {
        return this.prevElapsedTime;
    }
}
