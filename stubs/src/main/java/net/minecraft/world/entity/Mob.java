// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** A creature that moves and attacks on its own. */
public class Mob extends LivingEntity {
    public Mob(Level level) {
        super(level);
    }
}
