/*
 * Implements a scythe grab skill that is driven by whichever animation is playing. Executing plays
 * the grab-preparation animation. While the player holds the weapon, each container update reads
 * the current animation on both sides. On the client, mouse input during the grab picks a behead
 * or drain follow-up, the drain spawns a particle on the last hurt mob, and a held target is
 * turned to face the player and stopped. The server repeats the hold and, during part of the
 * drain, deals damage and applies effects. A kill dealt by the preparation animation refills the
 * innate skill's stack to its maximum.
 */
package com.zentarel.epicfightx.skills.weapon_innate;

import com.zentarel.epicfightx.compat.event.LegacyPlayerEventListener;
import com.zentarel.epicfightx.gameassets.animations.ExtraAnimations;
import com.zentarel.epicfightx.skills.EFXWeaponInnateBase;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.event.EntityEventListener;
import yesman.epicfight.registry.entries.EpicFightParticles;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;
import yesman.epicfight.world.damagesource.EpicFightDamageSources;
import yesman.epicfight.world.damagesource.EpicFightDamageTypeTags;
import yesman.epicfight.world.damagesource.StunType;

public class ScytheSkill extends EFXWeaponInnateBase {
    /**
     * Key for the kill listener, used to add it in onInitiate and remove it in onRemoved.
     */
    private static final UUID PLAYER_KILLED_EVENT = UUID.fromString("4074c6de-0268-44ee-be56-0242ac121145");
    public ScytheSkill(EFXWeaponInnateBase.Builder builder) {
        super(builder);
    }

    @Override
    public void onInitiate(SkillContainer container, EntityEventListener eventListener) {
        super.onInitiate(container, eventListener);

        LegacyPlayerEventListener listener = LegacyPlayerEventListener.of(container.getExecutor().getEventListener());
        listener.addEventListener(LegacyPlayerEventListener.EventType.PLAYER_KILLED_EVENT, PLAYER_KILLED_EVENT, (event) -> {
            DamageSource source = event.getDamageSource();
            // Only Epic Fight damage sources carry an animation; any other source is ignored.
            if (source instanceof EpicFightDamageSource epicFightDamageSource) {
                ServerPlayerPatch serverPlayerPatch = container.getServerExecutor();
                // A kill counts only when dealt by the grab-preparation animation. The drain
                // damage built in updateContainer has a null animation, so it does not match here.
                if (ExtraAnimations.SCYTHE_SKILL_01_GRAB_PRE.equals(epicFightDamageSource.getAnimation())) {
                    SkillContainer weaponSkillContainer = serverPlayerPatch.getSkill(SkillSlots.WEAPON_INNATE);
                    // Sets the stack of the container in the WEAPON_INNATE slot, which is looked
                    // up again rather than taken from onInitiate's argument, to that skill's
                    // maximum.
                    int maxStack = weaponSkillContainer.getSkill().getMaxStack();
                    weaponSkillContainer.getSkill().setStackSynchronize(weaponSkillContainer, maxStack);
                }
            }
        });
    }

    @Override
    public void executeOnServer(SkillContainer container, CompoundTag args) {
        super.executeOnServer(container, args);
        // Base execution runs first, then the grab-preparation animation is played synchronized.
        container.getExecutor().playAnimationSynchronized(ExtraAnimations.SCYTHE_SKILL_01_GRAB_PRE, 0.0F);
    }

    @Override
    public void updateContainer(SkillContainer container) {
        super.updateContainer(container);
        /// 客户端处理
        if (container.getExecutor().isLogicalClient() && isHoldingWeapon(container)) {
            // requireNonNull makes a missing animation player fail here with an exception.
            AssetAccessor<? extends StaticAnimation> currentAnim = Objects.requireNonNull(container.getClientExecutor().getClientAnimator().getPlayerFor(null)).getAnimation().get().getRealAnimation();
            // The grabbed target is taken to be the last mob this player hurt, and it can be null.
            LivingEntity livingTarget = container.getExecutor().getOriginal().getLastHurtMob();
            boolean isThrowAnim = currentAnim.equals(ExtraAnimations.SCYTHE_SKILL_01_GRAB_DRAIN)
                    || currentAnim.equals(ExtraAnimations.SCYTHE_SKILL_01_GRAB_BEHEAD)
                    || currentAnim.equals(ExtraAnimations.SCYTHE_SKILL_01_GRAB);

            // The two buttons are checked separately, so if both are held, the drain is requested
            // after the behead in the same update.
            if (currentAnim.equals(ExtraAnimations.SCYTHE_SKILL_01_GRAB)) {
                if (Minecraft.getInstance().mouseHandler.isLeftPressed()) {
                    container.getExecutor().playAnimationSynchronized(ExtraAnimations.SCYTHE_SKILL_01_GRAB_BEHEAD, 0.0F);
                }
                if (Minecraft.getInstance().mouseHandler.isRightPressed()) {
                    container.getExecutor().playAnimationSynchronized(ExtraAnimations.SCYTHE_SKILL_01_GRAB_DRAIN, 0.0F);
                }
            }
            // Particles appear only while the drain is in its attacking state: one per update, at
            // the target's position.
            if (currentAnim.equals(ExtraAnimations.SCYTHE_SKILL_01_GRAB_DRAIN) && container.getExecutor().getEntityState().attacking()) {
                Level level = container.getClientExecutor().getOriginal().level();
                if (livingTarget != null) {
                    // 在攻击目标位置生成粒子
                    Vec3 targetPos = livingTarget.position();
                    level.addParticle(EpicFightParticles.EVISCERATE.get(), targetPos.x, targetPos.y, targetPos.z, 0.0, 0.0, 0.0);
                }
            }
            // While any of the three grab animations plays and the player is in action, the target
            // is made to look at the player, its velocity is zeroed, and a Mob also stops pathing
            // and drops its target. This repeats every update.
            if (isThrowAnim && livingTarget != null && container.getExecutor().getEntityState().inaction()) {
                Vec3 attackerPos = container.getExecutor().getOriginal().position();
                livingTarget.lookAt(EntityAnchorArgument.Anchor.EYES, attackerPos);
                livingTarget.setDeltaMovement(new Vec3(0.0, 0.0, 0.0));
                if (livingTarget instanceof Mob targetMob) {
                    targetMob.getNavigation().stop();
                    targetMob.setTarget(null);
                }
            }
        }
        if (!container.getExecutor().isLogicalClient() && isHoldingWeapon(container)) {
            ServerPlayerPatch serverPlayerPatch = container.getServerExecutor();
            ServerPlayer serverPlayer = serverPlayerPatch.getOriginal();
            // Same lookup as the client branch, using the server animator.
            AssetAccessor<? extends StaticAnimation> currentAnim = Objects.requireNonNull(container.getServerExecutor().getAnimator().getPlayerFor(null)).getAnimation().get().getRealAnimation();

            // The server holds its own copy of the grabbed target the same way, so the target's AI
            // stops moving and attacking.
            LivingEntity livingTarget = serverPlayer.getLastHurtMob();
            boolean isThrowAnim = currentAnim.equals(ExtraAnimations.SCYTHE_SKILL_01_GRAB_DRAIN)
                    || currentAnim.equals(ExtraAnimations.SCYTHE_SKILL_01_GRAB_BEHEAD)
                    || currentAnim.equals(ExtraAnimations.SCYTHE_SKILL_01_GRAB);
            if (isThrowAnim && livingTarget != null && container.getExecutor().getEntityState().inaction()) {
                livingTarget.lookAt(EntityAnchorArgument.Anchor.EYES, serverPlayer.position());
                livingTarget.setDeltaMovement(new Vec3(0.0, 0.0, 0.0));
                if (livingTarget instanceof Mob targetMob) {
                    targetMob.getNavigation().stop();
                    targetMob.setTarget(null);
                }
            }

            // Only entities actually hit by the current attack take the drain damage and weakness,
            // not necessarily the last hurt mob.
            List<LivingEntity> currentHurtEntity = container.getServerExecutor().getCurrentlyActuallyHitEntities();

            // Rebuilt every update: no animation, no stun and impact 1. It carries tags that pass
            // armour, invulnerability, attack cooldown and shields, plus the finisher tag.
            DamageSource damageSource = EpicFightDamageSources.playerAttack(serverPlayer)
                    .setAnimation(null)
                    .setInitialPosition(serverPlayer.position())
                    .setStunType(StunType.NONE)
                    .setBaseImpact(1)
                    .addRuntimeTag(DamageTypeTags.BYPASSES_ARMOR)
                    .addRuntimeTag(DamageTypeTags.BYPASSES_INVULNERABILITY)
                    .addRuntimeTag(DamageTypeTags.BYPASSES_COOLDOWN)
                    .addRuntimeTag(DamageTypeTags.BYPASSES_SHIELD)
                    .addRuntimeTag(EpicFightDamageTypeTags.FINISHER);
            boolean isDrain = currentAnim.equals(ExtraAnimations.SCYTHE_SKILL_01_GRAB_DRAIN);
            if (isDrain) {
                // Looks up the drain animation's own player so its elapsed time can be read.
                AnimationPlayer animationPlayer = container.getExecutor().getAnimator().getPlayerFor(ExtraAnimations.SCYTHE_SKILL_01_GRAB_DRAIN);
                if (animationPlayer != null) {
                    float elapsedTime = animationPlayer.getElapsedTime();
                    // 只有在时间 0.6 到 1.6 之间造成伤害
                    boolean isInAttackPhase = elapsedTime >= 0.6F && elapsedTime <= 1.6F;
                    if (isInAttackPhase) {
                        // Runs every update for each hit entity. A target with 200 max health
                        // takes 1.0 damage per update. The player gets Regeneration amplifier 5
                        // for 100 ticks and Absorption amplifier 2 for 200 ticks, and the target
                        // gets Weakness amplifier 1 for 100 ticks.
                        for (LivingEntity target : currentHurtEntity) {
                            float damage = target.getMaxHealth() * 0.005F;
                            target.hurt(damageSource, damage);
                            serverPlayer.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 5));
                            serverPlayer.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 200, 2));
                            target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 1));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRemoved(SkillContainer container) {
        super.onRemoved(container);
        LegacyPlayerEventListener listener = LegacyPlayerEventListener.of(container.getExecutor().getEventListener());
        // Removes the kill listener by the same UUID it was added under.
        listener.removeListener(LegacyPlayerEventListener.EventType.PLAYER_KILLED_EVENT, PLAYER_KILLED_EVENT);
    }

    private boolean isHoldingWeapon(SkillContainer container) {
        ItemStack itemstack = container.getExecutor().getOriginal().getMainHandItem();
        // Identity comparison: true only when the main-hand item's innate skill is this exact
        // instance.
        return EpicFightCapabilities.getItemStackCapability(itemstack).getInnateSkill(container.getExecutor(), itemstack) == this;
    }
}
