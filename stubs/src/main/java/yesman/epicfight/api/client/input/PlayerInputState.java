// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.client.input;

/** The movement input of one client tick. */
public record PlayerInputState(boolean up, boolean down, boolean left, boolean right, float forwardImpulse, float leftImpulse, boolean jumping, boolean sneaking) {
    public boolean hasForwardImpulse() {
        return this.forwardImpulse > 1.0E-5F;
    }
}
