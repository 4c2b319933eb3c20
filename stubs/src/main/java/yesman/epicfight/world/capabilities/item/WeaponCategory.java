// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.capabilities.item;

/** The kind of weapon an item is. */
public interface WeaponCategory {
}
