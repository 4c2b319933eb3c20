/*
 * Client-side hit flash whose image is picked again from its age on every tick until it expires.
 * The provider holds the sprite set the particle type was registered with, hands that same set to
 * each particle it makes and ignores the speed arguments.
 */
package com.zentarel.epicfightx.client.particle.custom;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import yesman.epicfight.particle.HitParticleType;

/**
 * A hit flash at the attacker's tool: its images play one per tick, so it lives as many ticks as
 * its sprite set has images.
 */
@OnlyIn(Dist.CLIENT)
public class EFXHitParticle1 extends TextureSheetParticle {
    private final SpriteSet sprites;

    protected EFXHitParticle1(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
        super(level, x, y, z);
        this.sprites = sprites;
        // With 8 images the flash is removed after 8 ticks, and setSpriteFromAge maps the age
        // against this lifetime onto the set.
        this.lifetime = sprites.size();
        this.quadSize = 1.0F;
        // Picks the first image now, so the particle already has a sprite before its first tick.
        this.setSpriteFromAge(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        // Runs after super.tick has advanced the age and possibly removed the particle, so the
        // image shown matches the new age.
        this.setSpriteFromAge(this.sprites);
    }

    public static class Provider implements ParticleProvider<HitParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(HitParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new EFXHitParticle1(level, x, y, z, this.sprites);
        }
    }
}
