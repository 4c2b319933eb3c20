/*
 * Provides a helper that builds damage-type tag keys and two extra-damage definitions whose
 * amounts come from their first parameter; neither definition adds tooltip lines.
 */
package com.zentarel.epicfightx.gameassets;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;

import yesman.epicfight.world.damagesource.ExtraDamageInstance;

public class EFXExtraDamageInstance {
    /**
     * The tag's path goes under the "epicfightx" namespace.
     */
    public static TagKey<DamageType> createDamageType(String path) {
        // For example, "slash" becomes the tag id epicfightx:slash.
        return TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath("epicfightx", path));
    }

    /**
     * Returns params[0] unchanged as flat bonus damage, ignoring the attacker, item and base
     * damage, so callers must pass at least one parameter.
     */
    public static final ExtraDamageInstance.ExtraDamage EXTRA_DAMAGE = new ExtraDamageInstance.ExtraDamage(
            (attacker, itemstack, target, baseDamage, params) -> params[0],
            (itemstack, tooltips, baseDamage, params) -> {
            });

    public static final ExtraDamageInstance.ExtraDamage MAX_HEALTH_PERCENTAGE_DAMAGE = new ExtraDamageInstance.ExtraDamage(
            (attacker, itemstack, target, baseDamage, params) -> {
                float damagePercentage = params[0];
                float maxHealth = target.getMaxHealth();
                // Damage scales with the target, so a parameter of 0.1 against a target with 40
                // max health gives 4.0.
                return maxHealth * damagePercentage;
            }, (itemstack, tooltips, baseDamage, params) -> {
            });

}
