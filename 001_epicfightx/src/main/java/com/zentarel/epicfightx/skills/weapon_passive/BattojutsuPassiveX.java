package com.zentarel.epicfightx.skills.weapon_passive;

import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.passive.PassiveSkill;

/**
 * The uchigatana's weapon passive, the holder of the SHEATH and SHEATH_KILLED data keys that
 * BattojutsuSkillX reads from the weapon-passive slot.
 */
public class BattojutsuPassiveX extends PassiveSkill {
    public BattojutsuPassiveX(SkillBuilder<? extends PassiveSkill> builder) {
        super(builder);
    }
}
