// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.collider;

import java.util.Collections;
import java.util.List;

/** Several boxes swept along the motion; reaches as far as its farthest box. */
public class MultiOBBCollider extends Collider {
    public final List<OBBCollider> colliders;

    public MultiOBBCollider(OBBCollider... colliders) {
        this.colliders = List.of(colliders);
    }

    public MultiOBBCollider(int count, double sizeX, double sizeY, double sizeZ, double centerX, double centerY, double centerZ) {
        this.colliders = Collections.nCopies(count, new OBBCollider(sizeX, sizeY, sizeZ, centerX, centerY, centerZ));
    }

    @Override
    public double getReach() {
        return this.colliders.stream().mapToDouble(Collider::getReach).max().orElse(0.0);
    }
}
