// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.collider;

/** A box: half-sizes and its centre relative to the joint it follows. */
public class OBBCollider extends Collider {
    public final double sizeX, sizeY, sizeZ, centerX, centerY, centerZ;

    public OBBCollider(double sizeX, double sizeY, double sizeZ, double centerX, double centerY, double centerZ) {
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.centerX = centerX;
        this.centerY = centerY;
        this.centerZ = centerZ;
    }

    @Override
    public double getReach() {
        return Math.sqrt(this.centerX * this.centerX + this.centerZ * this.centerZ) + Math.max(this.sizeX, this.sizeZ);
    }
}
