// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.event.types.entity;

import net.minecraft.world.damagesource.DamageSource;

import yesman.epicfight.api.event.LivingEntityPatchEvent;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public abstract class TakeDamageEvent extends LivingEntityPatchEvent {
    private final DamageSource damageSource;

    protected TakeDamageEvent(LivingEntityPatch<?> entityPatch, DamageSource damageSource) {
        super(entityPatch);
        this.damageSource = damageSource;
    }

    public DamageSource getDamageSource() {
        return this.damageSource;
    }

    public static class Income extends TakeDamageEvent {
        public Income(LivingEntityPatch<?> entityPatch, DamageSource damageSource) {
            super(entityPatch, damageSource);
        }
    }
}
