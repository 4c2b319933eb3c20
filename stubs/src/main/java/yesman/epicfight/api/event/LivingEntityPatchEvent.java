// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.event;

import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/** An event of an entity; a cancelled event reaches no further subscribers. */
public class LivingEntityPatchEvent {
    private final LivingEntityPatch<?> entityPatch;
    private boolean canceled;

    public LivingEntityPatchEvent(LivingEntityPatch<?> entityPatch) {
        this.entityPatch = entityPatch;
    }

    public LivingEntityPatch<?> getEntityPatch() {
        return this.entityPatch;
    }

    public void cancel() {
        this.canceled = true;
    }

    public boolean isCanceled() {
        return this.canceled;
    }
}
