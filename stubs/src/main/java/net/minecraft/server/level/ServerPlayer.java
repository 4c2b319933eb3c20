// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** A player on the server; the payloads sent to its connection are recorded, no socket. */
public class ServerPlayer extends Player {
    public final List<CustomPacketPayload> sentPayloads = new ArrayList<>();
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    /** The connected client's copy of this player holds a copy of the item too. */
    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        super.setItemInHand(hand, stack);
        Minecraft client = Minecraft.getInstance();
        if (client.getConnectedPlayer() == this && client.player != null) {
            client.player.setItemInHand(hand, stack.copy());
        }
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) this.level();
    }
}
