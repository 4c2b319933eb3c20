/*
 * Carries a living entity's network id and position to the client, where it spawns a soul
 * afterimage particle at that spot. A server-side caller builds it from the entity. The stream
 * codec writes the four fields, and the client handler runs on the main thread and adds the
 * particle to the local player's level.
 */
package com.zentarel.epicfightx.network;

import com.zentarel.epicfightx.client.particle.EFXParticles;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record EFXSoulAfterimagePacket(int targetId, double x, double y, double z) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<EFXSoulAfterimagePacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("epicfightx", "soul_afterimage"));

    /**
     * The fields are written in the order listed, a variable-length int then three doubles, and
     * read back into the record constructor in that same order. Reordering only one side would
     * corrupt every packet.
     */
    public static final StreamCodec<ByteBuf, EFXSoulAfterimagePacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, EFXSoulAfterimagePacket::targetId,
            ByteBufCodecs.DOUBLE, EFXSoulAfterimagePacket::x,
            ByteBufCodecs.DOUBLE, EFXSoulAfterimagePacket::y,
            ByteBufCodecs.DOUBLE, EFXSoulAfterimagePacket::z,
            EFXSoulAfterimagePacket::new
    );

    /**
     * Takes a snapshot of the entity's id and feet position when the packet is built, so later
     * movement is not reflected.
     */
    public EFXSoulAfterimagePacket(LivingEntity target) {
        this(target.getId(), target.getX(), target.getY(), target.getZ());
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(EFXSoulAfterimagePacket packet, IPayloadContext context) {
        // Payload handlers may run off the main thread, so level access is queued onto it.
        context.enqueueWork(() -> {
            LocalPlayer localPlayer = Minecraft.getInstance().player;
            // With no local player there is no level to spawn into, so the packet is dropped. The
            // particle sits one block above the recorded feet position. The int id widens to a
            // long before longBitsToDouble, so the reading side must take the raw long bits back
            // and narrow them.
            if (localPlayer!= null) {
                // The target id is passed bit-packed in the particle's x speed
                localPlayer.level().addParticle(
                        EFXParticles.SOUL_AFTERIMAGE.get(),
                        packet.x(),
                        packet.y() + 1,
                        packet.z(),
                        Double.longBitsToDouble(packet.targetId()), 0, 0
                );
            }
        });
    }
}
