// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/** A world: its entities, and what it would show (particles, sounds, thrown tridents) as records. */
public abstract class Level {
    private final boolean isClientSide;
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    public final List<ParticleRecord> particles = new ArrayList<>();
    public final List<SoundRecord> sounds = new ArrayList<>();
    public final List<ItemStack> thrownTridents = new ArrayList<>();

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return this.isClientSide;
    }

    /**
     * Stores the entity before posting EntityJoinLevelEvent, ignores cancelling and returns
     * nothing; the game posts first, drops a cancelled entity and returns whether it was added.
     */
    public void addFreshEntity(Entity entity) {
        this.entities.put(entity.getId(), entity);
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
    }

    public Entity getEntity(int id) {
        return this.entities.get(id);
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(this.entities.values());
    }

    public void tickEntities() {
        this.entities.values().removeIf(Entity::isRemoved);
        for (Entity entity : this.getEntities()) {
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(entity));
            entity.tick();
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
        }
    }

    public void addParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this.particles.add(new ParticleRecord(options, x, y, z, xSpeed, ySpeed, zSpeed));
    }

    /**
     * Records every sound and ignores except; the game plays it to nearby players other than that
     * one.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        this.sounds.add(new SoundRecord(sound, source, x, y, z, volume, pitch));
    }

    public void playSound(Player except, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
        this.playSound(except, x, y, z, sound.value(), source, volume, pitch);
    }

    public record ParticleRecord(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    public record SoundRecord(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
    }
}
