/*
 * Defines a beneficial status effect that speeds up movement only through an attribute modifier,
 * because its per-tick hook is switched off.
 */
package com.zentarel.epicfightx.mobeffects;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class EFXSpeedEffect extends MobEffect {
    private static final UUID SPEED_MODIFIER_UUID = UUID.fromString("91AEAA56-376B-4498-935B-2F7F68070635");

    public EFXSpeedEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x1E90FF);
        // ADD_MULTIPLIED_TOTAL scales the final speed, so 0.1 multiplies it by 1.1. For example, a
        // total of 0.1 becomes 0.11.
        addAttributeModifier(Attributes.MOVEMENT_SPEED, ResourceLocation.fromNamespaceAndPath("epicfightx", "speed_effect"), 0.1D, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // Returning false means applyEffectTick is never called for this effect.
        return false;
    }
}
