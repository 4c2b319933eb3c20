// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.neoforged.fml.util.thread;

/** The thread groups of the two logical sides. */
public final class SidedThreadGroups {
    public static final ThreadGroup CLIENT = new ThreadGroup("CLIENT");
    public static final ThreadGroup SERVER = new ThreadGroup("SERVER");

    private SidedThreadGroups() {
    }
}
