/*
 * Each client tick, after the tick has run, finds the local player's Epic Fight patch and hands a
 * MovementInputEvent to LegacyPlayerEventListener, together with the patch's own event listener;
 * the event is built from that patch and the player's current input state.
 */
package com.zentarel.epicfightx.client.events;

import com.zentarel.epicfightx.compat.event.LegacyPlayerEventListener;
import com.zentarel.epicfightx.compat.event.MovementInputEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

import yesman.epicfight.api.client.input.InputManager;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

@EventBusSubscriber(modid = "epicfightx", value = Dist.CLIENT)
public final class ClientGameBusEvent {

    /**
     * The class holds only static listeners, and the private constructor keeps it from being
     * instantiated.
     */
    private ClientGameBusEvent() {
    }

    @SubscribeEvent
    public static void onMovementInput(ClientTickEvent.Post event) {
        LocalPlayer player = Minecraft.getInstance().player;
        // There is no local player while no world is loaded, so ticks then do nothing.
        if (player == null) {
            return;
        }

        LocalPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, LocalPlayerPatch.class);
        if (patch != null) {
            LegacyPlayerEventListener.fireMovementInput(
                    new MovementInputEvent(patch, InputManager.getInputState(player)),
                    patch.getEventListener());
        }
    }
}
