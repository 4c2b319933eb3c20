/*
 * Replaces Epic Fight's static accessors for a skill container's thrown trident entity id with
 * EverlastingAllegianceX. Both reads and writes go to that one store, and the original method
 * bodies never run.
 */
package com.zentarel.epicfightx.mixin;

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

    /**
     * Delegates the write, then cancels so the original setter does not also store the id.
     */
    @Inject(method = "setThrownTridentEntityId", at = @At("HEAD"), cancellable = true, remap = false)
    private static void efx$setThrownTridentEntityId(SkillContainer skillContainer, int entityId, CallbackInfo ci) {
        EverlastingAllegianceX.setThrownTridentEntityId(skillContainer, entityId);
        ci.cancel();
    }

    /**
     * Setting a return value on a cancellable callback also cancels the original getter, so reads
     * match what the redirected setter stored.
     */
    @Inject(method = "getThrownTridentEntityId", at = @At("HEAD"), cancellable = true, remap = false)
    private static void efx$getThrownTridentEntityId(SkillContainer skillContainer, CallbackInfoReturnable<Integer> cir) {
        cir.setReturnValue(EverlastingAllegianceX.getThrownTridentEntityId(skillContainer));
    }
}
