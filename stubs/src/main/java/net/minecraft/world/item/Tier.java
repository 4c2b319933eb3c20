// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.world.item;

/** A tool material. */
public interface Tier {
    /**
     * Lacks Minecraft's repair ingredient and block rules.
     */
    int getUses();

    float getSpeed();

    float getAttackDamageBonus();

    int getEnchantmentValue();
}
