// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.utils;

import net.minecraft.network.FriendlyByteBuf;

/** Writes a value to a packet buffer and reads it back. */
public interface PacketBufferCodec<T> {
    PacketBufferCodec<Boolean> BOOLEAN = new PacketBufferCodec<>() {
        @Override
        public void encode(Boolean value, FriendlyByteBuf buffer) {
            buffer.writeBoolean(value);
        }

        @Override
        public Boolean decode(FriendlyByteBuf buffer) {
            return buffer.readBoolean();
        }
    };

    PacketBufferCodec<Integer> INTEGER = new PacketBufferCodec<>() {
        @Override
        public void encode(Integer value, FriendlyByteBuf buffer) {
            buffer.writeInt(value);
        }

        @Override
        public Integer decode(FriendlyByteBuf buffer) {
            return buffer.readInt();
        }
    };

    void encode(T value, FriendlyByteBuf buffer);

    T decode(FriendlyByteBuf buffer);
}
