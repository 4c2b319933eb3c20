// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.core.particles;

import org.joml.Vector3f;

/** A coloured dust particle. */
public record DustParticleOptions(Vector3f color, float scale) implements ParticleOptions {
    @Override
    public ParticleType<?> getType() {
        return ParticleTypes.DUST;
    }
}
