/*
 * Casts weapon innate skills through linked client and server players and checks what follows: the
 * pickaxe skill's cooldown and its reductions, the scythe's grab with its behead, drain and refill
 * rules, the great tachi's marks and bonus hits, the movement animations of EFXWeaponInnateBase,
 * and battojutsu drawing from the sheath that BattojutsuPassiveX sets. Casts go through the
 * client's castSkill. Results are read from the server containers, and the client copies are
 * checked where they must be synced.
 */
package com.zentarel.epicfightx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.zentarel.epicfightx.gameassets.EFXSkillDataKeys;
import com.zentarel.epicfightx.gameassets.EpicFightSkillsX;
import com.zentarel.epicfightx.gameassets.ExtraSkills;
import com.zentarel.epicfightx.gameassets.animations.AnimationsX;
import com.zentarel.epicfightx.gameassets.animations.ExtraAnimations;
import com.zentarel.epicfightx.registries.EFXItems;
import com.zentarel.epicfightx.skills.EFXWeaponInnateBase;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.IdentifierProvider;
import yesman.epicfight.client.gui.BattleModeGui;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlots;

/** J09-J14: the weapon innate skills, cast as a player would. */
class InnateSkillsTest {
    static {
        // Reading the field runs Players' static setup, so the game is up before the tests.
        Players.LAUNCHER.hashCode();
    }

    @AfterEach
    void release() {
        // Releases both mouse buttons, which the scythe tests press, so a held button does not
        // carry into the next test.
        Minecraft.getInstance().mouseHandler.press(false, false);
    }

    private static int cooldown(SkillContainer container) {
        // The remaining cooldown in ticks, read from the container's COOLDOWN data key.
        return container.getDataManager().getDataValue(EFXSkillDataKeys.COOLDOWN);
    }

    @Test
    void thePickaxeSkillCoolsDownFasterWithHitsAndMining() {
        Players miner = Players.join().hold(Items.IRON_PICKAXE, null);
        SkillContainer skill = miner.server().getSkill(SkillSlots.WEAPON_INNATE);
        assertSame(ExtraSkills.PICKAXE_SKILL, skill.getSkill());
        Mob target = miner.mob(2.0, 1000.0);
        assertTrue(miner.client().castSkill(SkillSlots.WEAPON_INNATE));
        assertSame(ExtraAnimations.PICKAXE_SKILL, miner.serverAnimation());
        // A cast starts a 240-tick cooldown of 12 s, and a second cast is refused while it runs.
        assertEquals(240, cooldown(skill));
        assertFalse(miner.client().castSkill(SkillSlots.WEAPON_INNATE));

        // The skill's own swing hits the mob: one tick down per tick, 20 more for the hit.
        int ticks = 0;
        // Counts the ticks until the skill's swing first lands.
        while (target.getHealth() == target.getMaxHealth()) {
            miner.tick(1);
            ticks++;
        }
        // For example, a hit on tick 6 leaves 240 - 6 - 20 = 214.
        assertEquals(240 - ticks - 20, cooldown(skill));
        // Breaking a block takes another 20 ticks off, from 214 to 194 in that example.
        miner.server().getOriginal().gameMode.destroyBlock(new BlockPos(0, 63, 0));
        assertEquals(240 - ticks - 40, cooldown(skill));

        GuiGraphics graphics = new GuiGraphics();
        new BattleModeGui().renderGui(miner.client(), graphics, 0.0F);
        // The HUD shows the client's cooldown in seconds with one decimal, so 194 ticks reads 9.7.
        assertEquals(String.format("%.1f", cooldown(miner.client().getSkill(SkillSlots.WEAPON_INNATE)) / 20.0), graphics.drawnTexts.get(0).text());

        miner.tick(30);
        miner.server().getOriginal().setOnGround(false);
        miner.server().getOriginal().setGameMode(GameType.CREATIVE);
        // In creative mode, being off the ground alone refuses the cast; back on the ground, the
        // cast goes through.
        assertFalse(miner.client().castSkill(SkillSlots.WEAPON_INNATE));
        miner.server().getOriginal().setOnGround(true);
        assertTrue(miner.client().castSkill(SkillSlots.WEAPON_INNATE));
    }

    @Test
    void theScytheGrabsThenBeheadsOrDrainsAndAGrabKillRefills() {
        Players reaper = Players.join().hold(EFXItems.ETERNAL_NIGHT_SCYTHE.get(), null);
        SkillContainer skill = reaper.server().getSkill(SkillSlots.WEAPON_INNATE);
        // One stack pays for the cast, which drops it to 0.
        skill.getSkill().setStackSynchronize(skill, 1);
        Mob weak = reaper.mob(2.0, 5.0);
        assertTrue(reaper.client().castSkill(SkillSlots.WEAPON_INNATE));
        assertSame(ExtraAnimations.SCYTHE_SKILL_01_GRAB_PRE, reaper.serverAnimation());
        assertEquals(0, skill.getStack());
        reaper.tick(8);
        // Within 8 ticks the grab kills the 5-health mob, and that kill refills the stack to its
        // maximum.
        assertFalse(weak.isAlive());
        assertEquals(skill.getSkill().getMaxStack(), skill.getStack());

        // The grab caught the mob it killed and holds for 3 s. A kill by another animation refills nothing.
        reaper.tick(70);
        skill.getSkill().setStackSynchronize(skill, 0);
        Mob other = reaper.mob(2.0, 5.0);
        assertTrue(reaper.client().castSkill(SkillSlots.BASIC_ATTACK));
        reaper.tick(8);
        assertFalse(other.isAlive());
        // The basic attack's kill leaves the stack at 0.
        assertEquals(0, skill.getStack());

        // A caught mob is held facing the reaper on the server, and the right button drains it.
        skill.getSkill().setStackSynchronize(skill, 1);
        Mob victim = reaper.mob(2.0, 1000.0);
        // The victim is given a path and a target, and the grab must cancel both.
        victim.getNavigation().moveTo(new Vec3(0, 0, 0));
        victim.setTarget(reaper.server().getOriginal());
        reaper.tick(10);
        assertTrue(reaper.client().castSkill(SkillSlots.WEAPON_INNATE));
        reaper.tick(12);
        assertSame(ExtraAnimations.SCYTHE_SKILL_01_GRAB, reaper.serverAnimation());
        // While held, the victim's navigation is done, its target is cleared and its yaw is at
        // ±180.
        assertTrue(victim.getNavigation().isDone());
        assertEquals(null, victim.getTarget());
        assertEquals(180.0F, Math.abs(victim.getYRot()), 1e-3);

        // Holding the right button during the grab switches to the drain on the next tick.
        Minecraft.getInstance().mouseHandler.press(false, true);
        reaper.tick(1);
        assertSame(ExtraAnimations.SCYTHE_SKILL_01_GRAB_DRAIN, reaper.serverAnimation());
        Minecraft.getInstance().mouseHandler.press(false, false);
        reaper.tick(13);
        float health = victim.getHealth();
        reaper.tick(1);
        // After 13 more ticks, each drain tick takes 0.5% of max health, 1000 × 0.005 = 5, and
        // leaves regeneration and absorption on the reaper and weakness on the victim.
        assertEquals(health - 1000.0F * 0.005F, victim.getHealth(), 1e-3);
        assertNotNull(reaper.server().getOriginal().getEffect(MobEffects.REGENERATION));
        assertNotNull(reaper.server().getOriginal().getEffect(MobEffects.ABSORPTION));
        assertNotNull(victim.getEffect(MobEffects.WEAKNESS));

        // A drain tick that kills refills nothing: its damage has no animation.
        skill.getSkill().setStackSynchronize(skill, 0);
        victim.setHealth(1.0F);
        reaper.tick(1);
        assertFalse(victim.isAlive());
        assertEquals(0, skill.getStack());
    }

    @Test
    void theScytheBeheadDealsThreeTimesWeaponDamagePlusMaxHealth() {
        Players reaper = Players.join().hold(EFXItems.ETERNAL_NIGHT_SCYTHE.get(), null);
        SkillContainer skill = reaper.server().getSkill(SkillSlots.WEAPON_INNATE);
        skill.getSkill().setStackSynchronize(skill, 1);
        Mob victim = reaper.mob(2.0, 1000.0);
        List<Float> dealt = new ArrayList<>();
        // Records the modified damage of every hit the reaper delivers, under a test identifier.
        reaper.server().getEventListener().registerEvent(EpicFightEventHooks.Entity.DELIVER_DAMAGE_POST, event -> dealt.add(event.getModifiedDamage()),
                IdentifierProvider.constant(ResourceLocation.fromNamespaceAndPath("test", "behead")));
        assertTrue(reaper.client().castSkill(SkillSlots.WEAPON_INNATE));
        reaper.tick(13);
        // A left button press after the grab settles starts the behead.
        Minecraft.getInstance().mouseHandler.press(true, false);
        reaper.tick(1);
        assertSame(ExtraAnimations.SCYTHE_SKILL_01_GRAB_BEHEAD, reaper.serverAnimation());
        Minecraft.getInstance().mouseHandler.press(false, false);
        // Ten ticks let the behead land, so the recorded hits are 14 and then 3 × 14 + 1000 =
        // 1042, more than the victim's 1000 health.
        reaper.tick(10);
        // The grab's hit (the scythe's 14), then the behead.
        assertEquals(List.of(14.0F, 3 * 14.0F + 1000.0F), dealt);
        assertFalse(victim.isAlive());
    }

    private static ListTag marks(SkillContainer container) {
        // Marks live as a list of compounds under marked_entities in the
        // GREAT_TACHI_MARKED_ENTITIES tag.
        return container.getDataManager().getDataValue(EFXSkillDataKeys.GREAT_TACHI_MARKED_ENTITIES).getList("marked_entities", Tag.TAG_COMPOUND);
    }

    @Test
    void theGreatTachiMarksInItsSecondPhaseAndMarkedTargetsTakeABonusHit() {
        Players swordsman = Players.join().hold(EFXItems.GREAT_TACHI.get(), null);
        swordsman.server().getOriginal().setGameMode(GameType.CREATIVE);
        SkillContainer skill = swordsman.server().getSkill(SkillSlots.WEAPON_INNATE);
        assertSame(ExtraSkills.GREAT_TACHI_SKILL, skill.getSkill());
        Mob target = swordsman.mob(2.0, 1000.0);
        assertTrue(swordsman.client().castSkill(SkillSlots.WEAPON_INNATE));
        // The cast plays OTACHI_SKILL_01, whose phases AnimationsTest requires to number at least
        // two.
        assertSame(ExtraAnimations.OTACHI_SKILL_01, swordsman.serverAnimation());
        while (target.getHealth() == target.getMaxHealth()) swordsman.tick(1);
        // The first phase deals weapon damage 9 (2 + the diamond tachi's 7) and marks nothing.
        assertEquals(1000.0F - 9.0F, target.getHealth(), 1e-3);
        assertTrue(marks(skill).isEmpty());

        // The second phase marks; the marking hit itself takes no bonus.
        while (target.getHealth() == 1000.0F - 9.0F) swordsman.tick(1);
        int markTick = swordsman.server().getOriginal().tickCount;
        assertEquals(1000.0F - 18.0F, target.getHealth(), 1e-3);
        // The resource stands at 0 after the marking hit.
        assertEquals(0.0F, skill.getResource(), 1e-3);
        CompoundTag mark = marks(skill).getCompound(0);
        assertEquals(target.getId(), mark.getInt("id"));
        // A mark stores the target's entity id and expires 100 ticks after the marking tick.
        assertEquals(markTick + 100, mark.getInt("expire_tick"));
        // The client container holds the same single mark, so the data is synced.
        assertEquals(1, marks(swordsman.client().getSkill(SkillSlots.WEAPON_INNATE)).size());

        // A later hit, here a basic attack of the tachi combo, takes the bonus, half the hit, and twice that as charge.
        swordsman.tick(20);
        assertTrue(swordsman.client().castSkill(SkillSlots.BASIC_ATTACK));
        assertSame(AnimationsX.TACHI_AUTO1, swordsman.serverAnimation());
        swordsman.tick(10);
        // 1000 - 18 - 9 - 4.5 = 968.5: the hit of 9 plus half of it as the bonus.
        assertEquals(1000.0F - 18.0F - 9.0F - 4.5F, target.getHealth(), 1e-3);
        // A charge of 9 is twice the 4.5 bonus.
        assertEquals(9.0F, skill.getResource(), 1e-3);

        // Expired marks are swept.
        swordsman.tick(100);
        assertTrue(marks(skill).isEmpty());
        // Once the last mark is swept, the list key itself is removed rather than left empty.
        assertFalse(skill.getDataManager().getDataValue(EFXSkillDataKeys.GREAT_TACHI_MARKED_ENTITIES).contains("marked_entities"));
    }

    @Test
    void eachGreatTachiWielderKeepsItsOwnMarks() {
        Players second = Players.join().hold(EFXItems.GREAT_TACHI.get(), null);
        // Joined after the second wielder, the first one marks a mob, and only its own container
        // holds the mark.
        Players first = Players.join().hold(EFXItems.GREAT_TACHI.get(), null);
        first.server().getOriginal().setGameMode(GameType.CREATIVE);
        first.mob(2.0, 1000.0);
        assertTrue(first.client().castSkill(SkillSlots.WEAPON_INNATE));
        first.tick(40);
        assertEquals(1, marks(first.server().getSkill(SkillSlots.WEAPON_INNATE)).size());
        assertTrue(marks(second.server().getSkill(SkillSlots.WEAPON_INNATE)).isEmpty());
    }

    @Test
    void theInnateBasePlaysWalkAndSprintAnimationsOnMovementInput() {
        // The builder takes the begin and end animations for walking and for sprinting.
        EFXWeaponInnateBase skill = new EFXWeaponInnateBase(EFXWeaponInnateBase.createEFXWeaponInnateBuilder()
                .setWalkBeginAnim(ExtraAnimations.BIPED_WALK_ONEHAND_LIGHT).setWalkEndAnim(ExtraAnimations.BIPED_HOLD_ONEHAND_LIGHT)
                .setSprintBeginAnim(ExtraAnimations.BIPED_SPRINT).setSprintEndAnim(ExtraAnimations.BIPED_RUN_SWORD));
        Players walker = Players.join().equip(SkillSlots.WEAPON_INNATE, skill);
        walker.client().getOriginal().input.up = true;
        // Forward input plays the walk begin animation.
        walker.tick(1);
        assertSame(ExtraAnimations.BIPED_WALK_ONEHAND_LIGHT, walker.server().getAnimator().getPlayerFor(null).getRealAnimation());
        walker.client().getOriginal().setSprinting(true);
        walker.tick(1);
        // Sprinting switches to the sprint begin animation.
        assertSame(ExtraAnimations.BIPED_SPRINT, walker.serverAnimation());
        walker.client().getOriginal().input.up = false;
        walker.tick(1);
        // Releasing forward while sprinting plays the sprint end animation.
        assertSame(ExtraAnimations.BIPED_RUN_SWORD, walker.server().getAnimator().getPlayerFor(null).getRealAnimation());

        // The greatsword-dagger skill is this base with nothing set: it costs a charge and plays nothing.
        Players wielder = Players.join().equip(SkillSlots.WEAPON_INNATE, ExtraSkills.GREATSWORD_DAGGER_SKILL);
        SkillContainer container = wielder.server().getSkill(SkillSlots.WEAPON_INNATE);
        container.getSkill().setStackSynchronize(container, 1);
        wielder.tick(1);
        // The animation before the cast, kept to show that the cast changes nothing.
        Object before = wielder.serverAnimation();
        assertTrue(wielder.client().castSkill(SkillSlots.WEAPON_INNATE));
        assertEquals(0, container.getStack());
        assertSame(before, wielder.serverAnimation());
    }

    @Test
    void battojutsuDrawsFromTheSheathAfterTheBladeRests() {
        Players samurai = Players.join().hold(EFXItems.EFX_UCHIGATANA.get(), null);
        samurai.server().getOriginal().setGameMode(GameType.CREATIVE);
        SkillContainer passive = samurai.server().getSkill(SkillSlots.WEAPON_PASSIVE);
        assertSame(EpicFightSkillsX.BATTOJUTSU, samurai.server().getSkill(SkillSlots.WEAPON_INNATE).getSkill());
        assertTrue(samurai.client().castSkill(SkillSlots.WEAPON_INNATE));
        assertSame(Animations.BATTOJUTSU, samurai.serverAnimation());
        // Cast with the blade drawn, battojutsu starts from 0 s.
        assertEquals(0.0F, samurai.server().getAnimator().getPlayerFor(null).getElapsedTime());

        // The cast counts as an action, so 39 ticks later the 40-tick SHEATH_DELAY has not yet
        // passed.
        samurai.tick(39);
        assertFalse(passive.getDataManager().getDataValue(EFXSkillDataKeys.SHEATH));
        // Another 40 ticks pass the delay, and the passive sets SHEATH.
        samurai.tick(40);
        assertTrue(passive.getDataManager().getDataValue(EFXSkillDataKeys.SHEATH));
        assertTrue(samurai.client().castSkill(SkillSlots.WEAPON_INNATE));
        // From the sheath, the same cast starts 0.6 s in, and drawing the blade clears SHEATH.
        assertEquals(0.6F, samurai.server().getAnimator().getPlayerFor(null).getElapsedTime(), 1e-6);
        assertFalse(passive.getDataManager().getDataValue(EFXSkillDataKeys.SHEATH));
    }
}

