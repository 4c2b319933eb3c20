// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.skill;

public enum SkillSlots implements SkillSlot {
    BASIC_ATTACK(SkillCategories.BASIC_ATTACK), DODGE(SkillCategories.DODGE), GUARD(SkillCategories.GUARD),
    MOVER(SkillCategories.MOVER), WEAPON_INNATE(SkillCategories.WEAPON_INNATE), WEAPON_PASSIVE(SkillCategories.WEAPON_PASSIVE),
    PASSIVE1(SkillCategories.PASSIVE), PASSIVE2(SkillCategories.PASSIVE), PASSIVE3(SkillCategories.PASSIVE);

    private final SkillCategory category;

    SkillSlots(SkillCategory category) {
        this.category = category;
    }

    @Override
    public SkillCategory category() {
        return this.category;
    }
}
