// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    /** Recorded, and made by the particle engine. */
    @Override
    public void addParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super.addParticle(options, x, y, z, xSpeed, ySpeed, zSpeed);
        Minecraft.getInstance().particleEngine.createParticle(options, this, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
