// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

/** How a server player acts on the world; breaking a block asks the game bus first. */
public class ServerPlayerGameMode {
    private final ServerPlayer player;

    ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /** True when the block was broken, false when a listener kept it. */
    public boolean destroyBlock(BlockPos pos) {
        // Only asks the bus, whereas the game also breaks the block.
        return !NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(this.player.level(), pos, this.player)).isCanceled();
    }
}
