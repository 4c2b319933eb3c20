// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.capabilities.entitypatch;

import net.minecraft.world.entity.Mob;

public class MobPatch<T extends Mob> extends LivingEntityPatch<T> {
    public MobPatch(T original) {
        super(original);
    }
}
