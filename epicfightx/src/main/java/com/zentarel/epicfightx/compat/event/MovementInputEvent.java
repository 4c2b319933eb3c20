/*
 * Carries the local player's patch and its PlayerInputState to movement input listeners; Lombok's
 * @Getter generates getInputState.
 */
package com.zentarel.epicfightx.compat.event;

import lombok.Getter;
import yesman.epicfight.api.client.input.PlayerInputState;
import yesman.epicfight.api.event.LivingEntityPatchEvent;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;

@Getter
public class MovementInputEvent extends LivingEntityPatchEvent {

    private final PlayerInputState inputState;

    public MovementInputEvent(LocalPlayerPatch playerPatch, PlayerInputState inputState) {
        super(playerPatch);
        this.inputState = inputState;
    }

    /**
     * The cast holds because the constructor only takes a LocalPlayerPatch and passes it to super.
     */
    public LocalPlayerPatch getPlayerPatch() {
        return (LocalPlayerPatch) this.getEntityPatch();
    }

}
