// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

/** The client's own player, with the same id as its server-side twin. */
public class LocalPlayer extends Player {
    public final Input input = new Input();

    public LocalPlayer(int id, ClientLevel level) {
        super(id, level);
    }
}
