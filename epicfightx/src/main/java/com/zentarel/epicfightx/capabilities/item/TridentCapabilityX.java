package com.zentarel.epicfightx.capabilities.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;

import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.item.RangedWeaponCapability;
import yesman.epicfight.world.capabilities.item.Style;

/**
 * The trident: held two-handed, as a pair of melee weapons, when both hands hold a trident, and
 * one-handed otherwise.
 */
public class TridentCapabilityX extends RangedWeaponCapability {
    public TridentCapabilityX(RangedWeaponCapability.Builder builder) {
        super(builder);
    }

    @Override
    public Style getStyle(LivingEntityPatch<?> entityPatch) {
        LivingEntity entity = entityPatch.getOriginal();
        // Both checks look for the vanilla trident item. A main-hand trident with any other
        // off-hand item, or an empty off hand, stays ONE_HAND.
        return entity.getMainHandItem().is(Items.TRIDENT) && entity.getOffhandItem().is(Items.TRIDENT) ? Styles.TWO_HAND : Styles.ONE_HAND;
    }
}
