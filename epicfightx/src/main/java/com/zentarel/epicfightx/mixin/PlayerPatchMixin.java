/*
 * Replaces the player's living-motion animations and hit reactions on top of Epic Fight's player
 * patch. On the client, initAnimator is taken over: the base LivingEntityPatch setup runs,
 * PlayerPatch's own body is skipped, and this mod's motion table is registered instead.
 * getHitAnimation is also taken over at its start, so its result always comes from this mixin.
 * Short stuns can pick a random hit animation when the config option allows it.
 */
package com.zentarel.epicfightx.mixin;

import com.zentarel.epicfightx.EFXConfig;
import com.zentarel.epicfightx.gameassets.animations.AnimationsX;
import com.zentarel.epicfightx.gameassets.animations.ExtraAnimations;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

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

@Mixin(PlayerPatch.class)
public abstract class PlayerPatchMixin extends LivingEntityPatch {
    protected PlayerPatchMixin(LivingEntity original) {
        super(original);
    }

    @OnlyIn(Dist.CLIENT)
    @Inject(method = "initAnimator(Lyesman/epicfight/api/animation/Animator;)V", at = @At("HEAD"),
            cancellable = true, remap = false)
    private void onInitAnimator(Animator animator, CallbackInfo ci) {
        // Inside a mixin, super resolves to PlayerPatch's parent, so this runs LivingEntityPatch's
        // setup and skips PlayerPatch's own motion registrations.
        super.initAnimator(animator);
        // Cancelling only takes effect when this handler returns, so the registrations below still
        // run; without it, PlayerPatch's original body would run afterwards and register its
        // animations too.
        ci.cancel();
        epicfight_animation$InitAnimator(animator);
    }

    @Unique
    private void epicfight_animation$InitAnimator(Animator animator) {
        // Basic movement, fall, death, jump, climb, sleep and creative motions use this mod's
        // replacements.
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
        // Digging, bow aim and shot, drinking, eating and spyglass use keep Epic Fight's stock
        // animations.
        animator.addLivingAnimation(LivingMotions.DIGGING, Animations.BIPED_DIG);
        animator.addLivingAnimation(LivingMotions.AIM, Animations.BIPED_BOW_AIM);
        animator.addLivingAnimation(LivingMotions.SHOT, Animations.BIPED_BOW_SHOT);
        animator.addLivingAnimation(LivingMotions.DRINK, Animations.BIPED_DRINK);
        animator.addLivingAnimation(LivingMotions.EAT, Animations.BIPED_EAT);
        animator.addLivingAnimation(LivingMotions.SPECTATE, Animations.BIPED_SPYGLASS_USE);
    }

    @Inject(method = "getHitAnimation(Lyesman/epicfight/world/damagesource/StunType;)Lyesman/epicfight/api/animation/AnimationManager$AnimationAccessor;",
            at = @At("HEAD"), cancellable = true, remap = false)
    private void onGetHitAnimation(StunType stunType, CallbackInfoReturnable<AnimationManager.AnimationAccessor<? extends StaticAnimation>> cir) {
        // Being on any vehicle takes priority over the stun type, so a mounted player always gets
        // the mounted hit animation.
        if (this.original.getVehicle() != null) {
            cir.setReturnValue(Animations.BIPED_HIT_ON_MOUNT);
            return;
        }
        // Every branch sets a return value, so the original method never runs. HOLD reuses the
        // stock short hit, and NONE or any other value yields null.
        switch (stunType) {
            case LONG -> cir.setReturnValue(Animations.BIPED_HIT_LONG);
            case SHORT -> {
                // This is the only stun type that goes through the config-dependent random pick.
                AnimationManager.AnimationAccessor<? extends StaticAnimation> randomHitAnimation = epicfight_animation$getRandomShortHitAnimation();
                cir.setReturnValue(randomHitAnimation);
            }
            case HOLD -> cir.setReturnValue(Animations.BIPED_HIT_SHORT);
            case KNOCKDOWN -> cir.setReturnValue(Animations.BIPED_KNOCKDOWN);
            case NEUTRALIZE -> cir.setReturnValue(Animations.BIPED_COMMON_NEUTRALIZED);
            case FALL -> cir.setReturnValue(Animations.BIPED_LANDING);
            case NONE -> cir.setReturnValue(null);
            default -> cir.setReturnValue(null);
        }
    }

    @Unique
    private AnimationManager.AnimationAccessor<? extends StaticAnimation> epicfight_animation$getRandomShortHitAnimation() {
        if (EFXConfig.REPLACE_PLAYER_STUNANIMATION.get()) {
            // Math.random() is in [0, 1), so the product is in [0, 4) and truncation gives 0 to 3
            // with equal chance. For example, 0.6 gives 2.4, then 2, then SHORT3.
            int randomIndex = (int) (Math.random() * 4);
            return switch (randomIndex) {
                case 1 -> ExtraAnimations.BIPED_HIT_SHORT2;
                case 2 -> ExtraAnimations.BIPED_HIT_SHORT3;
                case 3 -> ExtraAnimations.BIPED_HIT_SHORT4;
                // Index 0 lands here and yields this mod's own short hit rather than the stock
                // one.
                default -> AnimationsX.BIPED_HIT_SHORT;
            };
        }
        // With the option off, this is Epic Fight's stock short hit, so SHORT behaves the same as
        // HOLD.
        return Animations.BIPED_HIT_SHORT;
    }
}
