/*
 * Declares the mod's particle types in a deferred register under the epicfightx namespace; the
 * holders only resolve once PARTICLES has been registered with the mod event bus. Most entries are
 * hit particles, and they differ mainly in how a spawn position is chosen: at the attacker's right
 * tool joint, at its right hand, at a random point inside the bounding box, or whatever the
 * one-argument HitParticleType constructor uses.
 */
package com.zentarel.epicfightx.client.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.particle.HitParticleType;

@SuppressWarnings("unchecked")
public class EFXParticles {

    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(Registries.PARTICLE_TYPE, "epicfightx");

    /**
     * Each registration passes a factory lambda, so the HitParticleType is built only when the
     * registry fires, and the armature lookup inside the joint supplier runs later still, when a
     * particle is positioned.
     */
    public static final DeferredHolder<ParticleType<?>, HitParticleType> HIT_PARTICLE_1 = PARTICLES.register("hit_particle1", () -> new HitParticleType(true,
            EFXHitParticleTypes.onJointPos(() -> Armatures.BIPED.get().rightToolJoint()), HitParticleType.ZERO));

    /**
     * Same setup as HIT_PARTICLE_1, but anchored at the handR joint instead of the right tool
     * joint.
     */
    public static final DeferredHolder<ParticleType<?>, HitParticleType> HIT_BLOODY_MAGIC = PARTICLES.register("hit_bloody_magic", () -> new HitParticleType(true,
            EFXHitParticleTypes.onJointPos(() -> Armatures.BIPED.get().handR), HitParticleType.ZERO));

    /**
     * Built with the one-argument constructor, so its position and argument functions are
     * HitParticleType's defaults rather than the ones chosen above.
     */
    public static final DeferredHolder<ParticleType<?>, HitParticleType> HIT_SLASH = PARTICLES.register("hit_slash", () -> new HitParticleType(true));

    /**
     * The three bloody-slash types share identical settings; only their registry names differ.
     */
    public static final DeferredHolder<ParticleType<?>, HitParticleType> HIT_BLOODY_SLASH_1 = PARTICLES.register("hit_bloody_slash_1", () -> new HitParticleType(true,
            HitParticleType.RANDOM_WITHIN_BOUNDING_BOX, HitParticleType.ZERO));

    public static final DeferredHolder<ParticleType<?>, HitParticleType> HIT_BLOODY_SLASH_2 = PARTICLES.register("hit_bloody_slash_2", () -> new HitParticleType(true,
            HitParticleType.RANDOM_WITHIN_BOUNDING_BOX, HitParticleType.ZERO));

    public static final DeferredHolder<ParticleType<?>, HitParticleType> HIT_BLOODY_SLASH_3 = PARTICLES.register("hit_bloody_slash_3", () -> new HitParticleType(true,
            HitParticleType.RANDOM_WITHIN_BOUNDING_BOX, HitParticleType.ZERO));

    /**
     * For SimpleParticleType the true argument is the vanilla override-limiter flag, which lets
     * the particle spawn even when the client's particle setting or distance check would otherwise
     * drop it.
     */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> SOUL_AFTERIMAGE = PARTICLES.register("soul_afterimage", () -> new SimpleParticleType(true));
}
