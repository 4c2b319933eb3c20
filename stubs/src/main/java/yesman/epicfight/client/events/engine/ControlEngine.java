// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.client.events.engine;

/** The client's key handling. */
public class ControlEngine {
    public static final ControlEngine INSTANCE = new ControlEngine();
}
