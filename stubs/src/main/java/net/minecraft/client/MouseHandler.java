// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.client;

/** The mouse buttons held now. */
public class MouseHandler {
    private boolean leftPressed;
    private boolean rightPressed;

    public void press(boolean left, boolean right) {
        this.leftPressed = left;
        this.rightPressed = right;
    }

    public boolean isLeftPressed() {
        return this.leftPressed;
    }

    public boolean isRightPressed() {
        return this.rightPressed;
    }
}
