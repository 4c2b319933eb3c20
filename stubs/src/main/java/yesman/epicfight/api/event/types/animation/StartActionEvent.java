// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.event.types.animation;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.event.LivingEntityPatchEvent;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/** Posted on the server when an action animation (an attack, a dodge...) starts. */
public class StartActionEvent extends LivingEntityPatchEvent {
    private final AssetAccessor<? extends StaticAnimation> animation;

    public StartActionEvent(LivingEntityPatch<?> entityPatch, AssetAccessor<? extends StaticAnimation> animation) {
        super(entityPatch);
        this.animation = animation;
    }

    public AssetAccessor<? extends StaticAnimation> getAnimation() {
        return this.animation;
    }
}
