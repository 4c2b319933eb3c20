/*
 * Defines a katana that behaves as Epic Fight's uchigatana and adds that weapon's attribute
 * modifiers to the caller's properties.
 */
package com.zentarel.epicfightx.item.custom;

import net.minecraft.world.item.Item;

import yesman.epicfight.world.item.UchigatanaItem;

public class KatanaItem extends UchigatanaItem {
    public KatanaItem(Item.Properties pProperties) {
        super(pProperties.attributes(UchigatanaItem.createUchigatanaAttributes()));
    }
}
