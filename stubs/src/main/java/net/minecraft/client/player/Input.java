// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.client.player;

/** The movement keys held this tick and the impulses made from them. */
public class Input {
    public boolean up;
    public boolean down;
    public boolean left;
    public boolean right;
    public boolean jumping;
    public boolean shiftKeyDown;
    public float forwardImpulse;
    public float leftImpulse;

    /** Turns the held keys into impulses; sneaking scales them by the sneaking speed. */
    public void tick(boolean isSneaking, float sneakingSpeedBonus) {
        this.forwardImpulse = (this.up ? 1.0F : 0.0F) - (this.down ? 1.0F : 0.0F);
        this.leftImpulse = (this.left ? 1.0F : 0.0F) - (this.right ? 1.0F : 0.0F);
        if (isSneaking) {
            this.forwardImpulse *= sneakingSpeedBonus;
            this.leftImpulse *= sneakingSpeedBonus;
        }
    }
}
