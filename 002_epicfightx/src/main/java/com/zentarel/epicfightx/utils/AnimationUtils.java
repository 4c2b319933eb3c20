/*
 * Supplies playback-speed modifiers for attack animations, one per weapon type, that scale
 * animation speed with the player's main-hand attack speed. Each modifier leaves link animations
 * at 1.0 and otherwise calls the shared helper with a cap of 1.4 and its own basis speed. The
 * helper divides attack speed by that basis, weights the result by the animation's speed factor,
 * and clamps it between 0.8 and the cap.
 */
package com.zentarel.epicfightx.utils;

import net.minecraft.world.InteractionHand;

import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class AnimationUtils {
    /**
     * Sword uses a basis of 1.6, so an attack speed of 1.6 plays at normal speed.
     */
    public static final AnimationProperty.PlaybackSpeedModifier ATTACK_SPEED_SWORD = (self, entityPatch, speed, prevElapsedTime, elapsedTime) -> {
        if (self.isLinkAnimation()) {
            return 1.0F;
        }
        return calculateWeaponSpeedWithCap(self, entityPatch, 1.4F, 1.6F);
    };

    /**
     * Tachi, longsword and spear share a basis of 1.2.
     */
    public static final AnimationProperty.PlaybackSpeedModifier ATTACK_SPEED_TACHI = (self, entityPatch, speed, prevElapsedTime, elapsedTime) -> {
        if (self.isLinkAnimation()) {
            return 1.0F;
        }
        return calculateWeaponSpeedWithCap(self, entityPatch, 1.4F, 1.2F);
    };

    public static final AnimationProperty.PlaybackSpeedModifier ATTACK_SPEED_LONGSWORD = (self, entityPatch, speed, prevElapsedTime, elapsedTime) -> {
        if (self.isLinkAnimation()) {
            return 1.0F;
        }
        return calculateWeaponSpeedWithCap(self, entityPatch, 1.4F, 1.2F);
    };

    public static final AnimationProperty.PlaybackSpeedModifier ATTACK_SPEED_SPEAR = (self, entityPatch, speed, prevElapsedTime, elapsedTime) -> {
        if (self.isLinkAnimation()) {
            return 1.0F;
        }
        return calculateWeaponSpeedWithCap(self, entityPatch, 1.4F, 1.2F);
    };

    /**
     * Scythe, greatsword and hoe use a basis of 1.0, so attack speed maps directly to playback
     * speed before clamping.
     */
    public static final AnimationProperty.PlaybackSpeedModifier ATTACK_SPEED_SCYTHE = (self, entityPatch, speed, prevElapsedTime, elapsedTime) -> {
        if (self.isLinkAnimation()) {
            return 1.0F;
        }
        return calculateWeaponSpeedWithCap(self, entityPatch, 1.4F, 1.0F);
    };

    public static final AnimationProperty.PlaybackSpeedModifier ATTACK_SPEED_GREATSWORD = (self, entityPatch, speed, prevElapsedTime, elapsedTime) -> {
        if (self.isLinkAnimation()) {
            return 1.0F;
        }
        return calculateWeaponSpeedWithCap(self, entityPatch, 1.4F, 1.0F);
    };

    public static final AnimationProperty.PlaybackSpeedModifier ATTACK_SPEED_HOE = (self, entityPatch, speed, prevElapsedTime, elapsedTime) -> {
        if (self.isLinkAnimation()) {
            return 1.0F;
        }
        return calculateWeaponSpeedWithCap(self, entityPatch, 1.4F, 1.0F);
    };

    private static float calculateWeaponSpeedWithCap(DynamicAnimation animation, LivingEntityPatch<?> entityPatch,
            float speedCap, float defaultBasisSpeed) {
        // Anything other than an attack animation on a player plays at 1.0.
        if (animation instanceof AttackAnimation attackAnim && entityPatch instanceof PlayerPatch<?> playerpatch) {
            try {
                float attackSpeed = playerpatch.getAttackSpeed(InteractionHand.MAIN_HAND);

                // For example, an attack speed of 2.0 on the 1.6 sword basis gives 1.25.
                float calculatedSpeed = attackSpeed / defaultBasisSpeed;

                // Rounds to three decimals: 1.33333 becomes 1.333.
                calculatedSpeed = Math.round(calculatedSpeed * 1000.0F) / 1000.0F;

                float speedFactor = attackAnim.getProperty(AnimationProperty.AttackAnimationProperty.ATTACK_SPEED_FACTOR)
                        .orElse(1.0F);

                // A factor of 1 keeps the ratio, 0 forces 1.0, and 0.5 halves the deviation, so
                // 1.25 becomes 1.125.
                float finalSpeed = 1.0f + (calculatedSpeed - 1.0f) * speedFactor;

                // Clamps to the range [0.8, speedCap], so 0.625 (attack speed 1.0 on the sword
                // basis) plays at 0.8 and 1.6 plays at 1.4.
                return Math.max(0.8f, Math.min(finalSpeed, speedCap));

            } catch (Exception e) {
                return 1.0F;
            }
        }
        return 1.0F;
    }
}
