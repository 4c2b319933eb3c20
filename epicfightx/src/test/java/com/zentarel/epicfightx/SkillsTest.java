package com.zentarel.epicfightx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import com.zentarel.epicfightx.gameassets.EFXSkillDataKeys;
import com.zentarel.epicfightx.gameassets.ExtraSkills;
import com.zentarel.epicfightx.gameassets.animations.AnimationsX;
import com.zentarel.epicfightx.gameassets.animations.ExtraAnimations;
import com.zentarel.epicfightx.registries.EFXItems;
import com.zentarel.epicfightx.registries.EFXMobEffectRegistry;
import com.zentarel.epicfightx.skills.EFXDodgeSkill;
import com.zentarel.epicfightx.skills.passive.CombatMastery_I;
import com.zentarel.epicfightx.skills.passive.CombatMastery_II;
import com.zentarel.epicfightx.skills.weapon_innate.GreatSwordDaggerSkill;
import com.zentarel.epicfightx.skills.weapon_innate.GreatTachiSkill;
import com.zentarel.epicfightx.skills.weapon_innate.KatanaInnate;
import com.zentarel.epicfightx.skills.weapon_innate.PickaxeSkill;
import com.zentarel.epicfightx.skills.weapon_innate.ScytheSkill;
import com.zentarel.epicfightx.skills.weapon_passive.KatanaPassive;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

import org.junit.jupiter.api.Test;

import yesman.epicfight.registry.EpicFightRegistries;
import yesman.epicfight.registry.entries.EpicFightItems;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.skill.SkillDataKey;
import yesman.epicfight.skill.SkillSlots;

/** J06, J08, J16-J18, J37: the skills are built, the dodges and the two combat masteries work. */
class SkillsTest {
    static {
        // Starts the launcher before any test reads the skill registries.
        Players.LAUNCHER.hashCode();
    }

    @Test
    void tenSkillsAndThirteenDataKeysAreRegistered() {
        // Each array holds the expected class, the category and the registered instance, in that
        // index order.
        Map<String, Object[]> skills = Map.of(
                "roll", new Object[] {EFXDodgeSkill.class, SkillCategories.DODGE, ExtraSkills.ROLL},
                "step", new Object[] {EFXDodgeSkill.class, SkillCategories.DODGE, ExtraSkills.STEP},
                "combat_mastery_i", new Object[] {CombatMastery_I.class, SkillCategories.PASSIVE, ExtraSkills.COMBAT_MASTERY_I},
                "combat_mastery_ii", new Object[] {CombatMastery_II.class, SkillCategories.PASSIVE, ExtraSkills.COMBAT_MASTERY_II},
                "pickaxe_skill", new Object[] {PickaxeSkill.class, SkillCategories.WEAPON_INNATE, ExtraSkills.PICKAXE_SKILL},
                "scythe_skill", new Object[] {ScytheSkill.class, SkillCategories.WEAPON_INNATE, ExtraSkills.SCYTHE_SKILL},
                "greatsworddagger_skill", new Object[] {GreatSwordDaggerSkill.class, SkillCategories.WEAPON_INNATE, ExtraSkills.GREATSWORD_DAGGER_SKILL},
                "otachi_skill", new Object[] {GreatTachiSkill.class, SkillCategories.WEAPON_INNATE, ExtraSkills.GREAT_TACHI_SKILL},
                "katana_skill", new Object[] {KatanaInnate.class, SkillCategories.WEAPON_INNATE, ExtraSkills.KATANA_SKILL},
                "katana_passive_skill", new Object[] {KatanaPassive.class, SkillCategories.WEAPON_PASSIVE, ExtraSkills.KATANA_PASSIVE_SKILL});
        skills.forEach((path, expected) -> {
            Skill skill = EpicFightRegistries.SKILL.get(ResourceLocation.fromNamespaceAndPath("epicfightx", path));
            assertSame(expected[2], skill, path);
            assertInstanceOf((Class<?>) expected[0], skill, path);
            assertEquals(expected[1], skill.getCategory(), path);
        });

        // Only the mod's namespace is collected, keyed by path. The map comparison below fails on
        // any key that is added or missing, not only on a wrong default.
        Map<String, Object> defaults = new java.util.HashMap<>();
        EpicFightRegistries.SKILL_DATA_KEY.keySet().stream().filter(id -> id.getNamespace().equals("epicfightx"))
                .forEach(id -> defaults.put(id.getPath(), EpicFightRegistries.SKILL_DATA_KEY.get(id).defaultValue()));
        assertEquals(Map.ofEntries(Map.entry("counter_available", false), Map.entry("is_special_animation", false), Map.entry("dodge_start_time", 0),
                Map.entry("cooldown", 0), Map.entry("sprint_available", false), Map.entry("sprint_active", false), Map.entry("dodge_attacking", false),
                Map.entry("sheath", false), Map.entry("sheath_killed", false), Map.entry("sheath_form", true), Map.entry("attack_count", 0),
                Map.entry("attack_count_snapshot", 0), Map.entry("great_tachi_marked_entities", new CompoundTag())), defaults);
        SkillDataKey<Boolean> sheath = EFXSkillDataKeys.SHEATH.get();
        // SHEATH must sync to tracking players, not only to the owner.
        assertTrue(sheath.syncronizeTrackingPlayers());
    }

    /** Presses the keys, looks at yaw 30 and dodges; returns the pair after the cast. */
    private static Players dodge(Skill skill, ItemLike weapon, boolean up, boolean down, boolean left, boolean right) {
        // The dodge is equipped before hold(), so the tick inside hold() already runs with it set.
        Players players = Players.join().equip(SkillSlots.DODGE, skill).hold(weapon, null);
        LocalPlayer local = players.client().getOriginal();
        // All expected yaws below are measured from this 30.
        local.setYRot(30.0F);
        local.input.up = up;
        local.input.down = down;
        local.input.left = left;
        local.input.right = right;
        assertTrue(players.client().castSkill(SkillSlots.DODGE));
        return players;
    }

    @Test
    void rollAndStepPickTheirAnimationByWeaponStyleAndDirection() {
        // A scythe rolling left plays its own strike, and the yaw stays at 30.
        Players scytheLeft = dodge(ExtraSkills.ROLL, EFXItems.ETERNAL_NIGHT_SCYTHE.get(), false, false, true, false);
        assertSame(ExtraAnimations.SCYTHE_EVASIVE_STRIKE_L, scytheLeft.serverAnimation());
        assertEquals(30.0F, scytheLeft.server().getModelYRot());
        // Stamina after the roll: 15 - 4 = 11.
        assertEquals(15.0F - 4.0F, scytheLeft.server().getStamina(), 1e-6);
        // The client plays the same animation as the server.
        assertSame(ExtraAnimations.SCYTHE_EVASIVE_STRIKE_L, scytheLeft.client().getClientAnimator().getPlayerFor(null).getRealAnimation());

        // A roll has no side animation of its own: the forward roll turns toward the side.
        Players swordLeft = dodge(ExtraSkills.ROLL, Items.IRON_SWORD, false, false, true, false);
        // The sword has no left roll, so the forward roll turns 90 degrees left: 30 - 90 = -60.
        assertSame(AnimationsX.BIPED_ROLL_FORWARD, swordLeft.serverAnimation());
        assertEquals(-60.0F, swordLeft.server().getModelYRot());
        // With no key held, the roll goes backward.
        assertSame(AnimationsX.BIPED_ROLL_BACKWARD, dodge(ExtraSkills.ROLL, Items.IRON_SWORD, false, false, false, false).serverAnimation());
        // Forward plus right turns the forward roll by 45 degrees: 30 + 45 = 75.
        Players forwardRight = dodge(ExtraSkills.ROLL, Items.IRON_SWORD, true, false, false, true);
        assertSame(AnimationsX.BIPED_ROLL_FORWARD, forwardRight.serverAnimation());
        assertEquals(75.0F, forwardRight.server().getModelYRot());

        // A glove stepping with down held plays the biped backward step.
        assertSame(AnimationsX.BIPED_STEP_BACKWARD, dodge(ExtraSkills.STEP, EpicFightItems.GLOVE.get(), false, true, false, false).serverAnimation());
        // The sword's right step has its own animation, so the yaw stays at 30.
        Players swordRight = dodge(ExtraSkills.STEP, Items.IRON_SWORD, false, false, false, true);
        assertSame(ExtraAnimations.BIPED_STEP_RIGHT_ONEHAND, swordRight.serverAnimation());
        assertEquals(30.0F, swordRight.server().getModelYRot());
        // A step with no key held plays a different animation from the backward-key step above.
        assertSame(ExtraAnimations.BIPED_STEP_BACK, dodge(ExtraSkills.STEP, Items.IRON_SWORD, false, false, false, false).serverAnimation());
    }

    @Test
    void aDodgeIsRefusedWithoutStaminaInTheAirOrMidAttackWithoutCombatMasteryI() {
        Players tired = Players.join().equip(SkillSlots.DODGE, ExtraSkills.ROLL);
        // 3 stamina is below the 4 the roll cost in the previous test.
        tired.server().setStamina(3.0F);
        assertFalse(tired.client().castSkill(SkillSlots.DODGE));

        Players jumping = Players.join().equip(SkillSlots.DODGE, ExtraSkills.ROLL);
        // Off the ground, the dodge is refused.
        jumping.server().getOriginal().setOnGround(false);
        assertFalse(jumping.client().castSkill(SkillSlots.DODGE));

        Players attacking = Players.join().equip(SkillSlots.DODGE, ExtraSkills.ROLL).hold(Items.IRON_SWORD, null);
        attacking.server().playAnimationSynchronized(AnimationsX.SWORD_AUTO1, 0.0F);
        assertFalse(attacking.client().castSkill(SkillSlots.DODGE));
        attacking.equip(SkillSlots.PASSIVE1, ExtraSkills.COMBAT_MASTERY_I);
        assertTrue(attacking.client().castSkill(SkillSlots.DODGE));
        assertSame(AnimationsX.BIPED_ROLL_BACKWARD, attacking.serverAnimation());
        assertFalse(attacking.server().getSkill(SkillSlots.DODGE).getDataManager().getDataValue(EFXSkillDataKeys.DODGE_ATTACKING));

        // With no attacking roll set, a roll to the side mid-attack turns the forward roll, as at rest.
        attacking.tick(20);
        // This player's yaw was never set, so yaw 0 turned 90 degrees left gives -90.
        attacking.server().playAnimationSynchronized(AnimationsX.SWORD_AUTO1, 0.0F);
        attacking.client().getOriginal().input.left = true;
        assertTrue(attacking.client().castSkill(SkillSlots.DODGE));
        assertSame(AnimationsX.BIPED_ROLL_FORWARD, attacking.serverAnimation());
        assertEquals(-90.0F, attacking.server().getModelYRot());
    }

    @Test
    void combatMasteryITurnsTheNextBasicAttackAfterADodgeIntoADash() {
        Players players = Players.join().equip(SkillSlots.DODGE, ExtraSkills.ROLL).equip(SkillSlots.PASSIVE1, ExtraSkills.COMBAT_MASTERY_I).hold(Items.IRON_SWORD, null);
        var data = players.server().getSkill(SkillSlots.PASSIVE1).getDataManager();
        // The dodge opens the counter window and stamps the current tick. No tick passes between
        // the cast and the check.
        assertTrue(players.client().castSkill(SkillSlots.DODGE));
        assertTrue(data.getDataValue(EFXSkillDataKeys.COUNTER_AVAILABLE));
        assertEquals(players.server().getOriginal().tickCount, data.getDataValue(EFXSkillDataKeys.DODGE_START_TIME));
        // The next basic attack becomes the dash and closes the window.
        players.client().castSkill(SkillSlots.BASIC_ATTACK);
        assertSame(AnimationsX.SWORD_DASH, players.serverAnimation());
        assertFalse(data.getDataValue(EFXSkillDataKeys.COUNTER_AVAILABLE));

        // Without an attack the window closes once the roll is over on the client.
        players.tick(20);
        // The window stays open 5 ticks into the roll and is closed by 20 ticks. After that, the
        // basic attack is the normal first swing.
        assertTrue(players.client().castSkill(SkillSlots.DODGE));
        players.tick(5);
        assertTrue(data.getDataValue(EFXSkillDataKeys.COUNTER_AVAILABLE));
        players.tick(15);
        assertFalse(data.getDataValue(EFXSkillDataKeys.COUNTER_AVAILABLE));
        players.client().castSkill(SkillSlots.BASIC_ATTACK);
        assertSame(AnimationsX.SWORD_AUTO1, players.serverAnimation());
    }

    @Test
    void combatMasteryIIDashesAfterADodgeUntilStaminaRunsOut() {
        Players players = Players.join().equip(SkillSlots.DODGE, ExtraSkills.ROLL).equip(SkillSlots.PASSIVE1, ExtraSkills.COMBAT_MASTERY_II).hold(Items.IRON_SWORD, null);
        var data = players.server().getSkill(SkillSlots.PASSIVE1).getDataManager();
        // The dodge makes the sprint available. Sprinting is set on both sides so that the next
        // tick turns it active and uses up the availability.
        assertTrue(players.client().castSkill(SkillSlots.DODGE));
        assertTrue(data.getDataValue(EFXSkillDataKeys.SPRINT_AVAILABLE));
        players.server().getOriginal().setSprinting(true);
        players.client().getOriginal().setSprinting(true);
        int dodgeTick = data.getDataValue(EFXSkillDataKeys.DODGE_START_TIME);
        players.tick(1);
        assertTrue(data.getDataValue(EFXSkillDataKeys.SPRINT_ACTIVE));
        assertFalse(data.getDataValue(EFXSkillDataKeys.SPRINT_AVAILABLE));
        assertSame(ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT, players.client().getClientAnimator().getPlayerFor(null).getRealAnimation());

        // Free for 30 ticks after the dodge, then 0.2 a tick.
        float stamina = players.server().getStamina();
        // Ticks left until 30 ticks have passed since the dodge tick. One tick has already passed,
        // so this runs 29 more.
        players.tick(30 - (players.server().getOriginal().tickCount - dodgeTick));
        assertNotNull(players.server().getOriginal().getEffect(EFXMobEffectRegistry.EFX_SPEED));
        assertEquals(stamina, players.server().getStamina(), 1e-6);
        players.tick(1);
        // The first paid tick costs 0.2 stamina.
        assertEquals(stamina - 0.2F, players.server().getStamina(), 1e-4);
        // 0.3 pays for one more tick (leaving 0.1) but not a second, so the sprint stops within 2
        // ticks.
        players.server().setStamina(0.3F);
        players.tick(2);
        assertFalse(data.getDataValue(EFXSkillDataKeys.SPRINT_ACTIVE));
    }
}
