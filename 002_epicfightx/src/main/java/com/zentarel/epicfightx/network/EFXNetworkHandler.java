/*
 * Sends EFXSoulAfterimagePacket over the mod's channel to one of three audiences: players tracking
 * an entity, one player, or every player of the source's ServerLevel within a distance. The range
 * method builds the packet itself and routes each send through sendToPlayer.
 */
package com.zentarel.epicfightx.network;

import com.zentarel.epicfightx.EpicFightExtraMod;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

public class EFXNetworkHandler {
    public static void sendToAllPlayersTrackingEntity(LivingEntity target, EFXSoulAfterimagePacket packet) {
        // Sends nothing unless target.m_9236_() is a ServerLevel, so calls made on the client side
        // do nothing.
        if (target.m_9236_() instanceof ServerLevel) {
            EpicFightExtraMod.CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> target), packet);
        }
    }

    public static void sendToPlayer(ServerPlayer player, EFXSoulAfterimagePacket packet) {
        EpicFightExtraMod.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    public static void sendToAllPlayersInRange(Player source, LivingEntity target, double range) {
        if (source.m_9236_() instanceof ServerLevel serverLevel) {
            // One packet is built and reused for every recipient.
            EFXSoulAfterimagePacket packet = new EFXSoulAfterimagePacket(target);

            for (ServerPlayer player : serverLevel.m_6907_()) {
                // The threshold is range squared: range 16 admits an m_20280_ result up to 256.
                if (player.m_20280_(source) <= range * range) {
                    EFXNetworkHandler.sendToPlayer(player, packet);
                }
            }
        }
    }
}
