/*
 * Adds nothing to EFXWeaponInnateBase; it builds from the given builder and inherits all behavior.
 */
package com.zentarel.epicfightx.skills.weapon_innate;

import com.zentarel.epicfightx.skills.EFXWeaponInnateBase;

public class GreatSwordDaggerSkill extends EFXWeaponInnateBase {
    public GreatSwordDaggerSkill(Builder builder) {
        super(builder);
    }
}
