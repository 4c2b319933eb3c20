// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.event.types.entity;

import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.event.LivingEntityPatchEvent;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;

/** Posted to the attacker: when its hit arrives (Income), before it lands (Pre) and after (Post). */
public abstract class DealDamageEvent extends LivingEntityPatchEvent {
    private final LivingEntity target;
    private final EpicFightDamageSource damageSource;
    protected float damage;

    protected DealDamageEvent(LivingEntityPatch<?> entityPatch, LivingEntity target, EpicFightDamageSource damageSource, float damage) {
        super(entityPatch);
        this.target = target;
        this.damageSource = damageSource;
        this.damage = damage;
    }

    public LivingEntity getTarget() {
        return this.target;
    }

    public EpicFightDamageSource getDamageSource() {
        return this.damageSource;
    }

    public static class Income extends DealDamageEvent {
        public Income(LivingEntityPatch<?> entityPatch, LivingEntity target, EpicFightDamageSource damageSource, float damage) {
            super(entityPatch, target, damageSource, damage);
        }
    }

    public static class Pre extends DealDamageEvent {
        public Pre(LivingEntityPatch<?> entityPatch, LivingEntity target, EpicFightDamageSource damageSource, float damage) {
            super(entityPatch, target, damageSource, damage);
        }

        public float getDamage() {
            return this.damage;
        }
    }

    public static class Post extends DealDamageEvent {
        public Post(LivingEntityPatch<?> entityPatch, LivingEntity target, EpicFightDamageSource damageSource, float damage) {
            super(entityPatch, target, damageSource, damage);
        }

        /** The damage that landed, after every modifier. */
        public float getModifiedDamage() {
            return this.damage;
        }
    }
}
