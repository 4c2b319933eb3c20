/*
 * Holds two constant hit shapes, each built as a multi-box collider from oriented bounding boxes
 * that share one center offset of (0, 1, -0.25).
 */
package com.zentarel.epicfightx.gameassets;

import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.api.collider.OBBCollider;

public class EFXColliders {
    /**
     * Five boxes: the first four are identical, and the last is larger in its second and third
     * sizes (1.5 instead of 1 and 1.2).
     */
    public static final Collider BATTOJUTSU_DASH = new MultiOBBCollider(
            new OBBCollider(2D, 1D, 1.2D, 0D, 1D, -0.25D),
            new OBBCollider(2D, 1D, 1.2D, 0D, 1D, -0.25D),
            new OBBCollider(2D, 1D, 1.2D, 0D, 1D, -0.25D),
            new OBBCollider(2D, 1D, 1.2D, 0D, 1D, -0.25D),
            new OBBCollider(2D, 1.5D, 1.5D, 0D, 1D, -0.25D)
    );

    /**
     * Three copies of one box, given as a count followed by the same six-number layout used by the
     * boxes above.
     */
    public static final Collider GREAT_TACHI = new MultiOBBCollider(3, 0.55D, 0.55D, 1.2D, 0D, 0D, -1.15D);
}
