// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.client.input;

import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;

public class InputManager {
    public static PlayerInputState getInputState(LocalPlayer player) {
        return getInputState(player.input);
    }

    public static PlayerInputState getInputState(Input input) {
        return new PlayerInputState(input.up, input.down, input.left, input.right, input.forwardImpulse, input.leftImpulse, input.jumping, input.shiftKeyDown);
    }
}
