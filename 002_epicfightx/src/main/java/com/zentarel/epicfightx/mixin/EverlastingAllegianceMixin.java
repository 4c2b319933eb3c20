/*
 * When EFXConfig.overwrite() is true, hands the static setter and getter for the skill's
 * thrown-trident entity id to EverlastingAllegianceX at method head and skips the original bodies;
 * when false, both run unchanged. Both hooks test the same flag, so an id is read back from the
 * store it was written to.
 */
package com.zentarel.epicfightx.mixin;

import com.zentarel.epicfightx.EFXConfig;
import com.zentarel.epicfightx.skills.weapon_innate.EverlastingAllegianceX;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.weaponinnate.EverlastingAllegiance;

@Mixin(EverlastingAllegiance.class)
public class EverlastingAllegianceMixin {

    @Inject(method = "setThrownTridentEntityId", at = @At("HEAD"), cancellable = true, remap = false)
    private static void efx$setThrownTridentEntityId(SkillContainer skillContainer, int entityId, CallbackInfo ci) {
        if (EFXConfig.overwrite()) {
            EverlastingAllegianceX.setThrownTridentEntityId(skillContainer, entityId);
            ci.cancel();
        }
    }

    @Inject(method = "getThrownTridentEntityId", at = @At("HEAD"), cancellable = true, remap = false)
    private static void efx$getThrownTridentEntityId(SkillContainer skillContainer, CallbackInfoReturnable<Integer> cir) {
        if (EFXConfig.overwrite()) {
            // Setting a return value on a cancellable returnable callback also cancels the method,
            // so no explicit cancel is needed here.
            cir.setReturnValue(EverlastingAllegianceX.getThrownTridentEntityId(skillContainer));
        }
    }
}
