/*
 * Checks that the mod's mixins change the combat mod's and the game's classes once the launcher's
 * agent has loaded them, mostly by asserting identity with the mod's own animations, skills and
 * presets. All tests share one running server and client. Each test gets a fresh player from
 * Players.join, which leaves the previous world and places the player 1000 blocks further along x.
 * Tests that write a config file or load skill parameters undo it in a finally block so later
 * tests see the defaults.
 */
package com.zentarel.epicfightx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.zentarel.epicfightx.capabilities.item.WeaponCapabilityPresetsX;
import com.zentarel.epicfightx.gameassets.ExtraSkills;
import com.zentarel.epicfightx.gameassets.animations.AnimationsX;
import com.zentarel.epicfightx.gameassets.animations.ExtraAnimations;
import com.zentarel.epicfightx.registries.EFXItems;
import com.zentarel.epicfightx.skills.weapon_innate.EverlastingAllegianceX;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TridentItem;
import net.neoforged.fml.loading.MixinAgent;

import org.junit.jupiter.api.Test;

import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.registry.entries.EpicFightSkills;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.skill.weaponinnate.EverlastingAllegiance;
import yesman.epicfight.skill.weaponinnate.WeaponInnateSkill;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.WeaponTypeReloadListener;
import yesman.epicfight.world.damagesource.StunType;

/** J21-J29: the seven mixins, applied by the launcher's agent as the host applies them. */
class MixinsTest {
    static {
        // Reading LAUNCHER forces Players to initialize, and so runs Launcher.start, before any
        // test touches a game class; the hash itself is discarded.
        Players.LAUNCHER.hashCode();
    }

    @Test
    void everyMixinTargetIsTransformed() {
        // The agent records the configs it applied; exactly this one is expected.
        assertEquals(List.of("epicfightx.mixins.json"), MixinAgent.CONFIGS);
        // containsAll lets the agent transform more classes than these seven; the supplier prints
        // the whole transformed set only when the check fails.
        assertTrue(MixinAgent.TRANSFORMED.containsAll(List.of("yesman.epicfight.world.capabilities.item.CapabilityItem",
                "yesman.epicfight.skill.weaponinnate.EverlastingAllegiance", "yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch",
                "yesman.epicfight.skill.Skill", "net.minecraft.world.item.TridentItem", "yesman.epicfight.skill.weaponinnate.WeaponInnateSkill",
                "yesman.epicfight.world.capabilities.item.WeaponTypeReloadListener")), MixinAgent.TRANSFORMED::toString);
    }

    @Test
    void nonWeaponsAttackWithTheModsFiveFistMotionsInANewListEachTime() {
        var motions = CapabilityItem.getBasicAutoAttackMotions();
        assertEquals(List.of(Animations.FIST_AUTO1, Animations.FIST_AUTO2, Animations.FIST_AUTO3, Animations.FIST_DASH, AnimationsX.FIST_AIR_SLASH), motions);
        // Clearing the returned list and then getting a different instance of size 5 shows each
        // call builds a new list, so a caller that edits it cannot empty the motions the next
        // caller gets.
        motions.clear();
        assertNotSame(motions, CapabilityItem.getBasicAutoAttackMotions());
        assertEquals(5, CapabilityItem.getBasicAutoAttackMotions().size());

        // PresetsTest asserts the sheath's capability is not a WeaponCapability, so the basic
        // attack here falls back to the fist motions.
        Players players = Players.join().hold(EFXItems.EFX_UCHIGATANA_SHEATH.get(), null);
        assertTrue(players.client().castSkill(SkillSlots.BASIC_ATTACK));
        assertSame(Animations.FIST_AUTO1, players.serverAnimation());
    }

    @Test
    void everlastingAllegianceKeepsTheTridentIdInTheModsStorage() {
        var container = Players.join().server().getSkill(SkillSlots.WEAPON_INNATE);
        // A freshly joined player has no thrown trident recorded, read as -1.
        assertEquals(-1, EverlastingAllegiance.getThrownTridentEntityId(container));
        EverlastingAllegiance.setThrownTridentEntityId(container, 42);
        // Writing through the combat mod's setter and reading the same 42 through the mod's getter
        // shows both use one storage.
        assertEquals(42, EverlastingAllegianceX.getThrownTridentEntityId(container));
        assertEquals(42, EverlastingAllegiance.getThrownTridentEntityId(container));
    }

    @Test
    void playersLiveWithTheModsLivingAnimations() {
        var living = Players.join().client().getAnimator().getLivingAnimations();
        // The mod's map holds 23 living motions.
        assertEquals(23, living.size());
        assertSame(AnimationsX.BIPED_IDLE, living.get(LivingMotions.IDLE));
        assertSame(AnimationsX.BIPED_DEATH, living.get(LivingMotions.DEATH));
        assertSame(AnimationsX.BIPED_CREATIVE_IDLE, living.get(LivingMotions.CREATIVE_IDLE));
        assertSame(Animations.BIPED_SPYGLASS_USE, living.get(LivingMotions.SPECTATE));
        assertFalse(living.containsValue(Animations.BIPED_IDLE));
    }

    @Test
    void playersReactToEachStunTypeWithTheModsHitAnimations() throws Exception {
        Players players = Players.join();
        Set<Object> shortHits = new HashSet<>();
        // SHORT picks among several hits, so 200 draws are taken and the set must equal exactly
        // these four, no more and no fewer.
        for (int i = 0; i < 200; i++) shortHits.add(players.server().getHitAnimation(StunType.SHORT));
        assertEquals(Set.of(AnimationsX.BIPED_HIT_SHORT, ExtraAnimations.BIPED_HIT_SHORT2, ExtraAnimations.BIPED_HIT_SHORT3, ExtraAnimations.BIPED_HIT_SHORT4), shortHits);
        assertSame(Animations.BIPED_HIT_LONG, players.server().getHitAnimation(StunType.LONG));
        assertSame(Animations.BIPED_HIT_SHORT, players.server().getHitAnimation(StunType.HOLD));
        assertSame(Animations.BIPED_KNOCKDOWN, players.server().getHitAnimation(StunType.KNOCKDOWN));
        // NONE gives no animation for a player on foot, but the mount hit once riding.
        assertNull(players.server().getHitAnimation(StunType.NONE));
        try {
            // With the replacement switched off, SHORT returns the combat mod's single short hit;
            // the finally block deletes the file so the next test reads the default again.
            TestConfig.write("replace_player_stunanimation = false\n");
            assertSame(Animations.BIPED_HIT_SHORT, players.server().getHitAnimation(StunType.SHORT));
        } finally {
            TestConfig.delete();
        }
        // A mob with 20 health set 1 block along z, used only as something to ride.
        Mob horse = players.mob(1.0, 20.0);
        players.server().getOriginal().startRiding(horse);
        assertSame(Animations.BIPED_HIT_ON_MOUNT, players.server().getHitAnimation(StunType.NONE));
    }

    @Test
    void skillsOfTheModTakeTheCombatModsParametersNamesAndIcons() {
        CompoundTag parameters = new CompoundTag();
        try {
            // Loading 7 into the combat mod's roll is seen by the mod's roll, while loading 2 into
            // the mod's roll leaves the combat mod's at 7, so values flow only that one way.
            parameters.putFloat("consumption", 7.0F);
            EpicFightSkills.ROLL.get().loadDatapackParameters(parameters);
            assertEquals(7.0F, ExtraSkills.ROLL.getConsumption());
            parameters.putFloat("consumption", 2.0F);
            ExtraSkills.ROLL.loadDatapackParameters(parameters);
            assertEquals(7.0F, EpicFightSkills.ROLL.get().getConsumption());
        } finally {
            // Resets the combat mod's roll to 4.0 whatever failed above.
            parameters.putFloat("consumption", 4.0F);
            EpicFightSkills.ROLL.get().loadDatapackParameters(parameters);
        }
        // The mod's skills reuse the combat mod's translation key and icon path.
        assertEquals("skill.epicfight.otachi_skill", ExtraSkills.GREAT_TACHI_SKILL.getTranslationKey());
        assertEquals(ResourceLocation.parse("epicfight:textures/gui/skills/roll.png"), ExtraSkills.ROLL.getSkillTexture());
    }

    @Test
    void twoTridentsInBattleModeAreNotThrown() {
        Players dual = Players.join().hold(Items.TRIDENT, Items.TRIDENT);
        var level = dual.server().getOriginal().level();
        ItemStack trident = dual.server().getOriginal().getMainHandItem();
        // Counts the level's thrown tridents before, so the checks below compare differences and
        // not totals.
        int thrown = level.thrownTridents.size();
        ((TridentItem) Items.TRIDENT).releaseUsing(trident, level, dual.server().getOriginal(), 0);
        assertEquals(thrown, level.thrownTridents.size());
        // The first release with two tridents throws nothing; after toggleMode the same call
        // throws one.
        dual.server().toggleMode();
        ((TridentItem) Items.TRIDENT).releaseUsing(trident, level, dual.server().getOriginal(), 0);
        assertEquals(thrown + 1, level.thrownTridents.size());

        // One trident is thrown without any toggle, making two more than at the start; the dual
        // player's level is reused since both players are in the overworld.
        Players single = Players.join().hold(Items.TRIDENT, null);
        ((TridentItem) Items.TRIDENT).releaseUsing(single.server().getOriginal().getMainHandItem(), level, single.server().getOriginal(), 0);
        assertEquals(thrown + 2, level.thrownTridents.size());
    }

    @Test
    void innateSkillsOwnAMutablePropertyList() {
        List<Map<yesman.epicfight.api.animation.property.AnimationProperty.AttackPhaseProperty<?>, Object>> properties = ((WeaponInnateSkill) ExtraSkills.PICKAXE_SKILL).getProperties();
        // Adding a map to the pickaxe skill's list leaves the scythe skill's empty, so each skill
        // owns its list; the clear below leaves it empty for other tests.
        properties.add(new HashMap<>());
        assertEquals(1, properties.size());
        assertTrue(((WeaponInnateSkill) ExtraSkills.SCYTHE_SKILL).getProperties().isEmpty());
        properties.clear();
    }

    @Test
    void theModsPresetsReplaceTheDefaultsEachTimeTheyRegister() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Stderr is captured into a buffer and restored in finally, so the log line can be
        // searched for after registering.
        System.setErr(new PrintStream(log, true));
        try {
            // Registering the defaults again must leave the mod's sword preset in place and log
            // the replacement.
            WeaponTypeReloadListener.registerDefaultWeaponTypes();
        } finally {
            System.setErr(err);
        }
        assertSame(WeaponCapabilityPresetsX.SWORD, WeaponTypeReloadListener.getPreset(ResourceLocation.parse("epicfight:sword")));
        assertTrue(log.toString().contains("EFX: Replaced Epic Fight weapon type presets after default export"));
    }
}
