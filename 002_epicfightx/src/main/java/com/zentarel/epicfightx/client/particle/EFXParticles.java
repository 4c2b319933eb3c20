/*
 * Declares the mod's particle types in a deferred register that the mod constructor attaches to
 * the mod event bus, so each supplier runs only when the particle-type registry fills. Four
 * entries are Epic Fight hit particles that differ only in where they spawn on the struck entity,
 * and the last is a plain vanilla particle type. The client provider registration reads these
 * objects with get(), which needs that registry pass to have completed.
 */
package com.zentarel.epicfightx.client.particle;

import com.zentarel.epicfightx.EpicFightExtraMod;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.particle.HitParticleType;

@Mod.EventBusSubscriber(modid = EpicFightExtraMod.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class EFXParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, EpicFightExtraMod.MOD_ID);

    /**
     * Spawn position comes from the biped right tool joint. The armature is read inside a lambda,
     * so nothing about it is resolved when the type is constructed.
     */
    public static final RegistryObject<HitParticleType> HIT_PARTICLE_1 = PARTICLES.register("hit_particle1",
            () -> new HitParticleType(true,
                    EFXHitParticleTypes.onJointPos(() -> Armatures.BIPED.get().rightToolJoint()),
                    HitParticleType.ZERO));
    public static final RegistryObject<HitParticleType> HIT_BLOODY_MAGIC = PARTICLES.register("hit_bloody_magic",
            () -> new HitParticleType(true,
                    EFXHitParticleTypes.onJointPos(() -> Armatures.BIPED.get().handR),
                    HitParticleType.ZERO));
    /**
     * Both slash types spawn at a random point inside the target's bounding box instead of on a
     * joint.
     */
    public static final RegistryObject<HitParticleType> HIT_BLOODY_SLASH_1 = PARTICLES.register("hit_bloody_slash_1",
            () -> new HitParticleType(true,
                    HitParticleType.RANDOM_WITHIN_BOUNDING_BOX,
                    HitParticleType.ZERO));
    public static final RegistryObject<HitParticleType> HIT_BLOODY_SLASH_2 = PARTICLES.register("hit_bloody_slash_2",
            () -> new HitParticleType(true,
                    HitParticleType.RANDOM_WITHIN_BOUNDING_BOX,
                    HitParticleType.ZERO));
    /**
     * True is the vanilla override-limiter flag, which lets this particle bypass the client's
     * particle limiting.
     */
    public static final RegistryObject<SimpleParticleType> SOUL_AFTERIMAGE = PARTICLES.register("soul_afterimage",
            () -> new SimpleParticleType(true));
}
