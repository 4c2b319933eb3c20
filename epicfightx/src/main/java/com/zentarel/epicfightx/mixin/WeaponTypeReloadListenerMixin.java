/*
 * Passes Epic Fight's static weapon-type preset map to WeaponCapabilityPresetsX once the default
 * types have been registered, then logs that this happened. The map links each weapon type id to a
 * function that builds a capability builder for an item.
 */
package com.zentarel.epicfightx.mixin;

import com.zentarel.epicfightx.EpicFightExtraMod;
import com.zentarel.epicfightx.capabilities.item.WeaponCapabilityPresetsX;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.WeaponTypeReloadListener;

@Mixin(value = WeaponTypeReloadListener.class, remap = false)
public abstract class WeaponTypeReloadListenerMixin {
    /**
     * Shadowing gives direct access to the listener's private static map, which is the one the
     * replacement call works on.
     */
    @Shadow
    @Final
    private static Map<ResourceLocation, Function<Item, ? extends CapabilityItem.Builder<?>>> PRESETS;

    /**
     * Hooking RETURN means the map already holds everything registerDefaultWeaponTypes put in when
     * it is handed on.
     */
    @Inject(method = "registerDefaultWeaponTypes", at = @At("RETURN"))
    private static void efx$replaceEpicFightWeaponTypes(CallbackInfo ci) {
        WeaponCapabilityPresetsX.replaceEpicFightWeaponTypes(PRESETS);
        EpicFightExtraMod.LOGGER.info("EFX: Replaced Epic Fight weapon type presets after default export");
    }
}
