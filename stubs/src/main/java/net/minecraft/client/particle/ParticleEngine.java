// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.client.particle;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Makes and ticks the client's particles. A sprite-set particle's images come from its definition,
 * assets/<ns>/particles/<name>.json, whose textures lie under assets/<ns>/textures/particle/.
 */
public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
        this.providers.put(type, provider);
    }

    public SpriteSet loadSpriteSet(ParticleType<?> type) {
        ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        for (JsonElement texture : readJson("assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json").getAsJsonObject().getAsJsonArray("textures")) {
            ResourceLocation name = ResourceLocation.parse(texture.getAsString());
            if (ParticleEngine.class.getClassLoader().getResource("assets/" + name.getNamespace() + "/textures/particle/" + name.getPath() + ".png") == null) {
                throw new IllegalStateException("Missing texture " + name + " of particle " + id);
            }
            sprites.add(new TextureAtlasSprite(name));
        }
        return new SpriteSet() {
            @Override
            public TextureAtlasSprite get(int age, int lifetime) {
                // Picks index age * size / lifetime, clamped to the last sprite, while the game
                // uses age * (size - 1) / lifetime, so with 4 sprites, age 4 and lifetime 8 this
                // gives sprite 2 where the game gives sprite 1.
                return sprites.get(Math.min(age * sprites.size() / Math.max(lifetime, 1), sprites.size() - 1));
            }

            @Override
            public int size() {
                return sprites.size();
            }
        };
    }

    private static JsonElement readJson(String path) {
        try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException("Missing particle definition " + path);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The particle the type's provider makes, added to the live ones; null when it makes none. */
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle createParticle(T options, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        ParticleProvider<T> provider = (ParticleProvider<T>) this.providers.get(options.getType());
        Particle particle = provider == null ? null : provider.createParticle(options, level, x, y, z, xSpeed, ySpeed, zSpeed);
        if (particle != null) {
            this.particles.add(particle);
        }
        return particle;
    }

    public ParticleProvider<?> getProvider(ParticleType<?> type) {
        return this.providers.get(type);
    }

    public List<Particle> getParticles() {
        return this.particles;
    }

    public void tick() {
        this.particles.forEach(Particle::tick);
        this.particles.removeIf(particle -> !particle.isAlive());
    }
}
