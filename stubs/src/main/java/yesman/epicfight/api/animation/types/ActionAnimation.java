// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.animation.types;

/** A one-shot animation during which the entity stands still and can do nothing else. */
public class ActionAnimation extends StaticAnimation {
    public ActionAnimation(float totalTime) {
        super(totalTime, false);
    }

    @Override
    public EntityState getState(float time) {
        return EntityState.ACTION;
    }
}
