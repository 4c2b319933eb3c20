/*
 * Adds weapon styles for Epic Fight, each one flagging whether the off hand may be used.
 */
package com.zentarel.epicfightx.gameassets;

import yesman.epicfight.world.capabilities.item.Style;

public enum EFXStyles implements Style {
    GREATSWORD_DAGGER(true),
    DUAL_GREATSWORD(true),
    SCYTHE(false),
    MODAO(false),
    KATANA(false),
    KATANA_SHEATH(false);

    final boolean canUseOffhand;
    final int id;

    EFXStyles(boolean canUseOffhand) {
        // At construction, each constant takes a global id from the shared style manager, and
        // universalOrdinal returns that id.
        this.id = Style.ENUM_MANAGER.assign(this);
        this.canUseOffhand = canUseOffhand;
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
