/*
 * Holds the mod's mob effect deferred register and the single speed effect entry.
 */
package com.zentarel.epicfightx.registries;

import com.zentarel.epicfightx.mobeffects.EFXSpeedEffect;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class EFXMobEffectRegistry {
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, "epicfightx");

    /**
     * EFXSpeedEffect::new is called when the register fires, and the holder resolves to that
     * instance afterwards.
     */
    public static final DeferredHolder<MobEffect, MobEffect> EFX_SPEED =
            EFFECTS.register("efx_speed", EFXSpeedEffect::new);
}
