package com.zentarel.epicfightx.utils;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class EFXItemData {
    /**
     * Reads an int from the stack's custom data, where EFXAnimationEvents writes it; 0 when absent.
     */
    public static int getInt(ItemStack stack, String key) {
        // A stack with no custom data falls back to CustomData.EMPTY, so the read never needs a
        // null check.
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getInt(key);
    }
}
