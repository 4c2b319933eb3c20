/*
 * Supplies playback-speed modifiers that scale attack animations by a player's attack speed
 * relative to a per-weapon basis speed. Each public constant returns 1.0 for link animations and
 * otherwise calls calculateWeaponSpeedWithCap with a cap of 1.5 and its own basis. The helper
 * finds the current attack phase from the entity's animator, divides that hand's attack speed by
 * the basis, rounds the result, scales how far it departs from 1.0 by the animation's speed
 * factor, and caps it only when the config lock is on.
 */
package com.zentarel.epicfightx.utils;

import com.zentarel.epicfightx.EFXConfig;

import java.util.Objects;

import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class AnimationUtils {

    /**
     * The basis is the attack speed at which playback runs at normal rate: with 1.6, an attack
     * speed of 1.6 gives 1.0 and 2.0 gives 1.25.
     */
    public static final AnimationProperty.PlaybackSpeedModifier ATTACK_SPEED_SWORD = (self, entityPatch, speed, prevElapsedTime, elapsedTime) -> {
        // Link animations play at a fixed rate of 1.0 rather than being scaled by attack speed.
        if (self.isLinkAnimation()) {
            return 1.0F;
        } else {
            return calculateWeaponSpeedWithCap(self, entityPatch, 1.5F, 1.6F);
        }
    };

    public static final AnimationProperty.PlaybackSpeedModifier ATTACK_SPEED_TACHI = (self, entityPatch, speed, prevElapsedTime, elapsedTime) -> {
        if (self.isLinkAnimation()) {
            return 1.0F;
        } else {
            return calculateWeaponSpeedWithCap(self, entityPatch, 1.5F, 1.2F);
        }
    };

    public static final AnimationProperty.PlaybackSpeedModifier ATTACK_SPEED_UCHIGATANA = (self, entityPatch, speed, prevElapsedTime, elapsedTime) -> {
        if (self.isLinkAnimation()) {
            return 1.0F;
        } else {
            return calculateWeaponSpeedWithCap(self, entityPatch, 1.5F, 2.0F);
        }
    };

    public static final AnimationProperty.PlaybackSpeedModifier ATTACK_SPEED_LONGSWORD = (self, entityPatch, speed, prevElapsedTime, elapsedTime) -> {
        if (self.isLinkAnimation()) {
            return 1.0F;
        } else {
            return calculateWeaponSpeedWithCap(self, entityPatch, 1.5F, 1.2F);
        }
    };

    public static final AnimationProperty.PlaybackSpeedModifier ATTACK_SPEED_SPEAR = (self, entityPatch, speed, prevElapsedTime, elapsedTime) -> {
        if (self.isLinkAnimation()) {
            return 1.0F;
        } else {
            return calculateWeaponSpeedWithCap(self, entityPatch, 1.5F, 1.2F);
        }
    };

    public static final AnimationProperty.PlaybackSpeedModifier ATTACK_SPEED_SCYTHE = (self, entityPatch, speed, prevElapsedTime, elapsedTime) -> {
        if (self.isLinkAnimation()) {
            return 1.0F;
        } else {
            return calculateWeaponSpeedWithCap(self, entityPatch, 1.5F, 1.0F);
        }
    };

    public static final AnimationProperty.PlaybackSpeedModifier ATTACK_SPEED_GREATSWORD = (self, entityPatch, speed, prevElapsedTime, elapsedTime) -> {
        if (self.isLinkAnimation()) {
            return 1.0F;
        } else {
            return calculateWeaponSpeedWithCap(self, entityPatch, 1.5F, 1.0F);
        }
    };

    public static final AnimationProperty.PlaybackSpeedModifier ATTACK_SPEED_HOE = (self, entityPatch, speed, prevElapsedTime, elapsedTime) -> {
        if (self.isLinkAnimation()) {
            return 1.0F;
        } else {
            return calculateWeaponSpeedWithCap(self, entityPatch, 1.5F, 1.0F);
        }
    };

    public static final AnimationProperty.PlaybackSpeedModifier ATTACK_SPEED_UNARMED = (self, entityPatch, speed, prevElapsedTime, elapsedTime) -> {
        if (self.isLinkAnimation()) {
            return 1.0F;
        } else {
            // Unarmed has the highest basis, so an attack speed of 2.0 gives 2.0 / 4.0 = 0.5 and
            // plays at half speed.
            return calculateWeaponSpeedWithCap(self, entityPatch, 1.5F, 4.0F);
        }
    };

    public static final AnimationProperty.PlaybackSpeedModifier ATTACK_SPEED_AXE = (self, entityPatch, speed, prevElapsedTime, elapsedTime) -> {
        if (self.isLinkAnimation()) {
            return 1.0F;
        } else {
            // Axe has the lowest basis, so the same attack speed plays faster than with other
            // weapons: 1.2 / 0.9 rounds to 1.333.
            return calculateWeaponSpeedWithCap(self, entityPatch, 1.5F, 0.9F);
        }
    };

    public static final AnimationProperty.PlaybackSpeedModifier ATTACK_SPEED_DAGGER = (self, entityPatch, speed, prevElapsedTime, elapsedTime) -> {
        if (self.isLinkAnimation()) {
            return 1.0F;
        } else {
            return calculateWeaponSpeedWithCap(self, entityPatch, 1.5F, 2.4F);
        }
    };

    public static final AnimationProperty.PlaybackSpeedModifier ATTACK_SPEED_PICKAXE = (self, entityPatch, speed, prevElapsedTime, elapsedTime) -> {
        if (self.isLinkAnimation()) {
            return 1.0F;
        } else {
            return calculateWeaponSpeedWithCap(self, entityPatch, 1.5F, 1.2F);
        }
    };

    public static final AnimationProperty.PlaybackSpeedModifier ATTACK_SPEED_SHOVEL = (self, entityPatch, speed, prevElapsedTime, elapsedTime) -> {
        if (self.isLinkAnimation()) {
            return 1.0F;
        } else {
            return calculateWeaponSpeedWithCap(self, entityPatch, 1.5F, 1.0F);
        }
    };

    public static final AnimationProperty.PlaybackSpeedModifier ATTACK_SPEED_TRIDENT = (self, entityPatch, speed, prevElapsedTime, elapsedTime) -> {
        if (self.isLinkAnimation()) {
            return 1.0F;
        } else {
            return calculateWeaponSpeedWithCap(self, entityPatch, 1.5F, 1.1F);
        }
    };

    /**
     * Returns the playback multiplier; speedCap is applied only when the lock config is enabled,
     * and defaultBasisSpeed is the divisor for the attack speed.
     */
    private static float calculateWeaponSpeedWithCap(DynamicAnimation animation, LivingEntityPatch<?> entitypatch, float speedCap, float defaultBasisSpeed) {
        if (animation instanceof AttackAnimation attackAnimation && entitypatch instanceof PlayerPatch<?> playerpatch) {
            // Elapsed time comes from the animator's player for this animation rather than from
            // the modifier's own arguments; requireNonNull throws NullPointerException if the
            // animator has no player for it.
            float currentElapsedTime = Objects.requireNonNull(entitypatch.getAnimator().getPlayerFor(attackAnimation.getAccessor())).getElapsedTime();
            // Looking up the phase by time means an animation whose phases use different hands
            // reads the attack speed of the hand in the active phase.
            AttackAnimation.Phase phase = attackAnimation.getPhaseByTime(currentElapsedTime);
            float attackSpeed = playerpatch.getAttackSpeed(phase.hand);
            // Example: dagger basis 2.4 with attack speed 3.0 gives 1.25.
            float calculatedSpeed = attackSpeed / defaultBasisSpeed;
            calculatedSpeed = Math.round(calculatedSpeed * 1000) / 1000.0f; // 精度控制
            // Without an ATTACK_SPEED_FACTOR property, the full deviation from 1.0 is kept.
            float speedFactor  = attackAnimation.getProperty(AnimationProperty.AttackAnimationProperty.ATTACK_SPEED_FACTOR).orElse(1.0F);
            // A factor of 0 pins the speed at 1.0, and a factor of 0.5 halves the change, so 1.25
            // becomes 1.125.
            float finalSpeed = 1.0F + (calculatedSpeed - 1.0F) * speedFactor;
            if (EFXConfig.ENABLE_ANIMATION_PLAYSPEED_LOCK.get()) {
                // With the lock on, the result never exceeds speedCap: dagger attack speed 4.8
                // gives 2.0, which is returned as 1.5.
                return Math.min(finalSpeed, speedCap);
            } else {
                // The minimum with Float.MAX_VALUE leaves finalSpeed unchanged, so playback is
                // uncapped.
                return Math.min(finalSpeed, Float.MAX_VALUE);
            }
        } else {
            if (animation.isLinkAnimation()) {
                // A link animation reached here keeps the play speed the animation reports for
                // this entity.
                return animation.getPlaySpeed(entitypatch, animation);
            } else {
                // A non-attack animation or non-player entity plays at normal speed.
                return 1.0F;
            }
        }
    }
}
