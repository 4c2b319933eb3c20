// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.capabilities.entitypatch.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

public class ServerPlayerPatch extends PlayerPatch<ServerPlayer> {
    private final List<LivingEntity> currentlyActuallyHitEntities = new ArrayList<>();
    private float modelYRot;

    public ServerPlayerPatch(ServerPlayer original) {
        super(original);
    }

    /** Plays here and on the player's client. */
    @Override
    public void playAnimationSynchronized(AssetAccessor<? extends StaticAnimation> animation, float transitionTime) {
        this.currentlyActuallyHitEntities.clear();
        super.playAnimationSynchronized(animation, transitionTime);
        PlayerPatch<?> client = this.getTwin();
        if (client != null) {
            client.getAnimator().playAnimation(animation, transitionTime);
        }
    }

    /** The entities the current attack animation has hit so far. */
    public List<LivingEntity> getCurrentlyActuallyHitEntities() {
        return this.currentlyActuallyHitEntities;
    }

    public float getModelYRot() {
        return this.modelYRot;
    }

    /** Turns the body; with sync the client's copy turns too. */
    public void setModelYRot(float yRot, boolean sync) {
        this.modelYRot = yRot;
        this.original.setYRot(yRot);
        PlayerPatch<?> client = this.getTwin();
        if (sync && client != null) {
            client.getOriginal().setYRot(yRot);
        }
    }
}
