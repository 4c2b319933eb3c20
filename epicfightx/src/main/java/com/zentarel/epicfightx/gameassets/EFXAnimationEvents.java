package com.zentarel.epicfightx.gameassets;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

import yesman.epicfight.api.animation.property.AnimationEvent;

public class EFXAnimationEvents {

    /**
     * Builds an event that fires at the given animation time and writes 1 or 0 under "sheath" on
     * the main-hand item's custom data, creating the data if it is absent. It runs on both sides.
     */
    public static AnimationEvent.InTimeEvent setSheathState(float time, boolean sheath) {
        return AnimationEvent.InTimeEvent.create(time, (entityPatch, self, params) -> {
            ItemStack stack = entityPatch.getOriginal().getItemInHand(InteractionHand.MAIN_HAND);
            CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putInt("sheath", sheath ? 1 : 0));
        }, AnimationEvent.Side.BOTH);
    }

    /**
     * Same data write as the timed version, but as an event without a trigger time.
     */
    public static AnimationEvent.SimpleEvent setSheathState(boolean sheath) {
        return AnimationEvent.SimpleEvent.create((entityPatch, self, params)-> {
            ItemStack stack = entityPatch.getOriginal().getItemInHand(InteractionHand.MAIN_HAND);
            CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putInt("sheath", sheath ? 1 : 0));
        }, AnimationEvent.Side.BOTH);
    }
}
