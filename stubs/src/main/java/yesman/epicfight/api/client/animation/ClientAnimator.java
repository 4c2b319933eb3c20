// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.client.animation;

import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/** The animator of an entity on the client. */
public class ClientAnimator extends Animator {
    public ClientAnimator(LivingEntityPatch<?> entityPatch) {
        super(entityPatch);
    }
}
