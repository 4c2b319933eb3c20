// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

/** A creature that moves and attacks on its own. */
public class Mob extends LivingEntity {
    private final PathNavigation navigation = new PathNavigation();
    private LivingEntity target;

    public Mob(Level level) {
        super(level);
    }

    /** The client's copy of a mob keeps the id the server gave it. */
    public Mob(int id, Level level) {
        super(id, level);
    }

    public PathNavigation getNavigation() {
        return this.navigation;
    }

    public LivingEntity getTarget() {
        return this.target;
    }

    public void setTarget(LivingEntity target) {
        // No target-change event is posted here, unlike NeoForge.
        this.target = target;
    }
}
