// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.skill;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.neoforged.neoforge.registries.DeferredHolder;

import yesman.epicfight.registry.EpicFightRegistries;

/**
 * A container's values per key. The keys held are those whose owners include the container's
 * skill; an unset key reads as its default. A synced write reaches the same container on the
 * other side through the key's codec, and is recorded.
 */
public class SkillDataManager {
    private final SkillContainer container;
    private final Map<SkillDataKey<?>, Object> data = new LinkedHashMap<>();
    public final List<SkillDataKey<?>> syncs = new ArrayList<>();

    public SkillDataManager(SkillContainer container) {
        this.container = container;
    }

    /** Called when the container's skill changes: the new skill's keys start at their defaults. */
    void registerKeys(Skill skill) {
        this.data.clear();
        if (skill != null) {
            for (SkillDataKey<?> key : EpicFightRegistries.SKILL_DATA_KEY.values()) {
                if (key.isOwner(skill)) this.data.put(key, key.defaultValue());
            }
        }
    }

    public <T> boolean hasData(DeferredHolder<SkillDataKey<?>, SkillDataKey<T>> key) {
        return this.data.containsKey(key.get());
    }

    @SuppressWarnings("unchecked")
    public <T> T getDataValue(DeferredHolder<SkillDataKey<?>, SkillDataKey<T>> key) {
        SkillDataKey<T> dataKey = key.get();
        return this.data.containsKey(dataKey) ? (T) this.data.get(dataKey) : dataKey.defaultValue();
    }

    public <T> void setData(DeferredHolder<SkillDataKey<?>, SkillDataKey<T>> key, T value) {
        this.data.put(key.get(), value);
    }

    public <T> void setDataSync(DeferredHolder<SkillDataKey<?>, SkillDataKey<T>> key, T value) {
        this.setData(key, value);
        SkillDataKey<T> dataKey = key.get();
        this.syncs.add(dataKey);
        SkillContainer twin = this.container.getTwin();
        if (twin != null) {
            // This stub passes the encoded value straight to the other side's manager. The combat
            // mod sends it in a packet.
            FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
            dataKey.getPacketBufferCodec().encode(value, buffer);
            twin.getDataManager().data.put(dataKey, dataKey.getPacketBufferCodec().decode(buffer));
        }
    }
}
