// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

public interface ByteBufCodecs {
    /** Seven bits per byte, low group first, high bit set while more bytes follow. */
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((buffer, value) -> {
        int v = value;
        while ((v & ~0x7F) != 0) {
            buffer.writeByte((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        buffer.writeByte(v);
    }, buffer -> {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) {
                throw new IllegalArgumentException("VarInt too big");
            }
            byte b = buffer.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    });

    /** Eight bytes, big-endian. */
    StreamCodec<ByteBuf, Double> DOUBLE = StreamCodec.of(ByteBuf::writeDouble, ByteBuf::readDouble);
}
