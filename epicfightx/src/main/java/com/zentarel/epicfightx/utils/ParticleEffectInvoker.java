/*
 * Builds Epic Fight animation events that spawn blood-red dust, soul and smoke particles around a
 * living entity. Each factory wraps a lambda in an event tied to animation time: a period for the
 * ring effect and a single instant for the eruption. Both events register for the client side and
 * also check isClientSide before casting the level to ClientLevel. All positions are offsets from
 * the entity's feet. No state is kept between calls, so each firing recomputes every position and
 * uses Math.random for the scattered parts.
 */
package com.zentarel.epicfightx.utils;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

import yesman.epicfight.api.animation.property.AnimationEvent;

public class ParticleEffectInvoker {

    /**
     * Returns an event active from start to end in animation time. Whenever the library fires it
     * in that window, it draws two rings of outward-drifting particles plus eight dust particles
     * that converge on the entity.
     */
    public static AnimationEvent.InPeriodEvent createBloodRingEffect(float start, float end) {
        return AnimationEvent.InPeriodEvent.create(start, end, (entityPatch, self, params) -> {
            if(entityPatch.getOriginal().level().isClientSide()) {
                LivingEntity entity = entityPatch.getOriginal();
                // The cast depends on the isClientSide check above, because only a client-side
                // level is a ClientLevel.
                ClientLevel level = (ClientLevel)entity.level();

                // Posición y configuración base
                Vec3 center = entity.position().add(0, 0.15, 0);
                float radius = 2.3f;

                // ANIMACIÓN DE EXPLOSIÓN DE SANGRE
                // =====================================
                // Partículas principales en anillo
                for (int ring = 0; ring < 2; ring++) {
                    // Ring 0 uses radius 2.3 * 0.9 = 2.07 with 48 particles at height -0.1. Ring 1
                    // uses radius 2.3 with 24 particles at height +0.1. Each firing therefore
                    // emits 72 ring particles.
                    float currentRadius = radius * (0.9f + ring * 0.1f);
                    int particles = 48 / (ring + 1);

                    for (int i = 0; i < particles; i++) {
                        // Angles are evenly spaced around the circle: each step is 7.5 degrees
                        // with 48 particles and 15 degrees with 24.
                        float angle = (float)(2 * Math.PI * i / particles);
                        float height = (ring - 0.5f) * 0.2f;

                        double x = currentRadius * Math.cos(angle);
                        double z = currentRadius * Math.sin(angle);

                        // Partículas en el anillo
                        Vec3 particlePos = center.add(x, height, z);

                        // Partículas que salen del anillo
                        ParticleOptions particleType;
                        // The type is chosen by index, and the modulo 3 test runs first, so
                        // indices such as 15 and 30 become dust rather than soul. In the
                        // 48-particle ring this gives 16 dust, 6 soul and 26 smoke particles.
                        if (i % 3 == 0) {
                            // Partículas grandes de sangre
                            particleType = new DustParticleOptions(new Vector3f(0.8f, 0.1f, 0.1f), 1.0f);
                        } else if (i % 5 == 0) {
                            // Partículas de alma
                            particleType = ParticleTypes.SOUL;
                        } else {
                            // Partículas de humo
                            particleType = ParticleTypes.SMOKE;
                        }

                        // Vector de movimiento - salen del anillo
                        Vec3 motion = new Vec3(
                                x * 0.05f,
                                0.02f + (ring - 0.5f) * 0.01f,
                                z * 0.05f
                        );

                        // The velocity is the ring offset scaled by 0.05, so it points radially
                        // outward. A particle at radius 2.07 moves about 0.10 horizontally, with a
                        // vertical speed of 0.015 on ring 0 and 0.025 on ring 1.
                        level.addParticle(particleType,
                                particlePos.x, particlePos.y, particlePos.z,
                                motion.x, motion.y, motion.z);
                    }
                }

                // Partículas que vuelan hacia el centro después
                for (int i = 0; i < 8; i++) {
                    // Start points are random on a band 3 to 4 blocks from the center and 0.5 to
                    // 0.8 above it.
                    float angle = (float)(2 * Math.PI * Math.random());
                    float currentRadius = 3.0f + (float)Math.random();

                    double x = currentRadius * Math.cos(angle);
                    double z = currentRadius * Math.sin(angle);
                    float height = 0.5f + (float)Math.random() * 0.3f;

                    Vec3 startPos = center.add(x, height, z);

                    // Vector hacia el centro
                    Vec3 motion = new Vec3(
                            -x * 0.1f,
                            -height * 0.05f,
                            -z * 0.1f
                    );

                    // Horizontal velocity is the negated offset times 0.1, so a particle starting
                    // 3 blocks out moves inward at 0.3, and farther particles move proportionally
                    // faster. The vertical part pulls the particle down by 5 percent of its
                    // height.
                    level.addParticle(
                            new DustParticleOptions(new Vector3f(0.9f, 0.2f, 0.2f), 1.2f),
                            startPos.x, startPos.y, startPos.z,
                            motion.x, motion.y, motion.z
                    );
                }

            }
        }, AnimationEvent.Side.CLIENT);
    }

    /**
     * Returns an event fired once at time start. It spawns a four-part burst: a random explosion,
     * six rising spirals, a ground shockwave and dust converging from a distance.
     */
    public static AnimationEvent.InTimeEvent createBloodEruption(float start) {
        return AnimationEvent.InTimeEvent.create(start, (entityPatch, self, params) -> {
            if(entityPatch.getOriginal().level().isClientSide()) {
                LivingEntity entity = entityPatch.getOriginal();
                ClientLevel level = (ClientLevel)entity.level();
                Vec3 center = entity.position().add(0, 0.3, 0);

                // === FASE 1: INICIO - EXPLOSIÓN INICIAL ===
                // Como si algo estallara de repente

                // Partículas de explosión súbita
                for (int i = 0; i < 30; i++) {
                    // Spawn offsets fall in [-0.6, 0.6) horizontally and [-0.3, 0.3) vertically.
                    // Velocities are in [-0.2, 0.2) sideways and from 0.4 to 1.0 upward.
                    double spread = 1.2;
                    Vec3 spawnPos = new Vec3(
                            center.x + (Math.random() - 0.5) * spread,
                            center.y + (Math.random() - 0.5) * spread * 0.5,
                            center.z + (Math.random() - 0.5) * spread
                    );

                    Vec3 velocity = new Vec3(
                            (Math.random() - 0.5) * 0.4,
                            Math.random() * 0.6 + 0.4,
                            (Math.random() - 0.5) * 0.4
                    );

                    // Mezcla de partículas
                    double rand = Math.random();
                    ParticleOptions particleType;
                    // A single roll splits the types into about 60 percent dust, 30 percent soul
                    // and 10 percent smoke. Soul and smoke reuse the drawn velocity, scaled to one
                    // half and to 0.3, so they rise more slowly.
                    if (rand < 0.6) {
                        // Sangre
                        particleType = new DustParticleOptions(
                                new Vector3f(0.9f, 0.1f, 0.1f), 1.2f);
                    } else if (rand < 0.9) {
                        // Espíritus
                        particleType = ParticleTypes.SOUL;
                        velocity = velocity.scale(0.5);
                    } else {
                        // Humo
                        particleType = ParticleTypes.SMOKE;
                        velocity = velocity.scale(0.3);
                    }

                    level.addParticle(particleType,
                            spawnPos.x, spawnPos.y, spawnPos.z,
                            velocity.x, velocity.y, velocity.z);
                }

                // Espirales ascendentes de sangre alrededor del centro
                for (int spiral = 0; spiral < 6; spiral++) {
                    // The constant is one third, so the base angles step by 60 degrees and the six
                    // spirals are spread evenly around the full circle.
                    float baseAngle = (float)(spiral * Math.PI * 0.33333334f);

                    for (int layer = 0; layer < 5; layer++) {
                        // Layers 0 to 4 give progress values of 0, 0.25, 0.5, 0.75 and 1. Each
                        // spiral therefore makes one full turn while its radius widens from 0.4 to
                        // 1.6 and it climbs 2.5 blocks, and the first and last layers point in the
                        // same direction.
                        float progress = layer / 4.0f;
                        double angle = baseAngle + progress * Math.PI * 2.0;
                        float currentRadius = 0.4f + progress * 1.2f;
                        float height = progress * 2.5f;

                        double x = currentRadius * Math.cos(angle);
                        double z = currentRadius * Math.sin(angle);
                        Vec3 pos = center.add(x, height, z);

                        // The velocity is the layer's unit direction times 0.15 plus a fixed 0.25
                        // upward, pushing each dust particle outward and up from its spiral point.
                        level.addParticle(
                                new DustParticleOptions(new Vector3f(0.8f, 0.15f, 0.15f), 1.0f),
                                pos.x, pos.y, pos.z,
                                Math.cos(angle) * 0.15f, 0.25, Math.sin(angle) * 0.15f
                        );

                        // Layers 0, 2 and 4 each add a slower soul particle 0.1 higher, so each
                        // firing spawns 30 spiral dust particles and 18 soul particles.
                        if (layer % 2 == 0) {
                            level.addParticle(
                                    ParticleTypes.SOUL,
                                    pos.x, pos.y + 0.1f, pos.z,
                                    Math.cos(angle) * 0.08f, 0.15f, Math.sin(angle) * 0.08f
                            );
                        }
                    }
                }

                // ANIMACIÓN DE ONDA DE CHOQUE
                // ================================
                // Simulación de onda de choque en el suelo
                for (int i = 0; i < 20; i++) {
                    double angle = Math.random() * 2 * Math.PI;
                    // The radius is drawn uniformly from 0 to 2. Combined with the center's 0.3
                    // lift, the fixed height of 0.1 places each point 0.4 above the feet.
                    double currentRadius = Math.random() * 2;
                    double x = currentRadius * Math.cos(angle);
                    double z = currentRadius * Math.sin(angle);

                    // Posición en el suelo
                    float height = 0.1f;
                    Vec3 pos = center.add(x, height, z);

                    // Partículas que parecen polvo/sangre en el suelo
                    level.addParticle(
                            new DustParticleOptions(new Vector3f(0.7f, 0.1f, 0.1f), 0.8f),
                            pos.x, pos.y, pos.z,
                            Math.cos(angle) * 0.08, 0.05, Math.sin(angle) * 0.08
                    );

                    // Humo ligero sobre el suelo
                    if (i % 4 == 0) {
                        // Smoke is added only for i = 0, 4, 8, 12 and 16, giving 5 smoke particles
                        // alongside the 20 dust particles.
                        level.addParticle(
                                ParticleTypes.SMOKE,
                                pos.x, pos.y + 0.15, pos.z,
                                Math.cos(angle) * 0.05, 0.1, Math.sin(angle) * 0.05
                        );
                    }

                    // Partículas de espíritu en el borde
                    if (i % 6 == 0) {
                        // Soul particles appear only for i = 0, 6, 12 and 18, giving 4 per firing,
                        // and they move slowest of the three ground types.
                        level.addParticle(
                                ParticleTypes.SOUL,
                                pos.x, pos.y + 0.2, pos.z,
                                Math.cos(angle) * 0.03, 0.08, Math.sin(angle) * 0.03
                        );
                    }
                }

                // ANIMACIÓN DE RESURGIMIENTO ESPIRITUAL AGRESIVO
                // =================================================
                // Espíritus/espectros atacando desde todas las direcciones
                for (int i = 0; i < 10; i++) {
                    double angle = Math.random() * 2 * Math.PI;
                    // Sources lie 2.5 to 4 blocks out and 0 to 2 blocks up. With a velocity factor
                    // of 0.15, a particle at distance 2.5 moves inward at 0.375, faster than the
                    // converging dust in the ring effect.
                    double distance = 2.5 + Math.random() * 1.5;
                    double x = distance * Math.cos(angle);
                    double z = distance * Math.sin(angle);
                    float height = (float)(Math.random() * 2);

                    Vec3 startPos = center.add(x, height, z);

                    // Vector muy directo hacia el centro
                    Vec3 motion = new Vec3(
                            -x * 0.15f,
                            -height * 0.1f,
                            -z * 0.15f
                    );

                    level.addParticle(
                            new DustParticleOptions(new Vector3f(1.0f, 0.2f, 0.2f), 1.5f),
                            startPos.x, startPos.y, startPos.z,
                            motion.x, motion.y, motion.z
                    );

                    // Añadir partículas oscuras siguiendo
                    if (Math.random() < 0.3) {
                        // About 30 percent of the sources add a soul particle at the same spot,
                        // moving at 0.7 of the dust velocity so that it trails behind.
                        level.addParticle(
                                ParticleTypes.SOUL,
                                startPos.x, startPos.y, startPos.z,
                                motion.x * 0.7, motion.y * 0.7, motion.z * 0.7
                        );
                    }
                }

            }
        }, AnimationEvent.Side.CLIENT);
    }


}
