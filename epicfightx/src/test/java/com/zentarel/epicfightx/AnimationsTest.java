/*
 * Checks the mod's animations against a launched game. Reflection over the public fields of
 * AnimationsX and ExtraAnimations ties each field to its registry id and type. Live server
 * players, mobs and the client then check attack play speed against attack speed and the speed
 * lock, the uchigatana sheathing mark on the held stack, the drain's client-only dust ring and the
 * two extra damage kinds. After each test, reset() deletes the written config and leaves the
 * client world.
 */
package com.zentarel.epicfightx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.Locale;

import com.zentarel.epicfightx.animations.type.DodgeAttackAnimation;
import com.zentarel.epicfightx.gameassets.EFXExtraDamageInstance;
import com.zentarel.epicfightx.gameassets.animations.AnimationsX;
import com.zentarel.epicfightx.gameassets.animations.ExtraAnimations;
import com.zentarel.epicfightx.registries.EFXItems;
import com.zentarel.epicfightx.utils.EFXItemData;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.Launcher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.DodgeAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/** J39-J43: the animation classes, their speed modifiers, sheath marks, particles and extra damage. */
class AnimationsTest {
    /**
     * Started once when the class loads, so every test below shares the same server and client.
     */
    private static final Launcher LAUNCHER = Launcher.start();

    @AfterEach
    void reset() throws Exception {
        // Deleting the file undoes TestConfig.write calls, such as the speed lock switch below,
        // before the next test.
        TestConfig.delete();
        Minecraft.getInstance().leaveWorld();
    }

    @Test
    void everyFieldIsRegisteredUnderItsPathWithItsType() throws Exception {
        // Counts only registry entries; Collider fields are checked for type but left out of the
        // total.
        int animations = 0;
        for (Class<?> holder : new Class<?>[] {AnimationsX.class, ExtraAnimations.class}) {
            for (Field field : holder.getFields()) {
                Object value = field.get(null);
                if (field.getType() == Collider.class) {
                    assertInstanceOf(Collider.class, value);
                    continue;
                }
                // Every other field must have a parameterized generic type, and its first type
                // argument is the class the field's value must be an instance of.
                Class<?> type = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                assertInstanceOf(type, value, field.getName());
                // A registry id is the field name lowercased in the epicfightx namespace, so
                // SWORD_AUTO1 is looked up as epicfightx:sword_auto1, and the registry must return
                // this very object.
                assertSame(value, AnimationManager.byId(ResourceLocation.fromNamespaceAndPath("epicfightx", field.getName().toLowerCase(Locale.ROOT))));
                animations++;
            }
        }
        // The total over both classes, so adding or removing an animation field changes it.
        assertEquals(221, animations);
        assertInstanceOf(AttackAnimation.class, AnimationsX.SWORD_AUTO1.get());
        assertInstanceOf(DodgeAnimation.class, AnimationsX.BIPED_ROLL_FORWARD.get());
        assertInstanceOf(DodgeAttackAnimation.class, ExtraAnimations.SCYTHE_EVASIVE_STRIKE_L.get());
        assertInstanceOf(DodgeAttackAnimation.class, ExtraAnimations.DAGGER_DODGE_AUTO1.get());
        assertFalse(ExtraAnimations.BIPED_SPRINT.get() instanceof ActionAnimation);
        // InnateSkillsTest relies on this animation's second phase to place marks.
        assertTrue(ExtraAnimations.OTACHI_SKILL_01.get().phases.length >= 2);
        StaticAnimation grab = ExtraAnimations.SCYTHE_SKILL_01_GRAB.get();
        assertFalse(grab instanceof AttackAnimation);
        assertTrue(grab.getState(1.0F).inaction());
        AttackAnimation drain = ExtraAnimations.SCYTHE_SKILL_01_GRAB_DRAIN.get();
        assertTrue(drain.getTotalTime() >= 1.6F);
        // The drain attacks at 0.6 s and 1.59 s but not at 0.5 s, so its attack window opens
        // between 0.5 s and 0.6 s.
        assertTrue(drain.getState(0.6F).attacking() && drain.getState(1.59F).attacking() && !drain.getState(0.5F).attacking());
    }

    /** How far one tick moves the animation: 0.05 s times the play speed. */
    private static float oneTick(LivingEntityPatch<?> patch, float transition) {
        // A transition of 0 starts the attack at once; the 0.2 case below plays a link animation
        // first.
        patch.playAnimationSynchronized(AnimationsX.SWORD_AUTO1, transition);
        patch.getAnimator().tick();
        return patch.getAnimator().getPlayerFor(null).getElapsedTime();
    }

    @Test
    void swordAttacksPlayAtTheAttackSpeedOverTheBasis() throws Exception {
        ServerPlayer player = LAUNCHER.server.createPlayer();
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(player, LivingEntityPatch.class);
        // Attack speed 2.4 over the 1.6 basis gives 2.4 / 1.6 = 1.5, so one tick moves 0.075 s.
        player.getAttribute(Attributes.ATTACK_SPEED).setBaseValue(2.4);
        assertEquals(0.05F * 1.5F, oneTick(patch, 0.0F), 1e-6);
        player.getAttribute(Attributes.ATTACK_SPEED).setBaseValue(1.6);
        assertEquals(0.05F, oneTick(patch, 0.0F), 1e-6);
        // 3.2 / 1.6 would be 2.0, but with the lock on the speed stays at 1.5.
        player.getAttribute(Attributes.ATTACK_SPEED).setBaseValue(3.2);
        assertEquals(0.05F * 1.5F, oneTick(patch, 0.0F), 1e-6);
        // With the lock off, the same 3.2 plays at the full 2.0.
        TestConfig.write("enable_animation_playspeed_lock = false\n");
        assertEquals(0.05F * 2.0F, oneTick(patch, 0.0F), 1e-6);
        // The blend into the attack is a link animation, which keeps speed 1.
        assertEquals(0.05F, oneTick(patch, 0.2F), 1e-6);

        Mob mob = new Mob(LAUNCHER.server.overworld());
        LAUNCHER.server.overworld().addFreshEntity(mob);
        // A mob gets speed 1, whatever the player's attack speed was.
        assertEquals(0.05F, oneTick(EpicFightCapabilities.getEntityPatch(mob, LivingEntityPatch.class), 0.0F), 1e-6);
    }

    @Test
    void uchigatanaSheathingAnimationsMarkTheHeldItem() {
        ServerPlayer player = LAUNCHER.server.createPlayer();
        ItemStack katana = new ItemStack(EFXItems.EFX_UCHIGATANA.get());
        // A new stack has no custom data, so getInt falls back to 0.
        assertEquals(0, EFXItemData.getInt(katana, "sheath"));
        player.setItemInHand(InteractionHand.MAIN_HAND, katana);
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(player, LivingEntityPatch.class);
        // Playing the sheathing attack writes sheath 1 into the stack the player holds at once,
        // before any tick.
        patch.playAnimationSynchronized(AnimationsX.UCHIGATANA_SHEATHING_AUTO, 0.0F);
        assertEquals(1, EFXItemData.getInt(katana, "sheath"));
        // The blade is drawn at the first contact.
        for (int i = 0; i < 5; i++) patch.getAnimator().tick();
        // Five animator ticks pass that contact and bring the value back to 0.
        assertEquals(0, EFXItemData.getInt(katana, "sheath"));
    }

    @Test
    void theDrainsBloodRingShowsOnTheClientEachTickAndNotOnTheServer() {
        ServerPlayer player = LAUNCHER.server.createPlayer();
        LocalPlayerPatch client = EpicFightCapabilities.getEntityPatch(Minecraft.getInstance().joinWorld(player), LocalPlayerPatch.class);
        client.playAnimationSynchronized(ExtraAnimations.SCYTHE_SKILL_01_GRAB_DRAIN, -0.6F);
        Minecraft.getInstance().tick();
        // One client tick spawns 80 dust particles and the next makes it 160, so a ring is added
        // each tick and earlier ones stay.
        assertEquals(80, Minecraft.getInstance().level.particles.size());
        assertEquals(ParticleTypes.DUST, Minecraft.getInstance().level.particles.get(0).options().getType());
        Minecraft.getInstance().tick();
        assertEquals(160, Minecraft.getInstance().level.particles.size());

        // The same animation on the server patch adds no particles to the overworld.
        EpicFightCapabilities.getEntityPatch(player, LivingEntityPatch.class).playAnimationSynchronized(ExtraAnimations.SCYTHE_SKILL_01_GRAB_DRAIN, -0.6F);
        int before = LAUNCHER.server.overworld().particles.size();
        LAUNCHER.server.tickServer();
        assertEquals(before, LAUNCHER.server.overworld().particles.size());
    }

    @Test
    void extraDamageAddsAFlatAmountOrAShareOfMaxHealth() {
        ServerPlayer attacker = LAUNCHER.server.createPlayer();
        Mob target = new Mob(LAUNCHER.server.overworld());
        target.getAttribute(Attributes.MAX_HEALTH).setBaseValue(40.0);
        // A flat 3.5 is returned whatever the base damage of 10.
        assertEquals(3.5F, EFXExtraDamageInstance.EXTRA_DAMAGE.create(3.5F).get(attacker, ItemStack.EMPTY, target, 10.0F));
        // 0.1 of the target's max health of 40 is 4.0; the base damage of 10 plays no part.
        assertEquals(4.0F, EFXExtraDamageInstance.MAX_HEALTH_PERCENTAGE_DAMAGE.create(0.1F).get(attacker, ItemStack.EMPTY, target, 10.0F), 1e-6);
    }
}
