/*
 * Makes each WeaponInnateSkill's list of per-phase attack properties resizable once construction
 * finishes.
 */
package com.zentarel.epicfightx.mixin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.skill.weaponinnate.WeaponInnateSkill;

@Mixin(value = WeaponInnateSkill.class, remap = false)
public abstract class WeaponInnateSkillMixin {
    @Shadow
    @Final
    @Mutable
    protected List<Map<AnimationProperty.AttackPhaseProperty<?>, Object>> properties;

    // Replaces the property list with a mutable copy after construction.
    @Inject(method = "<init>", at = @At("RETURN"))
    private void efx$allowLegacyPropertyConfiguration(WeaponInnateSkill.Builder<?> builder, CallbackInfo ci) {
        // This runs at RETURN, so the constructor has already filled the field. Only the list is
        // copied: the maps inside stay the same objects.
        this.properties = new ArrayList<>(this.properties);
    }
}
