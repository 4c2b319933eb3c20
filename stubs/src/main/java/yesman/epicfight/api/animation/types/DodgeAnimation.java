// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.animation.types;

public class DodgeAnimation extends ActionAnimation {
    public DodgeAnimation(float totalTime) {
        super(totalTime);
    }
}
