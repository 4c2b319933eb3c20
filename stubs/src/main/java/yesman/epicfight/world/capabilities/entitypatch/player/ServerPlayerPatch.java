// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.capabilities.entitypatch.player;

import java.util.ArrayList;
import java.util.List;

import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.gameasset.ColliderPreset;
import yesman.epicfight.world.damagesource.EpicFightDamageSources;
import yesman.epicfight.world.damagesource.ExtraDamageInstance;

public class ServerPlayerPatch extends PlayerPatch<ServerPlayer> {
    private final List<LivingEntity> currentlyActuallyHitEntities = new ArrayList<>();
    private AttackAnimation.Phase currentPhase;
    private float modelYRot;

    public ServerPlayerPatch(ServerPlayer original) {
        super(original);
    }

    /** Plays here and on the player's client. */
    @Override
    public void playAnimationSynchronized(AssetAccessor<? extends StaticAnimation> animation, float transitionTime) {
        this.currentlyActuallyHitEntities.clear();
        this.currentPhase = null;
        super.playAnimationSynchronized(animation, transitionTime);
        PlayerPatch<?> client = this.getTwin();
        if (client != null) {
            client.getAnimator().playAnimation(animation, transitionTime);
        }
    }

    /**
     * The phase's collider (or the weapon's) reaches every living entity around within its reach;
     * each is hit once per phase, for the attack damage times the phase's damage modifier plus its
     * extra damage.
     */
    @Override
    public void onAttackContact(AssetAccessor<? extends StaticAnimation> animation, AttackAnimation.Phase phase) {
        if (phase != this.currentPhase) {
            this.currentPhase = phase;
            this.currentlyActuallyHitEntities.clear();
        }
        Collider collider = phase.collider != null ? phase.collider : this.getHoldingItemCapability(phase.hand).getWeaponCollider();
        double reach = (collider != null ? collider : ColliderPreset.FIST).getReach() + 1.0;
        ItemStack weapon = this.original.getItemInHand(phase.hand);
        // In this stub a target is hit when its distance to the player is within the collider's
        // reach plus one, unlike Epic Fight, which tests the collider's own shape against the
        // entities it overlaps.
        for (Entity entity : this.original.level().getEntities()) {
            if (entity instanceof LivingEntity target && target != this.original && target.isAlive()
                    && !this.currentlyActuallyHitEntities.contains(target) && target.distanceToSqr(this.original) <= reach * reach) {
                this.currentlyActuallyHitEntities.add(target);
                float base = (float) this.original.getAttributeValue(Attributes.ATTACK_DAMAGE);
                float damage = base * phase.getProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER).orElse(1.0F);
                for (ExtraDamageInstance extra : phase.getProperty(AnimationProperty.AttackPhaseProperty.EXTRA_DAMAGE).orElse(Set.of())) {
                    damage += extra.get(this.original, weapon, target, base);
                }
                target.hurt(EpicFightDamageSources.playerAttack(this.original).setAnimation(animation).setInitialPosition(this.original.position()), damage);
            }
        }
    }

    /** The entities the current attack phase has hit so far. */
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
