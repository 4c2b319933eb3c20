// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.client.world.capabilites.entitypatch.player;

import net.minecraft.client.player.LocalPlayer;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.animation.ClientAnimator;
import yesman.epicfight.client.events.engine.ControlEngine;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class LocalPlayerPatch extends PlayerPatch<LocalPlayer> {
    public LocalPlayerPatch(LocalPlayer original) {
        super(original);
    }

    public ClientAnimator getClientAnimator() {
        return (ClientAnimator) this.animator;
    }

    /** Asks the server to play it, which plays it on both sides. */
    @Override
    public void playAnimationSynchronized(AssetAccessor<? extends StaticAnimation> animation, float transitionTime) {
        PlayerPatch<?> server = this.getTwin();
        if (server != null) {
            server.playAnimationSynchronized(animation, transitionTime);
        } else {
            super.playAnimationSynchronized(animation, transitionTime);
        }
    }

    /** The player pressed the slot's key: the cast request goes to the server. */
    public boolean castSkill(SkillSlot slot) {
        return this.getSkill(slot).sendExecuteRequest(ControlEngine.INSTANCE);
    }
}
