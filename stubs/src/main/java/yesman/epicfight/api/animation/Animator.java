// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.animation;

/** Plays an entity's animations. */
public class Animator {
    private final Pose pose = new Pose();

    /** The pose at this moment, between ticks by the partial tick. */
    public Pose getPose(float partialTicks) {
        return this.pose;
    }
}
