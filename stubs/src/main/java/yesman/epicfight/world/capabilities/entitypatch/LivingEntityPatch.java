// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.capabilities.entitypatch;

import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.model.armature.Armature;

/** The combat mod's state for a living entity. */
public abstract class LivingEntityPatch<T extends LivingEntity> {
    protected T original;
    protected final Animator animator = new Animator();

    protected LivingEntityPatch(T original) {
        this.original = original;
    }

    public T getOriginal() {
        return this.original;
    }

    public Animator getAnimator() {
        return this.animator;
    }

    public Armature getArmature() {
        return Armatures.BIPED.get();
    }

    public float getYRot() {
        return this.original.getYRot();
    }
}
