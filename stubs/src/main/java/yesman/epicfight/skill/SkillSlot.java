// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.skill;

/** A place a player keeps one skill in. */
public interface SkillSlot {
    SkillCategory category();
}
