// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

/** What a payload handler is given: the receiving player and the receiving side's work queue. */
public interface IPayloadContext {
    /** Runs the task on the receiving side's main thread. */
    CompletableFuture<Void> enqueueWork(Runnable task);

    Player player();
}
