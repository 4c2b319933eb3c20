// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.capabilities.entitypatch;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.LivingMotion;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.animation.ClientAnimator;
import yesman.epicfight.api.event.EntityEventListener;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.model.armature.Armature;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

/** The combat mod's state for a living entity: its animator, motion and state. */
public abstract class LivingEntityPatch<T extends LivingEntity> {
    protected T original;
    protected Animator animator;
    private final EntityEventListener eventListener = new EntityEventListener(this);
    private LivingMotion currentLivingMotion = LivingMotions.IDLE;

    protected LivingEntityPatch(T original) {
        this.original = original;
    }

    /** Called by the host when the entity joins its level. */
    public void onJoinWorld() {
        this.animator = this.isLogicalClient() ? new ClientAnimator(this) : new Animator(this);
        this.initAnimator(this.animator);
    }

    /** Every living entity has a death animation. */
    public void initAnimator(Animator animator) {
        animator.addLivingAnimation(LivingMotions.DEATH, Animations.BIPED_DEATH);
    }

    /** Called by the host after the entity's own tick. */
    public void tick() {
        this.currentLivingMotion = this.computeLivingMotion();
        this.animator.tick();
    }

    protected LivingMotion computeLivingMotion() {
        if (!this.original.isAlive()) return LivingMotions.DEATH;
        if (this.original.getVehicle() != null) return LivingMotions.MOUNT;
        if (this.original.isSwimming()) return LivingMotions.SWIM;
        if (!this.original.onGround()) return LivingMotions.FALL;
        if (this.original.isSprinting()) return LivingMotions.RUN;
        return this.original.getDeltaMovement().x != 0 || this.original.getDeltaMovement().z != 0 ? LivingMotions.WALK : LivingMotions.IDLE;
    }

    public T getOriginal() {
        return this.original;
    }

    public Animator getAnimator() {
        return this.animator;
    }

    public EntityEventListener getEventListener() {
        return this.eventListener;
    }

    public CapabilityItem getHoldingItemCapability(InteractionHand hand) {
        return EpicFightCapabilities.getItemStackCapability(this.original.getItemInHand(hand));
    }

    public Armature getArmature() {
        return Armatures.BIPED.get();
    }

    public float getYRot() {
        return this.original.getYRot();
    }

    public boolean isLogicalClient() {
        return this.original.level().isClientSide();
    }

    public LivingMotion getCurrentLivingMotion() {
        return this.currentLivingMotion;
    }

    /** The state of the base layer's animation at its elapsed time. */
    public EntityState getEntityState() {
        var player = this.animator.getPlayerFor(null);
        return player == null ? EntityState.DEFAULT : player.getAnimation().get().getState(player.getElapsedTime());
    }

    public void playAnimationSynchronized(AssetAccessor<? extends StaticAnimation> animation, float transitionTime) {
        // In this stub the animation plays only on this copy. The combat mod also sends it to the
        // clients that track the entity.
        this.animator.playAnimation(animation, transitionTime);
    }

    /** Plays on this entity's client copy only; nothing happens on the server. */
    public void playAnimationInClientSide(AssetAccessor<? extends StaticAnimation> animation, float transitionTime) {
        if (this.isLogicalClient()) {
            this.animator.playAnimation(animation, transitionTime);
        }
    }

    /** Called on the server each tick an attack phase is in contact; only players' attacks hit here. */
    public void onAttackContact(AssetAccessor<? extends StaticAnimation> animation, AttackAnimation.Phase phase) {
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        this.original.playSound(sound, volume, pitch);
    }
}
