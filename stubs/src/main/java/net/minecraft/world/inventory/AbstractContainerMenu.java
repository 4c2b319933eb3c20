// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.world.inventory;

/** An open container screen; broadcasting sends its slots to the client (counted here). */
public class AbstractContainerMenu {
    private int broadcasts;

    public void broadcastChanges() {
        // Only counts the call, unlike Minecraft, which sends changed slots to the client.
        this.broadcasts++;
    }

    public int getBroadcasts() {
        return this.broadcasts;
    }
}
