// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

/** A particle in the client level: position, motion, size and how long it lives. */
public abstract class Particle {
    protected final ClientLevel level;
    protected double x;
    protected double y;
    protected double z;
    protected double xd;
    protected double yd;
    protected double zd;
    protected int age;
    protected int lifetime;
    protected float bbWidth = 0.6F;
    protected float bbHeight = 1.8F;
    protected float roll;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.setPos(x, y, z);
        // The game picks a random lifetime.
        this.lifetime = 20;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setSize(float width, float height) {
        this.bbWidth = width;
        this.bbHeight = height;
    }

    public int getLifetime() {
        return this.lifetime;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getZ() {
        return this.z;
    }

    public float getRoll() {
        return this.roll;
    }

    public float getBbWidth() {
        return this.bbWidth;
    }

    /** Ages by one tick; it is removed when its life is over. */
    public void tick() {
        if (this.age++ >= this.lifetime) {
            this.remove();
        }
        // Unlike the game, it moves on its dying tick too, with no gravity.
        this.setPos(this.x + this.xd, this.y + this.yd, this.z + this.zd);
    }

    public void remove() {
        this.removed = true;
    }

    public boolean isAlive() {
        return !this.removed;
    }
}
