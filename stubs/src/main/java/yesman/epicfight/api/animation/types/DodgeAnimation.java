// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.animation.types;

public class DodgeAnimation extends ActionAnimation {
    public DodgeAnimation(float totalTime) {
        super(totalTime);
    }

    /** An attack may cut a dodge short. */
    @Override
    public EntityState getState(float time) {
        return new EntityState(false, false, true, false, false, true, true);
    }
}
