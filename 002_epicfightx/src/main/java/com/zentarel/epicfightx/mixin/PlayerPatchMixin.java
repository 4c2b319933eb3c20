/*
 * Takes over parts of the player patch's animation setup. When EFXConfig.overwrite() is true on
 * the client, animator setup runs the inherited LivingEntityPatch setup instead of PlayerPatch's
 * own. It then binds each living motion to this mod's set, mostly from AnimationsX. Hit animation
 * choice is always taken over, with no config check. A non-null m_20202_() wins first; after that
 * the stun type is mapped, and SHORT is drawn at random from four animations.
 */
package com.zentarel.epicfightx.mixin;

import com.zentarel.epicfightx.EFXConfig;
import com.zentarel.epicfightx.gameassets.animations.AnimationsX;
import com.zentarel.epicfightx.gameassets.animations.ExtraAnimations;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.damagesource.StunType;

/**
 * Extends LivingEntityPatch so that super.initAnimator and the original field resolve against
 * PlayerPatch's superclass; the class is abstract because it is merged into PlayerPatch rather
 * than created.
 */
@Mixin(PlayerPatch.class)
public abstract class PlayerPatchMixin extends LivingEntityPatch {

    @OnlyIn(Dist.CLIENT)
    @Inject(method = "initAnimator(Lyesman/epicfight/api/animation/Animator;)V",
            at = @At("HEAD"), cancellable = true, remap = false)
    private void onInitAnimator(Animator animator, CallbackInfo ci) {
        if (EFXConfig.overwrite()) {
            // Calls the superclass setup directly, bypassing PlayerPatch's own initAnimator body,
            // which the cancel below keeps from running.
            super.initAnimator(animator);

            // Cancelling only flags the callback, so the registration below still runs before the
            // handler returns; without the cancel PlayerPatch's original body would run after this
            // handler.
            ci.cancel();

            epicfight_animation$InitAnimator(animator);
        }
    }

    @Unique
    private void epicfight_animation$InitAnimator(Animator animator) {
        // Locomotion and posture motions use AnimationsX; the entries from DIGGING down take Epic
        // Fight's stock Animations.
        animator.addLivingAnimation(LivingMotions.IDLE, AnimationsX.BIPED_IDLE);
        animator.addLivingAnimation(LivingMotions.WALK, AnimationsX.BIPED_WALK);
        animator.addLivingAnimation(LivingMotions.RUN, AnimationsX.BIPED_RUN);
        animator.addLivingAnimation(LivingMotions.SNEAK, AnimationsX.BIPED_SNEAK);
        animator.addLivingAnimation(LivingMotions.SWIM, AnimationsX.BIPED_SWIM);
        animator.addLivingAnimation(LivingMotions.FLOAT, AnimationsX.BIPED_FLOAT);
        animator.addLivingAnimation(LivingMotions.KNEEL, AnimationsX.BIPED_KNEEL);
        animator.addLivingAnimation(LivingMotions.FALL, AnimationsX.BIPED_FALL);
        animator.addLivingAnimation(LivingMotions.MOUNT, AnimationsX.BIPED_MOUNT);
        animator.addLivingAnimation(LivingMotions.SIT, AnimationsX.BIPED_SIT);
        animator.addLivingAnimation(LivingMotions.FLY, AnimationsX.BIPED_FLYING);
        animator.addLivingAnimation(LivingMotions.DEATH, AnimationsX.BIPED_DEATH);
        animator.addLivingAnimation(LivingMotions.JUMP, AnimationsX.BIPED_JUMP);
        animator.addLivingAnimation(LivingMotions.CLIMB, AnimationsX.BIPED_CLIMBING);
        animator.addLivingAnimation(LivingMotions.SLEEP, AnimationsX.BIPED_SLEEPING);
        animator.addLivingAnimation(LivingMotions.CREATIVE_FLY, AnimationsX.BIPED_CREATIVE_FLYING);
        animator.addLivingAnimation(LivingMotions.CREATIVE_IDLE, AnimationsX.BIPED_CREATIVE_IDLE);
        animator.addLivingAnimation(LivingMotions.DIGGING, Animations.BIPED_DIG);

        animator.addLivingAnimation(LivingMotions.AIM, Animations.BIPED_BOW_AIM);
        animator.addLivingAnimation(LivingMotions.SHOT, Animations.BIPED_BOW_SHOT);

        animator.addLivingAnimation(LivingMotions.DRINK, Animations.BIPED_DRINK);
        animator.addLivingAnimation(LivingMotions.EAT, Animations.BIPED_EAT);
        animator.addLivingAnimation(LivingMotions.SPECTATE, Animations.BIPED_SPYGLASS_USE);
    }

    /**
     * @reason Override hit animation
     */
    @Inject(method = "getHitAnimation(Lyesman/epicfight/world/damagesource/StunType;)Lyesman/epicfight/api/animation/AnimationManager$AnimationAccessor;",
            at = @At("HEAD"), cancellable = true, remap = false)
    private void onGetHitAnimation(StunType stunType, CallbackInfoReturnable<AnimationManager.AnimationAccessor<? extends StaticAnimation>> cir) {
        // Checked before the stun type, so while m_20202_() on the wrapped entity is non-null
        // every stun type, NONE included, gets the mounted hit animation.
        if (this.original.m_20202_() != null) {
            cir.setReturnValue(Animations.BIPED_HIT_ON_MOUNT);
            return;
        }

        switch(stunType) {
            //攻击理智，击退，眼花
            case LONG:
                cir.setReturnValue(Animations.BIPED_HIT_LONG);
                break;
            //僵直
            case SHORT:
                // A fresh draw happens on each SHORT stun, so repeated hits can show different
                // animations.
                AnimationManager.AnimationAccessor<? extends StaticAnimation> randomHitAnimation =
                        epicfight_animation$getRandomShortHitAnimation();
                cir.setReturnValue(randomHitAnimation);
                break;
            // HOLD always gets the first short hit, never one of the extra variants.
            case HOLD:
                cir.setReturnValue(Animations.BIPED_HIT_SHORT);
                break;
            case KNOCKDOWN:
                cir.setReturnValue(Animations.BIPED_KNOCKDOWN);
                break;
            case NEUTRALIZE:
                cir.setReturnValue(Animations.BIPED_COMMON_NEUTRALIZED);
                break;
            case FALL:
                cir.setReturnValue(Animations.BIPED_LANDING);
                break;
            // A null result still cancels the original method, so PlayerPatch's own mapping never
            // runs for NONE or any unlisted type.
            case NONE:
                cir.setReturnValue(null);
                break;
            default:
                cir.setReturnValue(null);
                break;
        }
    }

    @Unique
    private AnimationManager.AnimationAccessor<? extends StaticAnimation> epicfight_animation$getRandomShortHitAnimation() {
        // Math.random() is in [0, 1), so the product lies in [0, 4) and the cast truncates it to 0
        // through 3; for example 0.73 gives 2.92, index 2, BIPED_HIT_SHORT3.
        int randomIndex = (int) (Math.random() * 4);

        return switch (randomIndex) {
            case 0 -> Animations.BIPED_HIT_SHORT;
            case 1 -> ExtraAnimations.BIPED_HIT_SHORT2;
            case 2 -> ExtraAnimations.BIPED_HIT_SHORT3;
            case 3 -> ExtraAnimations.BIPED_HIT_SHORT4;
            // Unreachable for indexes 0 to 3; it is present because a switch expression over an
            // int needs a default.
            default -> Animations.BIPED_HIT_SHORT;
        };
    }
}
