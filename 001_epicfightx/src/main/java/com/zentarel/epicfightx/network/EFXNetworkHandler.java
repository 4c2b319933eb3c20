package com.zentarel.epicfightx.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class EFXNetworkHandler {
    /**
     * Both sides must report exactly this string. A peer with any other version fails the
     * accepted-version checks and is refused.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder.named(
            ResourceLocation.fromNamespaceAndPath("epicfightx", "main"))
            .networkProtocolVersion(() -> PROTOCOL_VERSION)
            .clientAcceptedVersions(PROTOCOL_VERSION::equals)
            .serverAcceptedVersions(PROTOCOL_VERSION::equals)
            .simpleChannel();

    public static void registerPackets() {
        // Ids are handed out in call order, so new packets must be added after existing ones to
        // keep ids matching on client and server.
        int packetId = 0;
        CHANNEL.registerMessage(packetId++, EFXSoulAfterimagePacket.class, 
                EFXSoulAfterimagePacket::encode, EFXSoulAfterimagePacket::new, EFXSoulAfterimagePacket::handle);
    }

    public static void sendToAllPlayersTrackingEntity(LivingEntity target, EFXSoulAfterimagePacket packet) {
        // Sends only from a server level. On a client level the call does nothing.
        if (target.m_9236_() instanceof ServerLevel serverLevel) {
            CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> target), packet);
        }
    }

    public static void sendToPlayer(ServerPlayer player, EFXSoulAfterimagePacket packet) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    /**
     * Compares squared distance with range squared to avoid a square root. For example, range 16
     * accepts squared distances up to 256.
     */
    public static void sendToAllPlayersInRange(Player source, LivingEntity target, double range) {
        if (source.m_9236_() instanceof ServerLevel serverLevel) {
            // Built once and reused for every player that passes the range check.
            EFXSoulAfterimagePacket packet = new EFXSoulAfterimagePacket(target);
            for (ServerPlayer player : serverLevel.m_6907_()) {
                if (player.m_20280_(source) <= range * range) {
                    sendToPlayer(player, packet);
                }
            }
        }
    }
}
