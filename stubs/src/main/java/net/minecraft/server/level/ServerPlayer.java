// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

/** A player on the server; the payloads sent to its connection are recorded, no socket. */
public class ServerPlayer extends Player {
    public final List<CustomPacketPayload> sentPayloads = new ArrayList<>();

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) this.level();
    }
}
