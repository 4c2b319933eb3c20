// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** Named tags; a missing or mistyped number reads as 0, a missing list or compound as an empty one. */
public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    public Tag put(String key, Tag tag) {
        return this.tags.put(key, tag);
    }

    public Tag get(String key) {
        return this.tags.get(key);
    }

    public void putInt(String key, int value) {
        this.tags.put(key, new NumericTag((byte) TAG_INT, value));
    }

    public void putFloat(String key, float value) {
        this.tags.put(key, new NumericTag((byte) TAG_FLOAT, value));
    }

    public void putBoolean(String key, boolean value) {
        this.tags.put(key, new NumericTag((byte) TAG_BYTE, (byte) (value ? 1 : 0)));
    }

    public void putString(String key, String value) {
        this.tags.put(key, new StringTag(value));
    }

    public int getInt(String key) {
        // A float tag read as an int is truncated toward zero here (-1.5 gives -1), unlike the
        // game's float tags, which floor (-2).
        return this.tags.get(key) instanceof NumericTag n ? n.value().intValue() : 0;
    }

    public float getFloat(String key) {
        return this.tags.get(key) instanceof NumericTag n ? n.value().floatValue() : 0.0F;
    }

    public String getString(String key) {
        return this.tags.get(key) instanceof StringTag s ? s.value() : "";
    }

    public CompoundTag getCompound(String key) {
        return this.tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /** The stored list when its elements have the given type (or it is empty), else a new empty list. */
    public ListTag getList(String key, int type) {
        if (this.tags.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).getId() == type)) {
            return list;
        }
        return new ListTag();
    }

    public boolean contains(String key) {
        return this.tags.containsKey(key);
    }

    public void remove(String key) {
        this.tags.remove(key);
    }

    public Set<String> getAllKeys() {
        return this.tags.keySet();
    }

    public boolean isEmpty() {
        return this.tags.isEmpty();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        this.tags.forEach((key, tag) -> copy.tags.put(key, tag.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && other.tags.equals(this.tags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.tags);
    }

    @Override
    public String toString() {
        return this.tags.toString();
    }
}
