/*
 * Picks the attack animation for the executor's current condition and plays it synchronized. The
 * only difference between the sheathed and unsheathed cases is the float passed with that
 * animation.
 */
package com.zentarel.epicfightx.skills.weapon_innate;

import com.zentarel.epicfightx.gameassets.EFXSkillDataKeys;

import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.skill.weaponinnate.ConditionalWeaponInnateSkill;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class BattojutsuSkillX extends ConditionalWeaponInnateSkill {
    public BattojutsuSkillX(Builder builder) {
        super(builder);
    }

    @Override
    public void playSkillAnimation(ServerPlayerPatch executor) {
        // Reads the SHEATH flag from the data manager of the skill in the weapon passive slot, not
        // from this skill's own data.
        boolean isSheathed = executor.getSkill(SkillSlots.WEAPON_PASSIVE).getDataManager().getDataValue(EFXSkillDataKeys.SHEATH);
        // Both branches pick the same animation through getAnimationInCondition; only the float
        // differs, -0.6 when sheathed and 0.0 otherwise.
        if (isSheathed) {
            executor.playAnimationSynchronized(this.attackAnimations[this.getAnimationInCondition(executor)], -0.6f);
        } else {
            executor.playAnimationSynchronized(this.attackAnimations[this.getAnimationInCondition(executor)], 0.0f);
        }
    }
}
