// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

/** The client. It joins the integrated server as one of its players. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public ClientLevel level;
    public final MouseHandler mouseHandler = new MouseHandler();
    public final ParticleEngine particleEngine = new ParticleEngine();
    private final ItemRenderer itemRenderer = new ItemRenderer();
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

    /** One client tick: the Pre event, every entity of the client level, then the Post event. */
    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        if (this.level != null) {
            this.level.tickEntities();
        }
        this.particleEngine.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public ItemRenderer getItemRenderer() {
        return this.itemRenderer;
    }

    /** What the camera follows: the player. */
    public Entity getCameraEntity() {
        // This is always the player here, whereas the game's camera entity can be another entity,
        // as when spectating.
        return this.player;
    }

    /** The server-side player whose connection this client is. */
    public ServerPlayer getConnectedPlayer() {
        return this.serverPlayer;
    }
}
