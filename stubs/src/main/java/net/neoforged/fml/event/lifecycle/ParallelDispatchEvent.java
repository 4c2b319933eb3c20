// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.IModBusEvent;

/** A lifecycle event; work queued on it runs on the main thread once every listener has run. */
public abstract class ParallelDispatchEvent extends Event implements IModBusEvent {
    private final ModContainer container;
    private final List<Runnable> queuedWork = new ArrayList<>();

    protected ParallelDispatchEvent(ModContainer container) {
        this.container = container;
    }

    public ModContainer getContainer() {
        return this.container;
    }

    public CompletableFuture<Void> enqueueWork(Runnable work) {
        this.queuedWork.add(work);
        // Completes at once, before the work runs; NeoForge completes it after.
        return CompletableFuture.completedFuture(null);
    }

    /** Called by the loader after the event has been posted. */
    public void runQueuedWork() {
        this.queuedWork.forEach(Runnable::run);
        this.queuedWork.clear();
    }
}
