/*
 * Sends soul afterimage packets from the server to clients: to everyone tracking an entity, to one
 * player, or to every player near a source player, where the range variant builds the packet from
 * the target and reuses the single-player send.
 */
package com.zentarel.epicfightx.network;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Send helpers for EFXSoulAfterimagePacket; the payload itself is registered in EpicFightExtraMod.
 */
public class EFXNetworkHandler {

    public static void sendToAllPlayersTrackingEntity(LivingEntity target, EFXSoulAfterimagePacket packet) {
        // Sends only from a server level; when called on a client level, nothing is sent.
        if (target.level() instanceof ServerLevel) {
            PacketDistributor.sendToPlayersTrackingEntity(target, packet);
        }
    }

    public static void sendToPlayer(ServerPlayer player, EFXSoulAfterimagePacket packet) {
        PacketDistributor.sendToPlayer(player, packet);
    }

    public static void sendToAllPlayersInRange(Player source, LivingEntity target, double range) {
        if (source.level() instanceof ServerLevel serverLevel) {
            EFXSoulAfterimagePacket packet = new EFXSoulAfterimagePacket(target);
            for (ServerPlayer player : serverLevel.players()) {
                // Compares squared distances, so range 16 admits players up to squared distance
                // 256, including the source player itself.
                if (player.distanceToSqr(source) <= range * range) {
                    sendToPlayer(player, packet);
                }
            }
        }
    }
}
