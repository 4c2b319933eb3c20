// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.gameasset;

import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.api.collider.OBBCollider;

/** The combat mod's weapon colliders. */
public class ColliderPreset {
    public static final Collider FIST = new OBBCollider(0.4D, 0.4D, 0.4D, 0D, 1D, -0.6D);
    public static final Collider TOOLS = new MultiOBBCollider(3, 0.4D, 0.4D, 0.6D, 0D, 0D, -0.6D);
    public static final Collider SWORD = new MultiOBBCollider(3, 0.4D, 0.4D, 0.7D, 0D, 0D, -0.7D);
    public static final Collider SPEAR = new MultiOBBCollider(3, 0.6D, 0.6D, 1.0D, 0D, 0D, -1.0D);
    public static final Collider GREATSWORD = new MultiOBBCollider(3, 0.5D, 0.8D, 1.0D, 0D, 0D, -1.0D);
    public static final Collider UCHIGATANA = new MultiOBBCollider(3, 0.4D, 0.4D, 0.8D, 0D, 0D, -0.8D);
    public static final Collider TACHI = new MultiOBBCollider(3, 0.4D, 0.4D, 0.95D, 0D, 0D, -0.95D);
    public static final Collider LONGSWORD = new MultiOBBCollider(3, 0.4D, 0.4D, 0.8D, 0D, 0D, -0.8D);
    public static final Collider DAGGER = new MultiOBBCollider(3, 0.4D, 0.4D, 0.45D, 0D, 0D, -0.45D);
}
