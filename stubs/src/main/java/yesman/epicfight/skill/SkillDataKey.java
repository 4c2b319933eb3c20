// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.skill;

import java.util.List;

import yesman.epicfight.api.utils.PacketBufferCodec;

/** A piece of per-player skill state: its codec, default and the skill classes that hold it. */
public class SkillDataKey<T> {
    private final PacketBufferCodec<T> codec;
    private final T defaultValue;
    private final boolean syncronizeTrackingPlayers;
    private final List<Class<? extends Skill>> owners;

    private SkillDataKey(PacketBufferCodec<T> codec, T defaultValue, boolean syncronizeTrackingPlayers, List<Class<? extends Skill>> owners) {
        this.codec = codec;
        this.defaultValue = defaultValue;
        this.syncronizeTrackingPlayers = syncronizeTrackingPlayers;
        this.owners = owners;
    }

    @SafeVarargs
    public static <T> SkillDataKey<T> createSkillDataKey(PacketBufferCodec<T> codec, T defaultValue, boolean syncronizeTrackingPlayers, Class<? extends Skill>... owners) {
        return new SkillDataKey<>(codec, defaultValue, syncronizeTrackingPlayers, List.of(owners));
    }

    public T defaultValue() {
        return this.defaultValue;
    }

    public PacketBufferCodec<T> getPacketBufferCodec() {
        return this.codec;
    }

    public boolean syncronizeTrackingPlayers() {
        return this.syncronizeTrackingPlayers;
    }

    /** Whether containers of this skill keep the key. */
    public boolean isOwner(Skill skill) {
        return this.owners.stream().anyMatch(owner -> owner.isInstance(skill));
    }
}
