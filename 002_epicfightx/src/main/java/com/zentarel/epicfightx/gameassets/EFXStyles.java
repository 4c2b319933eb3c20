/*
 * Adds two weapon styles, each recording whether the off-hand item may be used.
 */
package com.zentarel.epicfightx.gameassets;

import yesman.epicfight.world.capabilities.item.Style;

public enum EFXStyles implements Style {

    GREATSWORD_DAGGER(true),
    SCYTHE(false);

    final boolean canUseOffhand;
    final int id;

    private EFXStyles(boolean canUseOffhand) {
        this.canUseOffhand = canUseOffhand;
        // The id comes from the shared Style enum manager instead of ordinal(), which restarts at
        // 0 in every enum and would clash across Style enums.
        this.id = Style.ENUM_MANAGER.assign(this);
    }

    @Override
    public int universalOrdinal() {
        return this.id;
    }

    @Override
    public boolean canUseOffhand() {
        return this.canUseOffhand;
    }
}
