// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.collider;

/** The shape an attack hits with; an entity is hit when it is within the shape's reach. */
public abstract class Collider {
    /** How far from the attacker the shape reaches. */
    public abstract double getReach();
}
