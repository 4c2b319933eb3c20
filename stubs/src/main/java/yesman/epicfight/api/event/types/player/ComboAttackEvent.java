// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.event.types.player;

import yesman.epicfight.api.event.LivingEntityPatchEvent;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/** Posted before a basic attack plays its next combo animation; cancelling stops it. */
public class ComboAttackEvent extends LivingEntityPatchEvent {
    public ComboAttackEvent(PlayerPatch<?> playerPatch) {
        super(playerPatch);
    }
}
