// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.capabilities.item;

import yesman.epicfight.api.utils.ExtendableEnumManager;

/** A way of holding a weapon; each style gets a unique id across every enum that declares styles. */
public interface Style {
    ExtendableEnumManager<Style> ENUM_MANAGER = new ExtendableEnumManager<>();

    int universalOrdinal();

    boolean canUseOffhand();
}
