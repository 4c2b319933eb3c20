// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;

/** The client. It joins the integrated server as one of its players. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public ClientLevel level;
    private ServerPlayer serverPlayer;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Creates the client level and the local twin of the given server player. */
    public LocalPlayer joinWorld(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
        this.level = new ClientLevel();
        this.player = new LocalPlayer(serverPlayer.getId(), this.level);
        this.player.setPos(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ());
        this.level.addFreshEntity(this.player);
        return this.player;
    }

    public void leaveWorld() {
        this.serverPlayer = null;
        this.player = null;
        this.level = null;
    }

    /** One client tick: every entity of the client level ticks. */
    public void tick() {
        if (this.level != null) {
            this.level.tickEntities();
        }
    }

    /** The server-side player whose connection this client is. */
    public ServerPlayer getConnectedPlayer() {
        return this.serverPlayer;
    }
}
