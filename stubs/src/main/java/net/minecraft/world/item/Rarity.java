// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.world.item;

public enum Rarity {
    /**
     * No text colour, unlike Minecraft.
     */
    COMMON, UNCOMMON, RARE, EPIC
}
