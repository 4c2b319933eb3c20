// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.animation.types;

/** A reaction to being hit; a knockdown leaves the entity lying down. */
public class HitAnimation extends ActionAnimation {
    private final boolean knockDown;

    public HitAnimation(float totalTime, boolean knockDown) {
        super(totalTime);
        this.knockDown = knockDown;
    }

    @Override
    public EntityState getState(float time) {
        return new EntityState(true, this.knockDown, true, false, false, true, false);
    }
}
