// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.registry.entries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DeferredHolder;

import yesman.epicfight.particle.HitParticleType;

public class EpicFightParticles {
    public static final DeferredHolder<ParticleType<?>, HitParticleType> HIT_BLUNT = register("hit_blunt", new HitParticleType(true));
    public static final DeferredHolder<ParticleType<?>, HitParticleType> HIT_BLADE = register("hit_blade", new HitParticleType(true));
    public static final DeferredHolder<ParticleType<?>, HitParticleType> EVISCERATE = register("eviscerate", new HitParticleType(true));
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> WHITE_AFTERIMAGE = register("white_afterimage", new SimpleParticleType(true));

    /**
     * Registers straight into the vanilla particle type registry as soon as the class loads,
     * unlike the combat mod, which queues its particle types on a NeoForge DeferredRegister.
     */
    private static <T extends ParticleType<?>> DeferredHolder<ParticleType<?>, T> register(String path, T type) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("epicfight", path);
        Registry.register(BuiltInRegistries.PARTICLE_TYPE, id, type);
        return DeferredHolder.create(ResourceKey.create(Registries.PARTICLE_TYPE, id));
    }
}
