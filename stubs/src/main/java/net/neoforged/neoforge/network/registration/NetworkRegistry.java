// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * The registered payloads. A payload sent to a player is encoded to bytes and recorded on that
 * player; when the player is the connected client's, the bytes are decoded and handed to the
 * client handler in-process.
 */
public class NetworkRegistry {
    private static final Map<ResourceLocation, Registration<?>> PAYLOADS = new LinkedHashMap<>();

    static <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, String version, StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        if (PAYLOADS.containsKey(type.id())) {
            throw new IllegalStateException("Payload " + type.id() + " is already registered");
        }
        PAYLOADS.put(type.id(), new Registration<>(version, codec, handler));
    }

    public static Map<ResourceLocation, String> getRegisteredPayloads() {
        Map<ResourceLocation, String> versions = new LinkedHashMap<>();
        PAYLOADS.forEach((id, registration) -> versions.put(id, registration.version));
        return versions;
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void sendToPlayer(ServerPlayer player, T payload) {
        Registration<T> registration = (Registration<T>) PAYLOADS.get(payload.type().id());
        if (registration == null) {
            throw new IllegalStateException("Payload " + payload.type().id() + " was sent but never registered");
        }
        ByteBuf buffer = Unpooled.buffer();
        registration.codec.encode(buffer, payload);
        player.sentPayloads.add(payload);
        Minecraft client = Minecraft.getInstance();
        // The client handler runs inside this call, before it returns, whereas NeoForge delivers
        // it later over the connection.
        if (client.getConnectedPlayer() == player) {
            registration.handler.handle(registration.codec.decode(buffer), new ClientContext(client));
        }
    }

    private record Registration<T extends CustomPacketPayload>(String version, StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
    }

    /** The client's main thread is the caller here, so queued work runs at once. */
    private record ClientContext(Minecraft client) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            task.run();
            return CompletableFuture.completedFuture(null);
        }

        @Override
        public Player player() {
            return this.client.player;
        }
    }
}
