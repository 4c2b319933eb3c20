/*
 * Ties this mod's skills to Epic Fight's skills of the same path. Datapack parameters loaded for
 * an epicfight skill are passed on to its epicfightx twin, and epicfightx skills reuse Epic
 * Fight's translation keys and texture namespace.
 */
package com.zentarel.epicfightx.mixin;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import yesman.epicfight.registry.EpicFightRegistries;
import yesman.epicfight.skill.Skill;

@Mixin(Skill.class)
public abstract class SkillMixin {
    @Shadow(remap = false) public abstract ResourceLocation getRegistryName();
    
    // Forwards the datapack parameters of an Epic Fight skill to the same-named skill of this mod.
    @Inject(at = @At("HEAD"), method = "loadDatapackParameters", remap = false)
    private void efx$setParams(CompoundTag parameters, CallbackInfo ci) {
        // The nested call below runs on an epicfightx skill, so this namespace check also keeps it
        // from forwarding again.
        if (this.getRegistryName().getNamespace().equals("epicfight")) {
            // The lookup matches on path only, so an epicfight skill with no twin gets null and is
            // skipped. The handler doesn't cancel, so the original loading still runs afterwards.
            Skill newSkill = EpicFightRegistries.SKILL.get(ResourceLocation.fromNamespaceAndPath("epicfightx", this.getRegistryName().getPath()));
            if (newSkill != null) {
                newSkill.loadDatapackParameters(parameters);
            }
        }
    }
    
    @Inject(method = "getTranslationKey", at = @At("HEAD"), cancellable = true, remap = false)
    private void efx$getTranslationKey(CallbackInfoReturnable<String> cir) {
        if (this.getRegistryName().getNamespace().equals("epicfightx")) {
            // For example, epicfightx:xyz gives skill.epicfight.xyz. Skills in other namespaces
            // fall through to the original key.
            cir.setReturnValue(String.format("skill.%s.%s", "epicfight", this.getRegistryName().getPath()));
        }
    }
    
    @Inject(method = "getSkillTexture", at = @At("RETURN"), cancellable = true, remap = false)
    private void efx$getSkillTexture(CallbackInfoReturnable<ResourceLocation> cir) {
        // This runs at RETURN, so only the namespace of the computed texture is swapped and the
        // path is kept unchanged.
        ResourceLocation rl = cir.getReturnValue();
        if (rl.getNamespace().equals("epicfightx")) {
            cir.setReturnValue(ResourceLocation.fromNamespaceAndPath("epicfight", rl.getPath()));
        }
    }
}
