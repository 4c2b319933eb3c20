// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.client.input;

/** Which way the keys point: vertical 1 forward, -1 back; horizontal 1 left, -1 right. */
public record MovementDirection(int vertical, int horizontal) {
    public static MovementDirection fromInputState(PlayerInputState state) {
        return new MovementDirection((state.up() ? 1 : 0) - (state.down() ? 1 : 0), (state.left() ? 1 : 0) - (state.right() ? 1 : 0));
    }
}
