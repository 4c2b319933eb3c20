package com.zentarel.epicfightx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.zentarel.epicfightx.client.particle.EFXParticles;
import com.zentarel.epicfightx.network.EFXNetworkHandler;
import com.zentarel.epicfightx.network.EFXSoulAfterimagePacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.Launcher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J04: the soul-afterimage payload, its send helpers and its client handler. */
class SoulAfterimagePacketTest {
    /**
     * This class starts the launcher itself and does not use the Players helper.
     */
    private static final Launcher LAUNCHER = Launcher.start();

    @AfterEach
    void leave() {
        // Each test joins its own world, so the client leaves after every test.
        Minecraft.getInstance().leaveWorld();
    }

    @Test
    void theCodecWritesVarIntAndThreeDoubles() {
        ByteBuf buffer = Unpooled.buffer();
        EFXSoulAfterimagePacket packet = new EFXSoulAfterimagePacket(300, 0.5, 64.0, -1.0);
        EFXSoulAfterimagePacket.STREAM_CODEC.encode(buffer, packet);
        // The VarInt for 300 takes 2 bytes, 0xac 0x02, and each of the three doubles takes 8
        // big-endian bytes: 2 + 24 = 26.
        assertEquals(26, buffer.readableBytes());
        assertEquals("ac023fe00000000000004050000000000000bff0000000000000", ByteBufUtil.hexDump(buffer));
        // Decoding the same bytes gives back an equal record.
        assertEquals(packet, EFXSoulAfterimagePacket.STREAM_CODEC.decode(buffer));
    }

    @Test
    void rangeSendsReachOnlyNearPlayersAndTheClientSpawnsTheParticle() {
        ServerPlayer source = LAUNCHER.server.createPlayer();
        ServerPlayer near = LAUNCHER.server.createPlayer();
        ServerPlayer edge = LAUNCHER.server.createPlayer();
        ServerPlayer far = LAUNCHER.server.createPlayer();
        // Distances from the source: near is 10, edge is exactly 16 along z, and far is 17. The
        // range of 16 includes the edge, and the source itself receives the packet too.
        source.setPos(0, 64, 0);
        near.setPos(10, 64, 0);
        edge.setPos(0, 64, 16);
        far.setPos(17, 64, 0);
        LocalPlayer client = Minecraft.getInstance().joinWorld(near);
        // The target is a separate player, created after the client has joined.
        ServerPlayer target = LAUNCHER.server.createPlayer();
        target.setPos(2.5, 70, -3);

        EFXNetworkHandler.sendToAllPlayersInRange(source, target, 16);

        assertEquals(1, source.sentPayloads.size());
        assertEquals(1, near.sentPayloads.size());
        assertEquals(1, edge.sentPayloads.size());
        assertEquals(List.of(), far.sentPayloads);
        // The particle spawns 1 block above the target (70 becomes 71). The target's id travels as
        // the raw long bits of xSpeed.
        Level.ParticleRecord particle = client.level().particles.get(0);
        assertEquals(EFXParticles.SOUL_AFTERIMAGE.get(), particle.options());
        assertEquals(2.5, particle.x());
        assertEquals(71.0, particle.y());
        assertEquals(-3.0, particle.z());
        assertEquals(target.getId(), (int) Double.doubleToLongBits(particle.xSpeed()));
    }

    @Test
    void theClientDropsThePacketWithoutAPlayer() {
        ServerPlayer player = LAUNCHER.server.createPlayer();
        Level clientLevel = Minecraft.getInstance().joinWorld(player).level();
        // With no client player, the packet is still sent from the server but spawns no particle.
        Minecraft.getInstance().player = null;
        EFXNetworkHandler.sendToPlayer(player, new EFXSoulAfterimagePacket(player));
        assertEquals(1, player.sentPayloads.size());
        assertTrue(clientLevel.particles.isEmpty());
    }
}
