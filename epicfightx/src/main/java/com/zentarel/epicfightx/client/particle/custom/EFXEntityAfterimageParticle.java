package com.zentarel.epicfightx.client.particle.custom;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * A soul-coloured copy of an entity, left where it stood for its life.
 */
@OnlyIn(Dist.CLIENT)
public class EFXEntityAfterimageParticle extends Particle {
    private final LivingEntity entity;

    protected EFXEntityAfterimageParticle(ClientLevel level, double x, double y, double z, LivingEntity entity) {
        super(level, x, y, z);
        this.entity = entity;
        // 20 ticks, one second at the normal tick rate.
        this.lifetime = 20;
    }

    public LivingEntity getEntity() {
        return this.entity;
    }

    public static class SoulAfterImageParticleProvider implements ParticleProvider<SimpleParticleType> {
        /**
         * The sender packs the entity id into the x speed as raw long bits and lifts the position
         * by one block; without that entity in the level there is no particle.
         */
        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            // The cast keeps the low 32 bits of the long, so the id must sit in those bits. For
            // example, an id of 42 sent as the double whose bits are 42 comes back as 42.
            Entity entity = level.getEntity((int) Double.doubleToLongBits(xSpeed));
            return entity instanceof LivingEntity living ? new EFXEntityAfterimageParticle(level, x, y - 1.0, z, living) : null;
        }
    }
}
