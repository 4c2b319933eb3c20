// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.event.types.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.event.LivingEntityPatchEvent;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/** Posted to the killer when an entity it hurt dies. */
public class KillEntityEvent extends LivingEntityPatchEvent {
    private final LivingEntity killed;
    private final DamageSource damageSource;

    public KillEntityEvent(LivingEntityPatch<?> entityPatch, LivingEntity killed, DamageSource damageSource) {
        super(entityPatch);
        this.killed = killed;
        this.damageSource = damageSource;
    }

    public DamageSource getDamageSource() {
        return this.damageSource;
    }
}
