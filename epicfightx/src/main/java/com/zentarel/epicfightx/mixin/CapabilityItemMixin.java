/*
 * Makes the base item capability always give the fist combo followed by this mod's air slash as
 * its basic attacks.
 */
package com.zentarel.epicfightx.mixin;

import com.zentarel.epicfightx.gameassets.animations.AnimationsX;
import com.google.common.collect.Lists;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

@Mixin(CapabilityItem.class)
public class CapabilityItemMixin {
    @Inject(at = @At("HEAD"), method = "getBasicAutoAttackMotions", cancellable = true, remap = false)
    private static void efx$getBasicAutoAttackMotion(CallbackInfoReturnable<List<AnimationManager.AnimationAccessor<? extends AttackAnimation>>> cir) {
        // Setting a return value on this cancellable HEAD injection ends the call before the
        // original list is built. The order is three auto attacks, then the dash attack, then the
        // air slash, and the list is mutable.
        cir.setReturnValue(Lists.newArrayList(Animations.FIST_AUTO1, Animations.FIST_AUTO2, Animations.FIST_AUTO3, Animations.FIST_DASH,
                AnimationsX.FIST_AIR_SLASH));
    }
}
