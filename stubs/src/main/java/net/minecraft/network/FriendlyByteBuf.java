// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

/** A byte buffer with the game's value encodings, tags in the binary tag format among them. */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public void writeBoolean(boolean value) {
        this.source.writeBoolean(value);
    }

    public boolean readBoolean() {
        return this.source.readBoolean();
    }

    public void writeInt(int value) {
        this.source.writeInt(value);
    }

    public int readInt() {
        return this.source.readInt();
    }

    /** The tag's type byte, then its payload; a null tag is written as the end type (0). */
    public void writeNbt(Tag tag) {
        this.source.writeByte(tag == null ? 0 : tag.getId());
        if (tag != null) this.writePayload(tag);
    }

    /**
     * No size quota here, unlike the game's readNbt, which throws once the tag passes 2 MiB.
     */
    public CompoundTag readNbt() {
        byte type = this.source.readByte();
        return type == 0 ? null : (CompoundTag) this.readPayload(type);
    }

    private void writePayload(Tag tag) {
        if (tag instanceof CompoundTag compound) {
            for (String key : compound.getAllKeys()) {
                Tag value = compound.get(key);
                this.source.writeByte(value.getId());
                this.writeString(key);
                this.writePayload(value);
            }
            this.source.writeByte(0);
        } else if (tag instanceof ListTag list) {
            this.source.writeByte(list.isEmpty() ? 0 : list.get(0).getId());
            this.source.writeInt(list.size());
            list.forEach(this::writePayload);
        } else if (tag instanceof NumericTag number) {
            if (number.getId() == Tag.TAG_BYTE) this.source.writeByte(number.value().byteValue());
            else if (number.getId() == Tag.TAG_FLOAT) this.source.writeFloat(number.value().floatValue());
            else this.source.writeInt(number.value().intValue());
        } else if (tag instanceof StringTag string) {
            this.writeString(string.value());
        } else {
            throw new IllegalArgumentException("Unknown tag " + tag);
        }
    }

    private Tag readPayload(byte type) {
        switch (type) {
            case Tag.TAG_COMPOUND -> {
                CompoundTag compound = new CompoundTag();
                for (byte t = this.source.readByte(); t != 0; t = this.source.readByte()) {
                    String key = this.readString();
                    compound.put(key, this.readPayload(t));
                }
                return compound;
            }
            case Tag.TAG_LIST -> {
                byte elementType = this.source.readByte();
                int size = this.source.readInt();
                ListTag list = new ListTag();
                for (int i = 0; i < size; i++) list.add(this.readPayload(elementType));
                return list;
            }
            case Tag.TAG_BYTE -> {
                return new NumericTag(type, this.source.readByte());
            }
            case Tag.TAG_FLOAT -> {
                return new NumericTag(type, this.source.readFloat());
            }
            case Tag.TAG_INT -> {
                return new NumericTag(type, this.source.readInt());
            }
            case Tag.TAG_STRING -> {
                return new StringTag(this.readString());
            }
            default -> throw new IllegalArgumentException("Unknown tag type " + type);
        }
    }

    private void writeString(String value) {
        // Plain UTF-8 here, where the game's tags use Java's modified UTF-8, so a NUL or a
        // supplementary character gets other bytes; writeUTF's throw above 65535 bytes is also
        // absent, so writeShort keeps only the length's low 16 bits.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        this.source.writeShort(bytes.length);
        this.source.writeBytes(bytes);
    }

    private String readString() {
        byte[] bytes = new byte[this.source.readUnsignedShort()];
        this.source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
