// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.skill;

public enum SkillCategories implements SkillCategory {
    BASIC_ATTACK, AIR_ATTACK, DODGE, GUARD, MOVER, PASSIVE, WEAPON_INNATE, WEAPON_PASSIVE, IDENTITY
}
