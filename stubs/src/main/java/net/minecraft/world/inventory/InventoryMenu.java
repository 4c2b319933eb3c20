// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.world.inventory;

/** The player's own inventory, the menu that is open when no other is. */
public class InventoryMenu extends AbstractContainerMenu {
}
