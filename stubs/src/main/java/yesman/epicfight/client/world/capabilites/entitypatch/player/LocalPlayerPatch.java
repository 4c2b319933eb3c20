// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.client.world.capabilites.entitypatch.player;

import net.minecraft.client.player.LocalPlayer;

import yesman.epicfight.api.client.animation.ClientAnimator;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class LocalPlayerPatch extends PlayerPatch<LocalPlayer> {
    public LocalPlayerPatch(LocalPlayer original) {
        super(original);
    }

    public ClientAnimator getClientAnimator() {
        return (ClientAnimator) this.animator;
    }
}
