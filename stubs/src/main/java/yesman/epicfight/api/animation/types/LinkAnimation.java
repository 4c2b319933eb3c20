// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.animation.types;

import yesman.epicfight.api.asset.AssetAccessor;

/** The blend into the next animation, as long as the transition time. */
public class LinkAnimation extends DynamicAnimation {
    private final AssetAccessor<? extends StaticAnimation> next;

    public LinkAnimation(AssetAccessor<? extends StaticAnimation> next, float transitionTime) {
        super(transitionTime, false);
        this.next = next;
    }

    @Override
    public boolean isLinkAnimation() {
        return true;
    }

    @Override
    public AssetAccessor<? extends StaticAnimation> getRealAnimation() {
        return this.next;
    }

    @Override
    public EntityState getState(float time) {
        return this.next.get().getState(0.0F);
    }
}
