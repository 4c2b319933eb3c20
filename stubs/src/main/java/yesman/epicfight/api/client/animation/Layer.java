// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.client.animation;

import yesman.epicfight.api.animation.AnimationPlayer;

/** A layer of the animator; the base layer drives the whole body. */
public class Layer {
    public final AnimationPlayer animationPlayer = new AnimationPlayer();
}
