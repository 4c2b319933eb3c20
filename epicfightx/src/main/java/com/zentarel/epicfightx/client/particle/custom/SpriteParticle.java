/*
 * Client-side animated particle whose look comes from the SpriteParticleProvider that makes it.
 * The provider gathers settings through chained setters, and createParticle passes the provider
 * itself to the constructor, which reads speed, size, height offset and roll into the new
 * particle. Each tick the frame is picked again from the particle's age, and the particle is
 * removed once that age reaches frames times speed.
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
 * An animated hit effect: its frames play in order, each shown for the provider's speed in ticks,
 * at the provider's size and height offset.
 */
@OnlyIn(Dist.CLIENT)
public class SpriteParticle extends TextureSheetParticle {
    private final SpriteSet sprites;

    protected SpriteParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites, SpriteParticleProvider settings) {
        super(level, x, y + settings.yOffset, z);
        this.sprites = sprites;
        // Frame count times ticks per frame: 6 frames at speed 2 give a lifetime of 12 ticks.
        // frames comes from the provider, not from the sprite set's size.
        this.lifetime = settings.frames * settings.speed;
        // Sets the particle's collision box; the drawn size is the quadSize set on the next line.
        this.setSize(settings.width, settings.height);
        this.quadSize = settings.quadSize;
        // With randomRoll on, each particle gets its own angle in [0, 2π) radians; with it off,
        // every particle starts unrotated.
        this.roll = settings.randomRoll ? (float) (Math.random() * Math.PI * 2.0) : 0.0F;
        this.setSpriteFromAge(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        this.setSpriteFromAge(this.sprites);
    }

    /**
     * Collects the settings with chained setters; every particle it makes has them.
     */
    public static class SpriteParticleProvider implements ParticleProvider<HitParticleType> {
        private final SpriteSet sprites;
        private final int frames;
        /**
         * Defaults: one tick per frame, a unit box and quad, no height offset and no roll.
         */
        private int speed = 1;
        private float width = 1.0F;
        private float height = 1.0F;
        private float quadSize = 1.0F;
        private float yOffset;
        private boolean randomRoll;

        public SpriteParticleProvider(SpriteSet sprites, int frames) {
            this.sprites = sprites;
            this.frames = frames;
        }

        /**
         * A value of 0 gives a lifetime of 0 ticks to every particle made after the call.
         */
        public SpriteParticleProvider setSpeed(int ticksPerFrame) {
            this.speed = ticksPerFrame;
            return this;
        }

        public SpriteParticleProvider setSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public SpriteParticleProvider setQuadSize(float quadSize) {
            this.quadSize = quadSize;
            return this;
        }

        public SpriteParticleProvider setYOffset(float yOffset) {
            this.yOffset = yOffset;
            return this;
        }

        public SpriteParticleProvider setRandomRoll(boolean randomRoll) {
            this.randomRoll = randomRoll;
            return this;
        }

        @Override
        public Particle createParticle(HitParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            // Passes this provider as the settings; the constructor reads the values then, so
            // later setter calls change only particles made after them.
            return new SpriteParticle(level, x, y, z, this.sprites, this);
        }
    }
}
