// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.animation.types;

/** What an entity may do at a moment of its current animation. */
public record EntityState(boolean hurt, boolean knockDown, boolean movementLocked, boolean canUseSkill, boolean attacking, boolean inaction, boolean canBasicAttack) {
    public static final EntityState DEFAULT = new EntityState(false, false, false, true, false, false, true);
    public static final EntityState ACTION = new EntityState(false, false, true, false, false, true, false);
}
