/*
 * Defines an extra-damage entry whose amount is a fraction of the target's maximum health, not of
 * the attack's damage.
 */
package com.zentarel.epicfightx.gameassets;

import yesman.epicfight.world.damagesource.ExtraDamageInstance;

public class EFXExtraDamageInstance {

    /**
     * params[0] is the fraction and must be present, or the array read throws. With 0.1 and a
     * value of 20 from m_21233_, the extra damage is 2. baseDamage is ignored.
     */
    public static final ExtraDamageInstance.ExtraDamage MAX_HEALTH_PERCENTAGE_DAMAGE = new ExtraDamageInstance.ExtraDamage(
            (attacker, itemstack, target, baseDamage, params) -> {
                float damagePercentage = params[0];
                float maxHealth = target.m_21233_();
                return maxHealth * damagePercentage;
            }, (itemstack, info, baseDamage, params) -> {});
}
