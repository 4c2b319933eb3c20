// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
