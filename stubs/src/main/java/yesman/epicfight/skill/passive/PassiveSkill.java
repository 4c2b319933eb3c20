// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.skill.passive;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillCategories;

/** A skill that works while equipped, without being cast. */
public class PassiveSkill extends Skill {
    public PassiveSkill(SkillBuilder<?> builder) {
        super(builder);
    }

    public static Builder createPassiveBuilder() {
        return new Builder().setCategory(SkillCategories.PASSIVE).setResource(Resource.NONE);
    }

    public static class Builder extends SkillBuilder<Builder> {
        public Builder() {
            super(PassiveSkill::new);
        }
    }
}
