// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.phys.Vec3;

/** Where a mob is walking to; null when it is not walking anywhere. */
public class PathNavigation {
    private Vec3 target;

    public void moveTo(Vec3 target) {
        this.target = target;
    }

    public void stop() {
        this.target = null;
    }

    public boolean isDone() {
        return this.target == null;
    }
}
