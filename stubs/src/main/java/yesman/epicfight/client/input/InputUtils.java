// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.client.input;

import net.minecraft.client.player.LocalPlayer;

public class InputUtils {
    /** Updates the player's movement impulses from the held keys. */
    public static void sneakingTick(LocalPlayer player, boolean isSneaking, float sneakingSpeed) {
        player.input.tick(isSneaking, sneakingSpeed);
    }
}
