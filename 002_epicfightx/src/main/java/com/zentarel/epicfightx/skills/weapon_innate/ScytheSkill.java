/*
 * Implements a scythe weapon skill built around a grab animation chain. Activating it on the
 * server starts the opening grab animation. On every container update, the code looks up the
 * animation that is really playing and acts on both logical sides: on the client, mouse input
 * picks a follow-up, particles spawn and the target is pinned; on the server, the target is pinned
 * the same way and drain damage runs during a time window. A kill-event listener is registered in
 * onInitiate and removed in onRemoved under one shared UUID; it refills the skill's stacks when
 * the opening grab kills. Each per-tick step runs only while isHoldingWeapon holds.
 */
package com.zentarel.epicfightx.skills.weapon_innate;

import com.zentarel.epicfightx.gameassets.animations.ExtraAnimations;
import com.zentarel.epicfightx.skills.EFXWeaponInnateBase;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.particle.EpicFightParticles;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;
import yesman.epicfight.world.damagesource.EpicFightDamageSources;
import yesman.epicfight.world.damagesource.EpicFightDamageTypeTags;
import yesman.epicfight.world.damagesource.StunType;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;

public class ScytheSkill extends EFXWeaponInnateBase {
    /**
     * Key for the kill listener. onRemoved must pass the same UUID to remove exactly the listener
     * that onInitiate added.
     */
    private static final UUID PLAYER_KILLED_EVENT = UUID.fromString("4074c6de-0268-44ee-be56-0242ac121145");

    public ScytheSkill(SkillBuilder<? extends EFXWeaponInnateBase> builder) {
        super(builder);
    }

    @Override
    public void onInitiate(SkillContainer container) {
        super.onInitiate(container);

        container.getDataManager();
        PlayerEventListener listener = container.getExecutor().getEventListener();

        // A kill made by the grab animation refills the skill stacks
        listener.addEventListener(PlayerEventListener.EventType.PLAYER_KILLED_EVENT, PLAYER_KILLED_EVENT, (event) -> {
            DamageSource damageSource = event.getDamageSource();

            // Only Epic Fight damage sources carry an animation, so other kill sources are
            // ignored.
            if (damageSource instanceof EpicFightDamageSource epicFightDamageSource) {
                ServerPlayerPatch serverPlayerPatch = (ServerPlayerPatch) event.getPlayerPatch();
                // The refill fires only when the killing blow came from the opening grab. Drain
                // damage sets its animation to null, so equals(null) is false and drain kills
                // never refill.
                if (ExtraAnimations.SCYTHE_SKILL_01_GRAB_PRE.equals(epicFightDamageSource.getAnimation())) {
                    SkillContainer weaponSkillContainer = serverPlayerPatch.getSkill(SkillSlots.WEAPON_INNATE);
                    int maxStack = weaponSkillContainer.getSkill().getMaxStack();
                    // Sets the stack count straight to getMaxStack() rather than adding one, for
                    // example 0 of 3 becomes 3.
                    weaponSkillContainer.getSkill().setStackSynchronize(weaponSkillContainer, maxStack);
                }
            }
        });
    }

    @Override
    public void executeOnServer(SkillContainer container, FriendlyByteBuf args) {
        super.executeOnServer(container, args);

        // Only the opening grab is started here. Later stages are recognised in updateContainer by
        // comparing the current real animation.
        container.getExecutor().playAnimationSynchronized(ExtraAnimations.SCYTHE_SKILL_01_GRAB_PRE, 0);
    }

    @Override
    public void updateContainer(SkillContainer container) {
        super.updateContainer(container);

        // Input and particles run only on the logical client, and target pinning on both sides,
        // only while the main-hand item's innate skill is this skill.
        if (container.getExecutor().isLogicalClient() && this.isHoldingWeapon(container)) {

            // Resolves the base layer's player (null layer argument) down to its real animation so
            // it can be compared with the ExtraAnimations entries. requireNonNull throws if no
            // player exists for that layer.
            AssetAccessor<? extends StaticAnimation> currentAnim = ((DynamicAnimation)((AnimationPlayer)Objects.requireNonNull(container.getClientExecutor().getClientAnimator().getPlayerFor(null))).getAnimation().get()).getRealAnimation();
            // The three grab-family animations during which the target is held; the opening grab
            // is not among them.
            boolean isThrowAnim = currentAnim.equals(ExtraAnimations.SCYTHE_SKILL_01_GRAB_DRAIN) || currentAnim.equals(ExtraAnimations.SCYTHE_SKILL_01_GRAB_BEHEAD) || currentAnim.equals(ExtraAnimations.SCYTHE_SKILL_01_GRAB);

            LivingEntity livingTarget = ((Player)container.getExecutor().getOriginal()).m_21214_();

            // While grabbing, mouse input chooses the follow-up animation
            if (currentAnim.equals(ExtraAnimations.SCYTHE_SKILL_01_GRAB)) {
                if (Minecraft.m_91087_().f_91067_.m_91560_()) {
                    // Each mouse check plays its follow-up independently; both checks are made in
                    // the same tick.
                    container.getExecutor().playAnimationSynchronized(ExtraAnimations.SCYTHE_SKILL_01_GRAB_BEHEAD, 0);
                }
                if (Minecraft.m_91087_().f_91067_.m_91584_()) {
                    container.getExecutor().playAnimationSynchronized(ExtraAnimations.SCYTHE_SKILL_01_GRAB_DRAIN, 0);
                }
            }

            // Particles need both the drain animation and the attacking entity state, so they only
            // appear during the attacking part of the drain.
            if (currentAnim.equals(ExtraAnimations.SCYTHE_SKILL_01_GRAB_DRAIN) && container.getExecutor().getEntityState().attacking()) {
                LocalPlayer localPlayer = (LocalPlayer) container.getClientExecutor().getOriginal();
                Level level = localPlayer.m_9236_();
                // The target can be null, for example when there is nothing to attach the
                // particles to, so the spawn is skipped.
                if (livingTarget != null) {
                    Vec3 targetPos = livingTarget.m_20182_();
                    level.m_7106_((ParticleOptions) EpicFightParticles.EVISCERATE.get(), targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_, 0.0D, 0.0D, 0.0D);
                }
            }

            // Hold the grabbed target in place, facing the attacker
            if (isThrowAnim && livingTarget != null && container.getExecutor().getEntityState().inaction()) {
                Vec3 attackerPos = ((Player)container.getExecutor().getOriginal()).m_20182_();
                livingTarget.m_7618_(EntityAnchorArgument.Anchor.EYES, attackerPos);
                livingTarget.m_20256_(new Vec3(0, 0, 0));
                // Mob targets get two extra calls on top of the rotation and zero velocity, the
                // second with a null argument.
                if (livingTarget instanceof Mob) {
                    Mob targetMob = (Mob)livingTarget;
                    targetMob.m_21573_().m_26573_();
                    targetMob.m_6710_(null);
                }
            }
        }

        // Server-side counterpart. It uses the server executor's animator, so the current
        // animation is resolved independently of the client.
        if (!container.getExecutor().isLogicalClient() && this.isHoldingWeapon(container)) {
            ServerPlayerPatch serverPlayerPatch = container.getServerExecutor();
            ServerPlayer serverPlayer = (ServerPlayer)serverPlayerPatch.getOriginal();
            AssetAccessor<? extends StaticAnimation> currentAnim = ((DynamicAnimation)((AnimationPlayer)Objects.requireNonNull(container.getServerExecutor().getAnimator().getPlayerFor(null))).getAnimation().get()).getRealAnimation();

            // The server holds its own copy of the grabbed target the same way, so the target's AI
            // stops moving and attacking.
            LivingEntity livingTarget = serverPlayer.m_21214_();
            boolean isThrowAnim = currentAnim.equals(ExtraAnimations.SCYTHE_SKILL_01_GRAB_DRAIN) || currentAnim.equals(ExtraAnimations.SCYTHE_SKILL_01_GRAB_BEHEAD) || currentAnim.equals(ExtraAnimations.SCYTHE_SKILL_01_GRAB);
            if (isThrowAnim && livingTarget != null && container.getExecutor().getEntityState().inaction()) {
                livingTarget.m_7618_(EntityAnchorArgument.Anchor.EYES, serverPlayer.m_20182_());
                livingTarget.m_20256_(new Vec3(0, 0, 0));
                if (livingTarget instanceof Mob) {
                    Mob targetMob = (Mob)livingTarget;
                    targetMob.m_21573_().m_26573_();
                    targetMob.m_6710_(null);
                }
            }

            // The entities hit by the current attack receive the drain damage below.
            List<LivingEntity> currentHurtEntity = container.getServerExecutor().getCurrentlyActuallyHitEntities();
            ServerPlayer attacker = (ServerPlayer)container.getServerExecutor().getOriginal();
            // Damage for the drain ticks: no stun, base impact 1.0, extra runtime tags including
            // FINISHER, and no animation, which keeps these kills out of the stack refill.
            DamageSource damageSource = EpicFightDamageSources.playerAttack(attacker).setAnimation(null).setInitialPosition(attacker.m_20182_()).setStunType(StunType.NONE).setBaseImpact(1.0F).addRuntimeTag(DamageTypeTags.f_268490_).addRuntimeTag(DamageTypeTags.f_268738_).addRuntimeTag(DamageTypeTags.f_273918_).addRuntimeTag(DamageTypeTags.f_276146_).addRuntimeTag(EpicFightDamageTypeTags.FINISHER);

            boolean isDrain = currentAnim.equals(ExtraAnimations.SCYTHE_SKILL_01_GRAB_DRAIN);

            if (isDrain) {
                // Fetches the player for the drain animation itself, rather than the base layer,
                // to read its elapsed time. A null result skips the damage.
                AnimationPlayer animationPlayer = container.getExecutor().getAnimator().getPlayerFor(ExtraAnimations.SCYTHE_SKILL_01_GRAB_DRAIN);
                if (animationPlayer != null) {
                    float elapsedTime = animationPlayer.getElapsedTime();
                    // Inclusive window: an elapsed time of 0.6 or 1.6 drains, while 0.59 or 1.61
                    // does not.
                    boolean isInAttackPhase = elapsedTime >= 0.6F && elapsedTime <= 1.60F;

                    if (isInAttackPhase) {
                        for (LivingEntity target : currentHurtEntity) {
                            float maxHealth = target.m_21233_();
                            // Damage scales with each target's maximum health: a 20-health target
                            // takes 0.1 per update, a 200-health target takes 1.0.
                            float damage = maxHealth * 0.005F;

                            target.m_6469_(damageSource, damage);
                            // Effects are applied again on every update inside the window, once
                            // per hit target. The player gets 100 ticks at amplifier 5 and 200
                            // ticks at amplifier 2; the target gets 100 ticks at amplifier 1.
                            serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 5));
                            serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 200, 2));
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 1));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRemoved(SkillContainer container) {
        super.onRemoved(container);
        PlayerEventListener listener = container.getExecutor().getEventListener();
        // Without this removal the kill listener would stay on the executor and keep refilling
        // stacks after the skill is gone.
        listener.removeListener(PlayerEventListener.EventType.PLAYER_KILLED_EVENT, PLAYER_KILLED_EVENT);
    }

    private boolean isHoldingWeapon(SkillContainer container) {
        ItemStack itemstack = ((Player)container.getExecutor().getOriginal()).m_21205_();
        // Identity comparison: true only when the main-hand item's innate skill for this executor
        // is this very skill instance.
        return EpicFightCapabilities.getItemStackCapability(itemstack).getInnateSkill(container.getExecutor(), itemstack) == this;
    }
}
