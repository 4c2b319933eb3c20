package com.zentarel.epicfightx.item.custom;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

import yesman.epicfight.world.item.WeaponItem;

/**
 * Scythe weapon item whose attack damage and speed go into the properties' attribute modifiers
 * before the properties reach the parent constructor.
 */
public class ScytheItem extends WeaponItem {
    /**
     * The attribute modifiers come from SwordItem.createAttributes, so the tier's own attack
     * damage bonus is added on top of attackDamage before the properties reach WeaponItem.
     */
    public ScytheItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, properties.attributes(SwordItem.createAttributes(tier, attackDamage, attackSpeed)));
    }
}
