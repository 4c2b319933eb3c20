// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

/** The client's own player, with the same id as its server-side twin. */
public class LocalPlayer extends Player {
    public final Input input = new Input();

    public LocalPlayer(int id, ClientLevel level) {
        super(id, level);
    }

    /** Each tick the held keys become movement impulses. */
    @Override
    public void tick() {
        this.input.tick(this.input.shiftKeyDown, (float) this.getAttributeValue(Attributes.SNEAKING_SPEED));
        super.tick();
    }
}
