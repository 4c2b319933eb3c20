/*
 * Declares a katana passive skill that only passes its builder to the PassiveSkill constructor.
 */
package com.zentarel.epicfightx.skills.weapon_passive;

import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.passive.PassiveSkill;

public class KatanaPassive extends PassiveSkill {

    public KatanaPassive(SkillBuilder<? extends PassiveSkill> builder) {
        super(builder);
    }


}
