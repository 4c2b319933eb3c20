// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.animation.types;

import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Anything an animator plays: a registered animation or a link between two. An animation is its
 * own accessor; the accessor type is raw so that accessors can be tested against animation types.
 */
@SuppressWarnings("rawtypes")
public abstract class DynamicAnimation implements AnimationManager.AnimationAccessor {
    protected final float totalTime;
    protected final boolean loop;

    protected DynamicAnimation(float totalTime, boolean loop) {
        this.totalTime = totalTime;
        this.loop = loop;
    }

    @Override
    public DynamicAnimation get() {
        return this;
    }

    public float getTotalTime() {
        return this.totalTime;
    }

    public boolean isLoop() {
        return this.loop;
    }

    public boolean isLinkAnimation() {
        return false;
    }

    /** The speed before any play-speed modifier. */
    public float getPlaySpeed(LivingEntityPatch<?> entityPatch, DynamicAnimation animation) {
        return 1.0F;
    }

    public abstract AssetAccessor<? extends StaticAnimation> getRealAnimation();

    public EntityState getState(float time) {
        return EntityState.DEFAULT;
    }

    @Override
    public ResourceLocation registryName() {
        return null;
    }
}
