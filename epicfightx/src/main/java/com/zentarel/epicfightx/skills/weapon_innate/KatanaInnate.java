package com.zentarel.epicfightx.skills.weapon_innate;

import com.zentarel.epicfightx.skills.EFXWeaponInnateBase;

/**
 * The katana's innate skill, the holder of the SHEATH_FORM, ATTACK_COUNT and ATTACK_COUNT_SNAPSHOT
 * data keys; all its behaviour comes from EFXWeaponInnateBase and the builder.
 */
public class KatanaInnate extends EFXWeaponInnateBase {
    /**
     * Passes the builder straight to the base; this class adds no behaviour of its own.
     */
    public KatanaInnate(EFXWeaponInnateBase.Builder builder) {
        super(builder);
    }
}
