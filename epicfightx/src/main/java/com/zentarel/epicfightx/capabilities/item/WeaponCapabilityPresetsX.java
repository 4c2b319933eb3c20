/*
 * Defines one builder function per weapon type. Each function takes an Item and returns a
 * capability builder carrying the type's category, collider, sounds, per-style attack combos,
 * innate skills and per-style movement animations. Several melee presets then inspect the item's
 * tier. The tool presets turn the tier's damage bonus into armor negation and impact modifiers.
 * The blade presets pick a blunt or a blade hit sound and particle. Style providers read the
 * holder's hands or skill state to choose one of the styles registered in the same builder, and
 * replaceEpicFightWeaponTypes writes all of these functions into a map keyed by ResourceLocation
 * when the config allows it.
 */
package com.zentarel.epicfightx.capabilities.item;

import com.zentarel.epicfightx.EFXConfig;
import com.zentarel.epicfightx.EpicFightExtraMod;
import com.zentarel.epicfightx.gameassets.EFXSkillDataKeys;
import com.zentarel.epicfightx.gameassets.EFXStyles;
import com.zentarel.epicfightx.gameassets.EpicFightSkillsX;
import com.zentarel.epicfightx.gameassets.ExtraSkills;
import com.zentarel.epicfightx.gameassets.animations.AnimationsX;
import com.zentarel.epicfightx.gameassets.animations.ExtraAnimations;
import com.mojang.datafixers.util.Pair;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;

import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.gameasset.ColliderPreset;
import yesman.epicfight.registry.entries.EpicFightAttributes;
import yesman.epicfight.registry.entries.EpicFightParticles;
import yesman.epicfight.registry.entries.EpicFightSounds;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.item.BowCapability;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.CapabilityItem.Styles;
import yesman.epicfight.world.capabilities.item.CapabilityItem.WeaponCategories;
import yesman.epicfight.world.capabilities.item.CapabilityItem.ZoomInType;
import yesman.epicfight.world.capabilities.item.CrossbowCapability;
import yesman.epicfight.world.capabilities.item.GloveCapability;
import yesman.epicfight.world.capabilities.item.RangedWeaponCapability;
import yesman.epicfight.world.capabilities.item.ShieldCapability;
import yesman.epicfight.world.capabilities.item.WeaponCapability;
import yesman.epicfight.world.capabilities.item.WeaponCategory;

/**
 * The mod's weapon move sets; replaceEpicFightWeaponTypes hands them to the combat mod's weapon
 * type table after its defaults are registered.
 */
public class WeaponCapabilityPresetsX
{
 /**
  * Axe preset: a one-handed seven-entry combo (five autos, then the dash and air-slash entries,
  * the order every seven-entry combo here uses), a mount attack, the guillotine innate skill, and
  * guard and run motions. After the chain, armor negation and impact are scaled from the tier.
  */
 public static final Function<Item, ? extends CapabilityItem.Builder<?>> AXE = (item) -> {
  CapabilityItem.Builder builder = (WeaponCapability.builder()).category(WeaponCategories.AXE)
          .hitSound(EpicFightSounds.BLADE_HIT.get())
          .collider(ColliderPreset.TOOLS)
          .newStyleCombo(Styles.ONE_HAND,
                  AnimationsX.AXE_AUTO1,
                  AnimationsX.AXE_AUTO2,
                  ExtraAnimations.AXE_AUTO3,
                  ExtraAnimations.AXE_AUTO4,
                  ExtraAnimations.AXE_AUTO5,
                  AnimationsX.AXE_DASH,
                  AnimationsX.AXE_AIRSLASH)
          .newStyleCombo(Styles.MOUNT, AnimationsX.SWORD_MOUNT_ATTACK)
          .innateSkill(Styles.ONE_HAND, (itemstack) -> {
           return EpicFightSkillsX.GUILLOTINE_AXE;
          })
          .livingMotionModifier(Styles.ONE_HAND, LivingMotions.BLOCK, AnimationsX.SWORD_GUARD)
          .livingMotionModifier(Styles.ONE_HAND, LivingMotions.RUN, ExtraAnimations.BIPED_RUN_ONEHAND_TOOL);
  // Items that are not TieredItem skip both modifiers and keep only the chained settings.
  if (item instanceof TieredItem tItem) {
   // The tier's level, which 1.21 tiers no longer have: the vanilla tiers' attack damage bonus is
   // the same number (wood and gold 0, stone 1, iron 2, diamond 3, netherite 4). All the scaling
   // below is linear in it.
   int level = (int) tItem.getTier().getAttackDamageBonus();
   // Level 0 adds no armor negation modifier at all rather than a zero one. For level 3 the
   // modifier is built from 10.0 * 3 = 30.0. The (int) cast above truncates, so a damage bonus of
   // 2.5 counts as level 2.
   if (level != 0) {
    builder.addStyleAttibutes(Styles.COMMON, Pair.of(EpicFightAttributes.ARMOR_NEGATION.get(), EpicFightAttributes.getArmorNegationModifier(10.0D * level)));
   }

   // Impact is added at every level, including 0 where it is the bare 0.7 base; level 3 gives 0.7
   // + 0.3 * 3 = 1.6. Both modifiers go under Styles.COMMON, not ONE_HAND.
   builder.addStyleAttibutes(Styles.COMMON, Pair.of(EpicFightAttributes.IMPACT.get(), EpicFightAttributes.getImpactModifier(0.7D + 0.3D * level)));
  }

  // The tier block mutated this same builder after the chain, so the caller receives the
  // attributes along with the chained settings.
  return builder;
 };
 /**
  * Hoe preset: the same seven-entry one-handed combo shape and mount attack as the axe, but with
  * no innate skill, no guard motion and no armor negation; only impact depends on the tier.
  */
 public static final Function<Item, ? extends CapabilityItem.Builder<?>> HOE = (item) -> {
  WeaponCapability.Builder builder = (WeaponCapability.builder()).category(WeaponCategories.HOE)
          .hitSound(EpicFightSounds.BLADE_HIT.get())
          .collider(ColliderPreset.TOOLS)
          .newStyleCombo(Styles.ONE_HAND,
                  ExtraAnimations.HOE_AUTO1,
                  ExtraAnimations.HOE_AUTO2,
                  ExtraAnimations.HOE_AUTO3,
                  ExtraAnimations.HOE_AUTO4,
                  ExtraAnimations.HOE_AUTO5,
                  ExtraAnimations.HOE_DASH,
                  ExtraAnimations.HOE_AIR_SLASH)
          .newStyleCombo(Styles.MOUNT, AnimationsX.SWORD_MOUNT_ATTACK)
          .livingMotionModifier(Styles.ONE_HAND, LivingMotions.RUN, ExtraAnimations.BIPED_RUN_ONEHAND_TOOL);
  if (item instanceof TieredItem tItem) {
   int level = (int) tItem.getTier().getAttackDamageBonus();
   // Impact is negative at low levels: level 0 gives -0.4, level 2 gives -0.4 + 0.2 = -0.2, and
   // level 4 brings it to about zero.
   builder.addStyleAttibutes(Styles.COMMON, Pair.of(EpicFightAttributes.IMPACT.get(), EpicFightAttributes.getImpactModifier(-0.4D + 0.1D * level)));
  }

  return builder;
 };
 /**
  * Pickaxe preset: the style provider ignores the holder and always answers ONE_HAND, the only
  * non-mount style given a combo here. The innate skill comes from ExtraSkills.
  */
 public static final Function<Item, ? extends CapabilityItem.Builder<?>> PICKAXE = (item) -> {
   WeaponCapability.Builder builder = (WeaponCapability.builder())
           .category(WeaponCategories.PICKAXE)
           .styleProvider((entitypatch) -> Styles.ONE_HAND)
           .hitSound(EpicFightSounds.BLADE_HIT.get())
           .collider(ColliderPreset.TOOLS)
           .innateSkill(Styles.ONE_HAND, (itemstack) -> ExtraSkills.PICKAXE_SKILL)
           .newStyleCombo(Styles.ONE_HAND,
                  ExtraAnimations.PICKAXE_AUTO1,
                  ExtraAnimations.PICKAXE_AUTO2,
                  ExtraAnimations.PICKAXE_AUTO3,
                  ExtraAnimations.PICKAXE_AUTO4,
                  ExtraAnimations.PICKAXE_AUTO5,
                  ExtraAnimations.PICKAXE_DASH,
                  ExtraAnimations.PICKAXE_AIR_SLASH)
           .newStyleCombo(Styles.MOUNT, AnimationsX.SWORD_MOUNT_ATTACK)
           .livingMotionModifier(Styles.ONE_HAND, LivingMotions.RUN, ExtraAnimations.BIPED_RUN_ONEHAND_TOOL);
   if (item instanceof TieredItem tItem) {
     int level = (int) tItem.getTier().getAttackDamageBonus();
     // As with the axe, level 0 adds no armor negation. The slope is 6 per level instead of the
     // axe's 10, so level 2 gives 6.0 * 2 = 12.0.
     if (level != 0) {
      builder.addStyleAttibutes(Styles.COMMON, Pair.of(EpicFightAttributes.ARMOR_NEGATION.get(), EpicFightAttributes.getArmorNegationModifier(6.0D * level)));
     }

     // Impact starts at 0.4 and rises 0.1 per level, so level 2 gives 0.6 and level 4 gives 0.8.
     builder.addStyleAttibutes(Styles.COMMON, Pair.of(EpicFightAttributes.IMPACT.get(), EpicFightAttributes.getImpactModifier(0.4D + 0.1D * level)));
   }

   return builder;
  };

  /**
   * Shovel preset: unlike the axe, hoe and pickaxe it sets no hitSound, and it has no innate skill
   * or guard motion; only impact depends on the tier.
   */
  public static final Function<Item, ? extends CapabilityItem.Builder<?>> SHOVEL = (item) -> {
   WeaponCapability.Builder builder = (WeaponCapability.builder())
           .category(WeaponCategories.SHOVEL)
           .collider(ColliderPreset.TOOLS)
           .newStyleCombo(Styles.ONE_HAND,
                   ExtraAnimations.SHOVEL_AUTO1,
                   ExtraAnimations.SHOVEL_AUTO2,
                   ExtraAnimations.SHOVEL_AUTO3,
                   ExtraAnimations.SHOVEL_AUTO4,
                   ExtraAnimations.SHOVEL_AUTO5,
                   ExtraAnimations.SHOVEL_DASH,
                   ExtraAnimations.SHOVEL_AIR_SLASH)
           .newStyleCombo(Styles.MOUNT, AnimationsX.SWORD_MOUNT_ATTACK)
           .livingMotionModifier(Styles.ONE_HAND, LivingMotions.RUN, ExtraAnimations.BIPED_RUN_ONEHAND_TOOL);
   if (item instanceof TieredItem tItem) {
     int level = (int) tItem.getTier().getAttackDamageBonus();
     // This is the steepest impact slope of the tool presets: 0.8 at level 0 and 0.8 + 0.4 * 3 =
     // 2.0 at level 3. No armor negation is added at any level.
     builder.addStyleAttibutes(Styles.COMMON, Pair.of(EpicFightAttributes.IMPACT.get(), EpicFightAttributes.getImpactModifier(0.8D + 0.4D * level)));
   }

   return builder;
  };
  /**
   * Sword preset: a one-handed set and a dual-wield set under TWO_HAND, each with its own
   * seven-entry combo, innate skill and motions, plus a mount attack. The chain sets no hit sound;
   * the tier block below picks it.
   */
  public static final Function<Item, ? extends CapabilityItem.Builder<?>> SWORD = (item) -> {
   // TWO_HAND is chosen only when the off-hand capability read through getHoldingItemCapability
   // has the SWORD category. Any other off-hand category, a shield included, gives ONE_HAND.
   WeaponCapability.Builder builder = (WeaponCapability.builder())
           .category(WeaponCategories.SWORD)
           .styleProvider((playerpatch) -> playerpatch.getHoldingItemCapability(InteractionHand.OFF_HAND).getWeaponCategory() == WeaponCategories.SWORD ? Styles.TWO_HAND : Styles.ONE_HAND)
           .collider(ColliderPreset.SWORD)
           .newStyleCombo(Styles.ONE_HAND,
                   AnimationsX.SWORD_AUTO1,
                   AnimationsX.SWORD_AUTO2,
                   AnimationsX.SWORD_AUTO3,
                   ExtraAnimations.SWORD_AUTO4,
                   ExtraAnimations.SWORD_AUTO5,
                   AnimationsX.SWORD_DASH,
                   AnimationsX.SWORD_AIR_SLASH)
           .newStyleCombo(Styles.TWO_HAND,
                   AnimationsX.SWORD_DUAL_AUTO1,
                   AnimationsX.SWORD_DUAL_AUTO2,
                   AnimationsX.SWORD_DUAL_AUTO3,
                   ExtraAnimations.SWORD_DUAL_AUTO4,
                   ExtraAnimations.SWORD_DUAL_AUTO5,
                   AnimationsX.SWORD_DUAL_DASH,
                   AnimationsX.SWORD_DUAL_AIR_SLASH)
           .newStyleCombo(Styles.MOUNT,
                   AnimationsX.SWORD_MOUNT_ATTACK)
           .innateSkill(Styles.ONE_HAND, (itemstack) -> {
            // ONE_HAND gets SWEEPING_EDGE and the dual-wield style gets DANCING_EDGE, so the
            // off-hand check above also decides which innate skill is offered.
            return EpicFightSkillsX.SWEEPING_EDGE;
           })
           .innateSkill(Styles.TWO_HAND, (itemstack) -> {
            return EpicFightSkillsX.DANCING_EDGE;
           })
           .livingMotionModifier(Styles.ONE_HAND, LivingMotions.BLOCK, AnimationsX.SWORD_GUARD)
           .livingMotionModifier(Styles.ONE_HAND    , LivingMotions.IDLE, ExtraAnimations.BIPED_HOLD_ONEHAND_LIGHT)
           .livingMotionModifier(Styles.ONE_HAND, LivingMotions.WALK, ExtraAnimations.BIPED_WALK_ONEHAND_LIGHT)
           .livingMotionModifier(Styles.ONE_HAND, LivingMotions.RUN, ExtraAnimations.BIPED_RUN_SWORD)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.BLOCK, AnimationsX.SWORD_DUAL_GUARD)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.IDLE, ExtraAnimations.BIPED_HOLD_DUAL_LIGHT)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.WALK, AnimationsX.BIPED_HOLD_DUAL_WEAPON)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.RUN, AnimationsX.BIPED_RUN_DUAL)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.JUMP, AnimationsX.BIPED_JUMP)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.KNEEL, AnimationsX.BIPED_HOLD_DUAL_WEAPON)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.CHASE, AnimationsX.BIPED_HOLD_DUAL_WEAPON)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.SNEAK, AnimationsX.BIPED_HOLD_DUAL_WEAPON)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.SWIM, AnimationsX.BIPED_HOLD_DUAL_WEAPON)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.FLOAT, AnimationsX.BIPED_HOLD_DUAL_WEAPON)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.FALL, AnimationsX.BIPED_HOLD_DUAL_WEAPON)
           .weaponCombinationPredicator((entitypatch) -> {
            // This reads the off-hand stack through getOffhandItem() and compares its category to SWORD.
            // Keep it in step with the styleProvider check above, or dual-wield combination and
            // TWO_HAND style can disagree.
            return EpicFightCapabilities.getItemStackCapability(entitypatch.getOriginal().getOffhandItem()).getWeaponCategory() == WeaponCategories.SWORD;
           });
   // Only a TieredItem gets a hit sound or particle. For other items both calls are skipped, and
   // the chain above sets neither.
   if (item instanceof TieredItem tItem) {
    // The comparison is by identity with the vanilla Tiers.WOOD constant, so any other tier
    // object, a modded one included, gets the blade sound. Example: a wooden sword gets BLUNT_HIT
    // and an iron one gets BLADE_HIT.
    builder.hitSound(tItem.getTier() == Tiers.WOOD ? EpicFightSounds.BLUNT_HIT.get() : EpicFightSounds.BLADE_HIT.get());
    // The same wood test as the sound, so the particle always agrees with the sound chosen above.
    builder.hitParticle(tItem.getTier() == Tiers.WOOD ? EpicFightParticles.HIT_BLUNT.get() : EpicFightParticles.HIT_BLADE.get());
   }

   return builder;
  };
  /**
   * Spear preset: barred from the off-hand, with reach 1.0F and the rod swing sound. A shield in
   * the off-hand selects ONE_HAND, whose combo has four entries (two autos, dash, air slash),
   * while TWO_HAND has the usual seven. Only TWO_HAND gets a BLOCK motion.
   */
  public static final Function<Item, ? extends CapabilityItem.Builder<?>> SPEAR = (item) -> {
   WeaponCapability.Builder builder = (WeaponCapability.builder())
           .category(WeaponCategories.SPEAR)
           .swingSound(EpicFightSounds.WHOOSH_ROD.get())
           .styleProvider((playerpatch) -> playerpatch.getHoldingItemCapability(InteractionHand.OFF_HAND).getWeaponCategory() == WeaponCategories.SHIELD ? Styles.ONE_HAND : Styles.TWO_HAND)
           .collider(ColliderPreset.SPEAR)
           .canBePlacedOffhand(false)
           .reach(1.0F)
           .newStyleCombo(Styles.ONE_HAND,
                   ExtraAnimations.SPEAR_ONEHAND_AUTO1,
                   ExtraAnimations.SPEAR_ONEHAND_AUTO2,
                   AnimationsX.SPEAR_DASH,
                   AnimationsX.SPEAR_ONEHAND_AIR_SLASH)
           .newStyleCombo(Styles.TWO_HAND,
                   AnimationsX.SPEAR_TWOHAND_AUTO1,
                   AnimationsX.SPEAR_TWOHAND_AUTO2,
                   ExtraAnimations.SPEAR_TWOHAND_AUTO3,
                   ExtraAnimations.SPEAR_TWOHAND_AUTO4,
                   ExtraAnimations.SPEAR_TWOHAND_AUTO5,
                   ExtraAnimations.SPEAR_TWOHAND_DASH,
                   AnimationsX.SPEAR_TWOHAND_AIR_SLASH)
           .newStyleCombo(Styles.MOUNT,
                   AnimationsX.SPEAR_MOUNT_ATTACK)
           .innateSkill(Styles.ONE_HAND, (itemstack) -> {
            // The shield style gets HEARTPIERCER and the two-handed style gets GRASPING_SPIRE.
            return EpicFightSkillsX.HEARTPIERCER;
           })
           .innateSkill(Styles.TWO_HAND, (itemstack) -> {
            return EpicFightSkillsX.GRASPING_SPIRE;
           })
           .livingMotionModifier(Styles.ONE_HAND, LivingMotions.IDLE, ExtraAnimations.BIPED_HOLD_ONEHAND_POLEARM)
           .livingMotionModifier(Styles.ONE_HAND, LivingMotions.JUMP, AnimationsX.BIPED_JUMP)
           .livingMotionModifier(Styles.ONE_HAND, LivingMotions.WALK, ExtraAnimations.BIPED_WALK_ONEHAND_POLEARM)
           .livingMotionModifier(Styles.ONE_HAND, LivingMotions.RUN, ExtraAnimations.BIPED_RUN_ONEHAND_POLEARM)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.IDLE, ExtraAnimations.BIPED_HOLD_ONEHAND_POLEARM)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.JUMP, AnimationsX.BIPED_JUMP)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.WALK, ExtraAnimations.BIPED_WALK_ONEHAND_POLEARM)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.RUN, ExtraAnimations.BIPED_RUN_ONEHAND_POLEARM)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.CHASE, AnimationsX.BIPED_WALK_SPEAR)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.SWIM, AnimationsX.BIPED_HOLD_SPEAR)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.BLOCK, AnimationsX.SPEAR_GUARD);
   // Same wood-tier test as the sword: the vanilla wood tier gives the blunt sound and particle,
   // and any other tier gives the blade ones.
   if (item instanceof TieredItem tItem) {
    builder.hitSound(tItem.getTier() == Tiers.WOOD ? EpicFightSounds.BLUNT_HIT.get() : EpicFightSounds.BLADE_HIT.get());
    builder.hitParticle(tItem.getTier() == Tiers.WOOD ? EpicFightParticles.HIT_BLUNT.get() : EpicFightParticles.HIT_BLADE.get());
   }

   return builder;
  };
  /**
   * Greatsword preset: the style provider always returns TWO_HAND, the only style given a combo
   * and motions here, so there is no mount combo and no one-handed set. It is barred from the
   * off-hand and swings with the big whoosh sound.
   */
  public static final Function<Item, ? extends CapabilityItem.Builder<?>> GREATSWORD = (item) -> {
   WeaponCapability.Builder builder = (WeaponCapability.builder())
           .category(WeaponCategories.GREATSWORD)
           .styleProvider((playerpatch) -> Styles.TWO_HAND)
           .collider(ColliderPreset.GREATSWORD)
           .swingSound(EpicFightSounds.WHOOSH_BIG.get())
           .canBePlacedOffhand(false)
           .reach(1.0F)
           .newStyleCombo(Styles.TWO_HAND,
                   AnimationsX.GREATSWORD_AUTO1,
                   AnimationsX.GREATSWORD_AUTO2,
                   ExtraAnimations.GREATSWORD_AUTO3,
                   ExtraAnimations.GREATSWORD_AUTO4,
                   ExtraAnimations.GREATSWORD_AUTO5,
                   AnimationsX.GREATSWORD_DASH,
                   AnimationsX.GREATSWORD_AIR_SLASH)
           .innateSkill(Styles.TWO_HAND, (itemstack) -> {
            // STEEL_WHIRLWIND is also the COMMON innate skill of the greatsword-dagger preset, so
            // both greatsword presets share it outside the dagger pairing.
            return EpicFightSkillsX.STEEL_WHIRLWIND;
           })
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.IDLE, ExtraAnimations.BIPED_HOLD_TWOHAND_HEAVY)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.WALK, ExtraAnimations.BIPED_WALK_TWOHAND_HEAVY)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.RUN, ExtraAnimations.BIPED_RUN_TWOHAND_HEAVY)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.JUMP, ExtraAnimations.BIPED_JUMP_TWOHAND_HEAVY)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.CHASE, AnimationsX.BIPED_WALK_SPEAR)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.KNEEL, AnimationsX.BIPED_HOLD_SPEAR)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.SNEAK, AnimationsX.BIPED_HOLD_SPEAR)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.SWIM, AnimationsX.BIPED_HOLD_SPEAR)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.FLY, AnimationsX.BIPED_HOLD_SPEAR)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.CREATIVE_FLY, AnimationsX.BIPED_HOLD_SPEAR)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.CREATIVE_IDLE, AnimationsX.BIPED_HOLD_SPEAR)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.BLOCK, AnimationsX.GREATSWORD_GUARD);
   // The hit sound and particle come only from this wood-tier test, because the chain above sets
   // no hitSound.
   if (item instanceof TieredItem tItem) {
    builder.hitSound(tItem.getTier() == Tiers.WOOD ? EpicFightSounds.BLUNT_HIT.get() : EpicFightSounds.BLADE_HIT.get());
    builder.hitParticle(tItem.getTier() == Tiers.WOOD ? EpicFightParticles.HIT_BLUNT.get() : EpicFightParticles.HIT_BLADE.get());
   }

   return builder;
  };
  /**
   * Combined preset written under its own epicfightx key. Its category is GREATSWORD, it may be
   * placed in the off-hand, and it keeps the plain greatsword moves under COMMON while adding a
   * dagger-pairing style with its own autos and innate skill. Its combination predicator checks
   * only for an off-hand DAGGER, whereas the style provider also requires a GREATSWORD main hand.
   */
  public static final Function<Item, ? extends CapabilityItem.Builder<?>> GREATSWORD_DAGGER_COMBO = (item) -> {
   WeaponCapability.Builder builder = (WeaponCapability.builder())
           .category(WeaponCategories.GREATSWORD)
           .styleProvider((entityPatch) -> {
            // Both capabilities come from the entity patch, not from the item this builder was
            // made for, so the result depends on what is held in each hand at the time of the
            // call.
            CapabilityItem mainHandCap = entityPatch.getHoldingItemCapability(InteractionHand.MAIN_HAND);
            CapabilityItem offHandCap = entityPatch.getHoldingItemCapability(InteractionHand.OFF_HAND);

            final WeaponCategory mainHandCategory = mainHandCap.getWeaponCategory();
            final WeaponCategory offHandCategory = offHandCap.getWeaponCategory();

            // Example: a greatsword in the main hand with a dagger in the off-hand gives
            // GREATSWORD_DAGGER. A greatsword alone, or a dagger in the main hand with a
            // greatsword in the off-hand, gives COMMON.
            boolean isDaggerGreatswordCombo = mainHandCategory == WeaponCategories.GREATSWORD &&
                    offHandCategory == WeaponCategories.DAGGER;

            if (isDaggerGreatswordCombo) {
             return EFXStyles.GREATSWORD_DAGGER;
            }

            // COMMON covers every other pairing. The plain greatsword combo, STEEL_WHIRLWIND and
            // the heavy two-hand motions are registered under it.
            return Styles.COMMON;
           })
           .collider(ColliderPreset.GREATSWORD)
           .swingSound(EpicFightSounds.WHOOSH_BIG.get())
           .canBePlacedOffhand(true)
           .reach(1.0F)
           .newStyleCombo(Styles.COMMON,
                   AnimationsX.GREATSWORD_AUTO1,
                   AnimationsX.GREATSWORD_AUTO2,
                   ExtraAnimations.GREATSWORD_AUTO3,
                   ExtraAnimations.GREATSWORD_AUTO4,
                   ExtraAnimations.GREATSWORD_AUTO5,
                   AnimationsX.GREATSWORD_DASH,
                   AnimationsX.GREATSWORD_AIR_SLASH)
           .newStyleCombo(EFXStyles.GREATSWORD_DAGGER,
                   ExtraAnimations.GREATSWORD_DAGGER_WIELD_AUTO1,
                   ExtraAnimations.GREATSWORD_DAGGER_WIELD_AUTO2,
                   ExtraAnimations.GREATSWORD_DAGGER_WIELD_AUTO3,
                   ExtraAnimations.GREATSWORD_DAGGER_WIELD_AUTO4,
                   ExtraAnimations.GREATSWORD_DAGGER_WIELD_AUTO5,
                   AnimationsX.GREATSWORD_DASH,
                   AnimationsX.GREATSWORD_AIR_SLASH
                   )
           .innateSkill(Styles.COMMON, (itemstack) -> EpicFightSkillsX.STEEL_WHIRLWIND)
           .innateSkill(EFXStyles.GREATSWORD_DAGGER, (itemstack) -> ExtraSkills.GREATSWORD_DAGGER_SKILL)
           .livingMotionModifier(Styles.COMMON, LivingMotions.IDLE, ExtraAnimations.BIPED_HOLD_TWOHAND_HEAVY)
           .livingMotionModifier(Styles.COMMON, LivingMotions.WALK, ExtraAnimations.BIPED_WALK_TWOHAND_HEAVY)
           .livingMotionModifier(Styles.COMMON, LivingMotions.RUN, ExtraAnimations.BIPED_RUN_TWOHAND_HEAVY)
           .livingMotionModifier(Styles.COMMON, LivingMotions.JUMP, ExtraAnimations.BIPED_JUMP_TWOHAND_HEAVY)
           .livingMotionModifier(Styles.COMMON, LivingMotions.CHASE, AnimationsX.BIPED_WALK_SPEAR)
           .livingMotionModifier(Styles.COMMON, LivingMotions.KNEEL, AnimationsX.BIPED_HOLD_SPEAR)
           .livingMotionModifier(Styles.COMMON, LivingMotions.SNEAK, AnimationsX.BIPED_HOLD_SPEAR)
           .livingMotionModifier(Styles.COMMON, LivingMotions.SWIM, AnimationsX.BIPED_HOLD_SPEAR)
           .livingMotionModifier(Styles.COMMON, LivingMotions.FLY, AnimationsX.BIPED_HOLD_SPEAR)
           .livingMotionModifier(Styles.COMMON, LivingMotions.CREATIVE_FLY, AnimationsX.BIPED_HOLD_SPEAR)
           .livingMotionModifier(Styles.COMMON, LivingMotions.CREATIVE_IDLE, AnimationsX.BIPED_HOLD_SPEAR)
           .livingMotionModifier(Styles.COMMON, LivingMotions.BLOCK, AnimationsX.GREATSWORD_GUARD)

           .livingMotionModifier(EFXStyles.GREATSWORD_DAGGER, LivingMotions.IDLE, ExtraAnimations.BIPED_HOLD_WIELD_HEAVY_LIGHT)
           .livingMotionModifier(EFXStyles.GREATSWORD_DAGGER, LivingMotions.WALK, ExtraAnimations.BIPED_WALK_TWOHAND_HEAVY)
           .livingMotionModifier(EFXStyles.GREATSWORD_DAGGER, LivingMotions.RUN, ExtraAnimations.BIPED_RUN_TWOHAND_HEAVY)
           .livingMotionModifier(EFXStyles.GREATSWORD_DAGGER, LivingMotions.JUMP, ExtraAnimations.BIPED_JUMP_TWOHAND_HEAVY)
           .livingMotionModifier(EFXStyles.GREATSWORD_DAGGER, LivingMotions.CHASE, AnimationsX.BIPED_WALK_SPEAR)
           .livingMotionModifier(EFXStyles.GREATSWORD_DAGGER, LivingMotions.KNEEL, AnimationsX.BIPED_HOLD_SPEAR)
           .livingMotionModifier(EFXStyles.GREATSWORD_DAGGER, LivingMotions.SNEAK, AnimationsX.BIPED_HOLD_SPEAR)
           .livingMotionModifier(EFXStyles.GREATSWORD_DAGGER, LivingMotions.SWIM, AnimationsX.BIPED_HOLD_SPEAR)
           .livingMotionModifier(EFXStyles.GREATSWORD_DAGGER, LivingMotions.FLY, AnimationsX.BIPED_HOLD_SPEAR)
           .livingMotionModifier(EFXStyles.GREATSWORD_DAGGER, LivingMotions.CREATIVE_FLY, AnimationsX.BIPED_HOLD_SPEAR)
           .livingMotionModifier(EFXStyles.GREATSWORD_DAGGER, LivingMotions.CREATIVE_IDLE, AnimationsX.BIPED_HOLD_SPEAR)
           .livingMotionModifier(EFXStyles.GREATSWORD_DAGGER, LivingMotions.BLOCK, AnimationsX.GREATSWORD_GUARD)

           .weaponCombinationPredicator((entityPatch) ->
                   EpicFightCapabilities.getItemStackCapability(entityPatch.getOriginal().getOffhandItem()).getWeaponCategory() == WeaponCategories.DAGGER);

   // Same wood-tier test as the other blade presets. The chain above also leaves the hit sound
   // unset, so non-tiered items get none from this code.
   if (item instanceof TieredItem tItem) {
    builder.hitSound(tItem.getTier() == Tiers.WOOD ? EpicFightSounds.BLUNT_HIT.get() : EpicFightSounds.BLADE_HIT.get());
    builder.hitParticle(tItem.getTier() == Tiers.WOOD ? EpicFightParticles.HIT_BLUNT.get() : EpicFightParticles.HIT_BLADE.get());
   }

   return builder;
  };

  /**
   * Scythe preset: it uses the SPEAR category but its own SCYTHE style, a collider taken from
   * ExtraAnimations, and a reach of 0.05F. The style provider always returns SCYTHE, the only
   * style given a combo, innate skill and motions; the block motion reuses the spear guard.
   */
  public static final Function<Item, ? extends CapabilityItem.Builder<?>> SCYTHE = (item) -> {
    WeaponCapability.Builder builder = (WeaponCapability.builder())
            .category(WeaponCategories.SPEAR)
            .styleProvider((playerpatch) -> EFXStyles.SCYTHE)
            .collider(ExtraAnimations.SCYTHE_COLLIDER)
            .swingSound(EpicFightSounds.WHOOSH_BIG.get())
            .canBePlacedOffhand(false)
            .reach(0.05F)
            .newStyleCombo(EFXStyles.SCYTHE,
                    ExtraAnimations.SCYTHE_TWOHAND_AUTO1,
                    ExtraAnimations.SCYTHE_TWOHAND_AUTO2,
                    ExtraAnimations.SCYTHE_TWOHAND_AUTO3,
                    ExtraAnimations.SCYTHE_TWOHAND_AUTO4,
                    ExtraAnimations.SCYTHE_TWOHAND_AUTO5,
                    ExtraAnimations.SCYTHE_TWOHAND_DASH,
                    ExtraAnimations.SCYTHE_TWOHAND_AIR_SLASH)
            .innateSkill(EFXStyles.SCYTHE, (itemstack) -> {
              // The innate skill comes from ExtraSkills rather than EpicFightSkillsX, like the
              // pickaxe and the greatsword-dagger pairing.
              return ExtraSkills.SCYTHE_SKILL;
            })
            .livingMotionModifier(EFXStyles.SCYTHE, LivingMotions.IDLE, ExtraAnimations.BIPED_HOLD_ONEHAND_POLEARM)
            .livingMotionModifier(EFXStyles.SCYTHE, LivingMotions.WALK, ExtraAnimations.BIPED_WALK_ONEHAND_POLEARM)
            .livingMotionModifier(EFXStyles.SCYTHE, LivingMotions.RUN, ExtraAnimations.BIPED_RUN_ONEHAND_POLEARM)
            .livingMotionModifier(EFXStyles.SCYTHE, LivingMotions.JUMP, AnimationsX.BIPED_JUMP)
            .livingMotionModifier(EFXStyles.SCYTHE, LivingMotions.CHASE, AnimationsX.BIPED_WALK_GREATSWORD)
            .livingMotionModifier(EFXStyles.SCYTHE, LivingMotions.KNEEL, AnimationsX.BIPED_HOLD_GREATSWORD)
            .livingMotionModifier(EFXStyles.SCYTHE, LivingMotions.SNEAK, AnimationsX.BIPED_HOLD_GREATSWORD)
            .livingMotionModifier(EFXStyles.SCYTHE, LivingMotions.SWIM, AnimationsX.BIPED_HOLD_GREATSWORD)
            .livingMotionModifier(EFXStyles.SCYTHE, LivingMotions.FLY, AnimationsX.BIPED_HOLD_GREATSWORD)
            .livingMotionModifier(EFXStyles.SCYTHE, LivingMotions.CREATIVE_FLY, AnimationsX.BIPED_HOLD_GREATSWORD)
            .livingMotionModifier(EFXStyles.SCYTHE, LivingMotions.CREATIVE_IDLE, AnimationsX.BIPED_HOLD_GREATSWORD)
            .livingMotionModifier(EFXStyles.SCYTHE, LivingMotions.BLOCK, AnimationsX.SPEAR_GUARD);

    // The chain above sets no hit sound, so this wood-tier test alone decides the sound and
    // particle for tiered items.
    if (item instanceof TieredItem tItem) {
      builder.hitSound(tItem.getTier() == Tiers.WOOD ? EpicFightSounds.BLUNT_HIT.get() : EpicFightSounds.BLADE_HIT.get());
      builder.hitParticle(tItem.getTier() == Tiers.WOOD ? EpicFightParticles.HIT_BLUNT.get() : EpicFightParticles.HIT_BLADE.get());
    }

    return builder;
  };

  /**
   * Uchigatana preset: returns the chained builder directly, so there is no tier check and the hit
   * sound is always BLADE_HIT. It attaches BATTOJUTSU_PASSIVE as passive skill. Only TWO_HAND gets
   * a BLOCK motion, and the sheathed style has no guard.
   */
  public static final Function<Item, ? extends CapabilityItem.Builder<?>> UCHIGATANA = (item) -> {
   return (WeaponCapability.builder())
           .category(WeaponCategories.UCHIGATANA)
           .styleProvider((entitypatch) -> {
            // Sheathed stance only while the weapon passive reports the blade as sheathed
            if (entitypatch instanceof PlayerPatch<?> playerpatch) {
             // Only players carry the WEAPON_PASSIVE skill data that is read here.
             // hasData is checked before getDataValue, so the value is never read while the SHEATH
             // key is absent. The || short-circuits. The value is unboxed, so the stored value
             // must be a non-null Boolean.
             if (!playerpatch.getSkill(SkillSlots.WEAPON_PASSIVE).getDataManager().hasData(EFXSkillDataKeys.SHEATH)
                     || !playerpatch.getSkill(SkillSlots.WEAPON_PASSIVE).getDataManager().getDataValue(EFXSkillDataKeys.SHEATH)) {
              // Reached when the SHEATH key is absent or holds false, so a player without that
              // data falls back to the unsheathed style.
              return Styles.TWO_HAND;
             }
             // Only a player whose passive stores SHEATH as true gets the sheathed combo, which
             // has three entries: auto, dash and air slash.
             return Styles.SHEATH;
            } else {
             // Any entity patch that is not a player always takes the unsheathed TWO_HAND style.
             return Styles.TWO_HAND;
            }
           }).passiveSkill(EpicFightSkillsX.BATTOJUTSU_PASSIVE).hitSound(EpicFightSounds.BLADE_HIT.get())
           .collider(ColliderPreset.UCHIGATANA).canBePlacedOffhand(false).newStyleCombo(Styles.SHEATH,
                   AnimationsX.UCHIGATANA_SHEATHING_AUTO,
                   AnimationsX.UCHIGATANA_SHEATHING_DASH,
                   AnimationsX.UCHIGATANA_SHEATH_AIR_SLASH)
           .newStyleCombo(Styles.TWO_HAND,
                   AnimationsX.UCHIGATANA_AUTO1,
                   AnimationsX.UCHIGATANA_AUTO2,
                   AnimationsX.UCHIGATANA_AUTO3,
                   ExtraAnimations.UCHIGATANA_AUTO4,
                   ExtraAnimations.UCHIGATANA_AUTO5,
                   AnimationsX.UCHIGATANA_DASH,
                   AnimationsX.UCHIGATANA_AIR_SLASH)
           .newStyleCombo(Styles.MOUNT,
                   AnimationsX.SWORD_MOUNT_ATTACK)
           .innateSkill(Styles.SHEATH, (itemstack) -> {
            // Both styles map to BATTOJUTSU, so moving between sheathed and unsheathed never
            // changes the innate skill.
            return EpicFightSkillsX.BATTOJUTSU;
           })
           .innateSkill(Styles.TWO_HAND, (itemstack) -> {
            return EpicFightSkillsX.BATTOJUTSU;
           })
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.IDLE, AnimationsX.BIPED_HOLD_UCHIGATANA)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.KNEEL, AnimationsX.BIPED_HOLD_UCHIGATANA)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.WALK, ExtraAnimations.BIPED_WALK_ONEHAND_MEDIUM)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.CHASE, AnimationsX.BIPED_WALK_UCHIGATANA)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.RUN, AnimationsX.BIPED_RUN_UCHIGATANA)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.SNEAK, AnimationsX.BIPED_WALK_UCHIGATANA)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.SWIM, AnimationsX.BIPED_HOLD_UCHIGATANA)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.FLOAT, AnimationsX.BIPED_HOLD_UCHIGATANA)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.FALL, AnimationsX.BIPED_HOLD_UCHIGATANA)
           .livingMotionModifier(Styles.SHEATH, LivingMotions.IDLE, AnimationsX.BIPED_HOLD_UCHIGATANA_SHEATHING)
           .livingMotionModifier(Styles.SHEATH, LivingMotions.KNEEL, AnimationsX.BIPED_HOLD_UCHIGATANA_SHEATHING)
           .livingMotionModifier(Styles.SHEATH, LivingMotions.WALK, AnimationsX.BIPED_WALK_UCHIGATANA_SHEATHING)
           .livingMotionModifier(Styles.SHEATH, LivingMotions.CHASE, AnimationsX.BIPED_HOLD_UCHIGATANA_SHEATHING)
           .livingMotionModifier(Styles.SHEATH, LivingMotions.RUN, AnimationsX.BIPED_RUN_UCHIGATANA_SHEATHING)
           .livingMotionModifier(Styles.SHEATH, LivingMotions.SNEAK, AnimationsX.BIPED_HOLD_UCHIGATANA_SHEATHING)
           .livingMotionModifier(Styles.SHEATH, LivingMotions.SWIM, AnimationsX.BIPED_HOLD_UCHIGATANA_SHEATHING)
           .livingMotionModifier(Styles.SHEATH, LivingMotions.FLOAT, AnimationsX.BIPED_HOLD_UCHIGATANA_SHEATHING)
           .livingMotionModifier(Styles.SHEATH, LivingMotions.FALL, AnimationsX.BIPED_HOLD_UCHIGATANA_SHEATHING)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.BLOCK, AnimationsX.UCHIGATANA_GUARD);
  };

  /**
   * Tachi preset: the style is fixed to TWO_HAND, the weapon is barred from the off-hand, and it
   * has a seven-entry combo, a mount attack and RUSHING_TEMPO. CHASE and RUN share the tachi run
   * animation, and block uses the longsword guard.
   */
  public static final Function<Item, ? extends CapabilityItem.Builder<?>> TACHI = (item) -> {
   WeaponCapability.Builder builder = (WeaponCapability.builder()).category(WeaponCategories.TACHI)
           .styleProvider((playerpatch) -> {
            return Styles.TWO_HAND;
           })
           .collider(ColliderPreset.TACHI)
           .canBePlacedOffhand(false)
           .newStyleCombo(Styles.TWO_HAND,
                   AnimationsX.TACHI_AUTO1,
                   AnimationsX.TACHI_AUTO2,
                   AnimationsX.TACHI_AUTO3,
                   ExtraAnimations.TACHI_AUTO4,
                   ExtraAnimations.TACHI_AUTO5,
                   AnimationsX.TACHI_DASH,
                   ExtraAnimations.TACHI_AIR_SLASH)
           .newStyleCombo(Styles.MOUNT,
                   AnimationsX.SWORD_MOUNT_ATTACK)
           .innateSkill(Styles.TWO_HAND, (itemstack) -> {
            return EpicFightSkillsX.RUSHING_TEMPO;
           })
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.IDLE, ExtraAnimations.BIPED_HOLD_ONEHAND_MEDIUM)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.JUMP, AnimationsX.BIPED_JUMP)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.KNEEL, AnimationsX.BIPED_HOLD_TACHI)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.WALK, ExtraAnimations.BIPED_WALK_ONEHAND_MEDIUM)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.CHASE, ExtraAnimations.BIPED_RUN_TACHI)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.RUN, ExtraAnimations.BIPED_RUN_TACHI)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.SNEAK, AnimationsX.BIPED_HOLD_TACHI)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.SWIM, AnimationsX.BIPED_HOLD_TACHI)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.FLOAT, AnimationsX.BIPED_HOLD_TACHI)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.FALL, AnimationsX.BIPED_HOLD_TACHI)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.BLOCK, AnimationsX.LONGSWORD_GUARD);
   // The chain above sets no hit sound, so tiered tachis get theirs from this test and other items
   // get none here.
   if (item instanceof TieredItem tItem) {
    builder.hitSound(tItem.getTier() == Tiers.WOOD ? EpicFightSounds.BLUNT_HIT.get() : EpicFightSounds.BLADE_HIT.get());
    builder.hitParticle(tItem.getTier() == Tiers.WOOD ? EpicFightParticles.HIT_BLUNT.get() : EpicFightParticles.HIT_BLADE.get());
   }

   return builder;
  };
  /**
   * Longsword preset with three styles: ONE_HAND behind a shield, TWO_HAND by default, and OCHS
   * while the innate slot is active. ONE_HAND and TWO_HAND share the same five autos and differ
   * only in dash and air slash; OCHS has three autos plus the two-hand dash and air slash.
   * Movement motions are given under COMMON and OCHS, and BLOCK under all four style keys.
   */
  public static final Function<Item, ? extends CapabilityItem.Builder<?>> LONGSWORD = (item) -> {
   WeaponCapability.Builder builder = (WeaponCapability.builder()).category(WeaponCategories.LONGSWORD)
           .styleProvider((playerpatch) -> {
            // The shield test runs first, so a shield-holding player stays ONE_HAND even while the
            // innate slot is activated.
            if (playerpatch.getHoldingItemCapability(InteractionHand.OFF_HAND).getWeaponCategory() == WeaponCategories.SHIELD) {
             return Styles.ONE_HAND;
            } else if (playerpatch instanceof PlayerPatch<?> tplayerpatch) {
             // For a player without a shield, the activation state of the WEAPON_INNATE slot alone
             // picks OCHS or TWO_HAND. Both styles name LIECHTENAUER as innate skill, so the skill
             // itself is the same on either side of the switch.
             return tplayerpatch.getSkill(SkillSlots.WEAPON_INNATE).isActivated() ? Styles.OCHS : Styles.TWO_HAND;
            } else {
             // An entity patch that is not a player, with no shield, always uses TWO_HAND and
             // never reaches OCHS.
             return Styles.TWO_HAND;
            }
           })
           .collider(ColliderPreset.LONGSWORD)
           .canBePlacedOffhand(false)
           .newStyleCombo(Styles.ONE_HAND,
                   AnimationsX.LONGSWORD_AUTO1,
                   AnimationsX.LONGSWORD_AUTO2,
                   AnimationsX.LONGSWORD_AUTO3,
                   ExtraAnimations.LONGSWORD_AUTO4,
                   ExtraAnimations.LONGSWORD_AUTO5,
                   AnimationsX.LONGSWORD_DASH,
                   AnimationsX.LONGSWORD_AIR_SLASH)
           .newStyleCombo(Styles.TWO_HAND,
                   AnimationsX.LONGSWORD_AUTO1,
                   AnimationsX.LONGSWORD_AUTO2,
                   AnimationsX.LONGSWORD_AUTO3,
                   ExtraAnimations.LONGSWORD_AUTO4,
                   ExtraAnimations.LONGSWORD_AUTO5,
                   ExtraAnimations.LONGSWORD_TWOHAND_DASH,
                   ExtraAnimations.LONGSWORD_TWOHAND_AIR_SLASH)
           .newStyleCombo(Styles.OCHS,
                   AnimationsX.LONGSWORD_LIECHTENAUER_AUTO1,
                   AnimationsX.LONGSWORD_LIECHTENAUER_AUTO2,
                   AnimationsX.LONGSWORD_LIECHTENAUER_AUTO3,
                   ExtraAnimations.LONGSWORD_TWOHAND_DASH,
                   ExtraAnimations.LONGSWORD_TWOHAND_AIR_SLASH)
           .innateSkill(Styles.ONE_HAND, (itemstack) -> {
            // ONE_HAND, the shield style, is the only longsword style whose innate skill is not
            // LIECHTENAUER.
            return EpicFightSkillsX.SHARP_STAB;
           })
           .innateSkill(Styles.TWO_HAND, (itemstack) -> {
            return EpicFightSkillsX.LIECHTENAUER;
           })
           .innateSkill(Styles.OCHS, (itemstack) -> {
            return EpicFightSkillsX.LIECHTENAUER;
           })
           .livingMotionModifier(Styles.COMMON, LivingMotions.IDLE, ExtraAnimations.BIPED_HOLD_ONEHAND_MEDIUM)
           .livingMotionModifier(Styles.COMMON, LivingMotions.JUMP, AnimationsX.BIPED_JUMP)
           .livingMotionModifier(Styles.COMMON, LivingMotions.WALK, ExtraAnimations.BIPED_WALK_ONEHAND_MEDIUM)
           .livingMotionModifier(Styles.COMMON, LivingMotions.RUN, AnimationsX.BIPED_RUN_LONGSWORD)
           .livingMotionModifier(Styles.COMMON, LivingMotions.CHASE, AnimationsX.BIPED_WALK_LONGSWORD)
           .livingMotionModifier(Styles.COMMON, LivingMotions.SNEAK, AnimationsX.BIPED_HOLD_LONGSWORD)
           .livingMotionModifier(Styles.COMMON, LivingMotions.KNEEL, AnimationsX.BIPED_HOLD_LONGSWORD)
           .livingMotionModifier(Styles.COMMON, LivingMotions.SWIM, AnimationsX.BIPED_HOLD_LONGSWORD)
           .livingMotionModifier(Styles.OCHS, LivingMotions.IDLE, AnimationsX.BIPED_HOLD_LIECHTENAUER)
           .livingMotionModifier(Styles.OCHS, LivingMotions.JUMP, AnimationsX.BIPED_JUMP)
           .livingMotionModifier(Styles.OCHS, LivingMotions.WALK, AnimationsX.BIPED_WALK_LIECHTENAUER)
           .livingMotionModifier(Styles.OCHS, LivingMotions.RUN, AnimationsX.BIPED_HOLD_LIECHTENAUER)
           .livingMotionModifier(Styles.OCHS, LivingMotions.CHASE, AnimationsX.BIPED_WALK_LIECHTENAUER)
           .livingMotionModifier(Styles.OCHS, LivingMotions.SNEAK, AnimationsX.BIPED_HOLD_LIECHTENAUER)
           .livingMotionModifier(Styles.OCHS, LivingMotions.KNEEL, AnimationsX.BIPED_HOLD_LIECHTENAUER)
           .livingMotionModifier(Styles.OCHS, LivingMotions.SWIM, AnimationsX.BIPED_HOLD_LIECHTENAUER)
           .livingMotionModifier(Styles.ONE_HAND, LivingMotions.BLOCK, AnimationsX.SWORD_GUARD)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.BLOCK, AnimationsX.LONGSWORD_GUARD)
           .livingMotionModifier(Styles.COMMON, LivingMotions.BLOCK, AnimationsX.LONGSWORD_GUARD)
           .livingMotionModifier(Styles.OCHS, LivingMotions.BLOCK, AnimationsX.LONGSWORD_GUARD);
   // Same wood-tier test; no hit sound is set in the chain, so this is the only place the sound is
   // chosen.
   if (item instanceof TieredItem tItem) {
    builder.hitSound(tItem.getTier() == Tiers.WOOD ? EpicFightSounds.BLUNT_HIT.get() : EpicFightSounds.BLADE_HIT.get());
    builder.hitParticle(tItem.getTier() == Tiers.WOOD ? EpicFightParticles.HIT_BLUNT.get() : EpicFightParticles.HIT_BLADE.get());
   }

   return builder;
  };
  /**
   * Dagger preset: TWO_HAND when a second dagger is in the off-hand and ONE_HAND otherwise, each
   * with a seven-entry combo. The one-handed set overrides only idle, run and walk, while the dual
   * set covers most movement states. There is no block motion in either style.
   */
  public static final Function<Item, ? extends CapabilityItem.Builder<?>> DAGGER = (item) -> {
   WeaponCapability.Builder builder = (WeaponCapability.builder()).category(WeaponCategories.DAGGER)
           .styleProvider((playerpatch) -> {
            // Example: a dagger in each hand gives TWO_HAND and BLADE_RUSH. A dagger with a sword
            // or shield in the off-hand gives ONE_HAND and EVISCERATE.
            return playerpatch.getHoldingItemCapability(InteractionHand.OFF_HAND).getWeaponCategory() == WeaponCategories.DAGGER ? Styles.TWO_HAND : Styles.ONE_HAND;
           })
           .swingSound(EpicFightSounds.WHOOSH_SMALL.get())
           .collider(ColliderPreset.DAGGER)
           .weaponCombinationPredicator((entitypatch) -> {
            // This checks the off-hand stack from getOffhandItem() for DAGGER, matching the style
            // provider's condition.
            return EpicFightCapabilities.getItemStackCapability(entitypatch.getOriginal().getOffhandItem()).getWeaponCategory() == WeaponCategories.DAGGER;
           })
           .newStyleCombo(Styles.ONE_HAND,
                   AnimationsX.DAGGER_AUTO1,
                   AnimationsX.DAGGER_AUTO2,
                   AnimationsX.DAGGER_AUTO3,
                   ExtraAnimations.DAGGER_AUTO4,
                   ExtraAnimations.DAGGER_AUTO5,
                   AnimationsX.DAGGER_DASH,
                   AnimationsX.DAGGER_AIR_SLASH)
           .newStyleCombo(Styles.TWO_HAND,
                   AnimationsX.DAGGER_DUAL_AUTO1,
                   AnimationsX.DAGGER_DUAL_AUTO2,
                   AnimationsX.DAGGER_DUAL_AUTO3,
                   AnimationsX.DAGGER_DUAL_AUTO4,
                   ExtraAnimations.DAGGER_DUAL_AUTO5,
                   AnimationsX.DAGGER_DUAL_DASH,
                   AnimationsX.DAGGER_DUAL_AIR_SLASH)
           .newStyleCombo(Styles.MOUNT,
                   AnimationsX.SWORD_MOUNT_ATTACK)
           .innateSkill(Styles.ONE_HAND, (itemstack) -> {
            return EpicFightSkillsX.EVISCERATE;
           })
           .innateSkill(Styles.TWO_HAND, (itemstack) -> {
            return EpicFightSkillsX.BLADE_RUSH;
           })
           .livingMotionModifier(Styles.ONE_HAND, LivingMotions.IDLE, ExtraAnimations.BIPED_HOLD_ONEHAND_LIGHT)
           .livingMotionModifier(Styles.ONE_HAND, LivingMotions.RUN, ExtraAnimations.BIPED_RUN_DAGGER)
           .livingMotionModifier(Styles.ONE_HAND, LivingMotions.WALK, ExtraAnimations.BIPED_WALK_ONEHAND_LIGHT)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.IDLE, AnimationsX.BIPED_HOLD_DUAL_WEAPON)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.JUMP, AnimationsX.BIPED_JUMP)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.KNEEL, AnimationsX.BIPED_HOLD_DUAL_WEAPON)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.WALK, AnimationsX.BIPED_HOLD_DUAL_WEAPON)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.CHASE, AnimationsX.BIPED_HOLD_DUAL_WEAPON)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.RUN, ExtraAnimations.BIPED_RUN_DUAL_LIGHT)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.SNEAK, AnimationsX.BIPED_HOLD_DUAL_WEAPON)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.SWIM, AnimationsX.BIPED_HOLD_DUAL_WEAPON)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.FLOAT, AnimationsX.BIPED_HOLD_DUAL_WEAPON)
           .livingMotionModifier(Styles.TWO_HAND, LivingMotions.FALL, AnimationsX.BIPED_HOLD_DUAL_WEAPON);
   // Same wood-tier test as the other blade presets; only the swing sound was set in the chain.
   if (item instanceof TieredItem tItem) {
    builder.hitSound(tItem.getTier() == Tiers.WOOD ? EpicFightSounds.BLUNT_HIT.get() : EpicFightSounds.BLADE_HIT.get());
    builder.hitParticle(tItem.getTier() == Tiers.WOOD ? EpicFightParticles.HIT_BLUNT.get() : EpicFightParticles.HIT_BLADE.get());
   }

   return builder;
  };

  /**
   * Fist preset: one seven-entry ONE_HAND combo with RELENTLESS_COMBO, and no style provider, tier
   * check, collider or hit sound. The item argument is unused, and the constructor is set to
   * GloveCapability::new, so the capability object is built by that constructor.
   */
  public static final Function<Item, ? extends CapabilityItem.Builder<?>> FIST = (item) -> (WeaponCapability.builder())
          .newStyleCombo(Styles.ONE_HAND,
                  AnimationsX.FIST_AUTO1,
                  AnimationsX.FIST_AUTO2,
                  AnimationsX.FIST_AUTO3,
                  ExtraAnimations.FIST_AUTO4,
                  ExtraAnimations.FIST_AUTO5,
                  AnimationsX.FIST_DASH,
                  AnimationsX.FIST_AIR_SLASH)
          .innateSkill(Styles.ONE_HAND, (itemstack) -> {
           return EpicFightSkillsX.RELENTLESS_COMBO;
          })
          .category(WeaponCategories.FIST)
          .constructor(GloveCapability::new);
  /**
   * Bow preset: built from the ranged builder with USE_TICK zoom, plain idle and walk motions, and
   * bow aim and shot motions. BowCapability is the constructor, and the item argument is unused.
   */
  public static final Function<Item, ? extends CapabilityItem.Builder<?>> BOW = (item) -> (RangedWeaponCapability.builder())
          .zoomInType(ZoomInType.USE_TICK)
          .addAnimationsModifier(LivingMotions.IDLE, AnimationsX.BIPED_IDLE)
          .addAnimationsModifier(LivingMotions.WALK, AnimationsX.BIPED_WALK)
          .addAnimationsModifier(LivingMotions.AIM, AnimationsX.BIPED_BOW_AIM)
          .addAnimationsModifier(LivingMotions.SHOT, AnimationsX.BIPED_BOW_SHOT)
          .constructor(BowCapability::new);
  /**
   * Crossbow preset: AIMING zoom instead of the bow's USE_TICK. Every movement state from idle to
   * fall holds the crossbow pose, and reload, aim and shot have their own motions.
   */
  public static final Function<Item, ? extends CapabilityItem.Builder<?>> CROSSBOW = (item) -> {
   return (RangedWeaponCapability.builder())
           .zoomInType(ZoomInType.AIMING)
           .addAnimationsModifier(LivingMotions.IDLE, AnimationsX.BIPED_HOLD_CROSSBOW)
           .addAnimationsModifier(LivingMotions.KNEEL, AnimationsX.BIPED_HOLD_CROSSBOW)
           .addAnimationsModifier(LivingMotions.WALK, AnimationsX.BIPED_HOLD_CROSSBOW)
           .addAnimationsModifier(LivingMotions.RUN, AnimationsX.BIPED_HOLD_CROSSBOW)
           .addAnimationsModifier(LivingMotions.SNEAK, AnimationsX.BIPED_HOLD_CROSSBOW)
           .addAnimationsModifier(LivingMotions.SWIM, AnimationsX.BIPED_HOLD_CROSSBOW)
           .addAnimationsModifier(LivingMotions.FLOAT, AnimationsX.BIPED_HOLD_CROSSBOW)
           .addAnimationsModifier(LivingMotions.FALL, AnimationsX.BIPED_HOLD_CROSSBOW)
           .addAnimationsModifier(LivingMotions.RELOAD, AnimationsX.BIPED_CROSSBOW_RELOAD)
           .addAnimationsModifier(LivingMotions.AIM, AnimationsX.BIPED_CROSSBOW_AIM)
           .addAnimationsModifier(LivingMotions.SHOT, AnimationsX.BIPED_CROSSBOW_SHOT)
           .constructor(CrossbowCapability::new);
  };
  /**
   * Shield preset: the plain CapabilityItem builder with only a constructor and the SHIELD
   * category. The spear and longsword style providers test the off-hand for this category.
   */
  public static final Function<Item, ? extends CapabilityItem.Builder<?>> SHIELD = (item) -> {
   return (CapabilityItem.builder()).constructor(ShieldCapability::new).category(WeaponCategories.SHIELD);
  };
  /**
   * Trident preset: uses TridentCapabilityX's own builder and constructor, with the spear
   * collider, USE_TICK zoom and the TRIDENT category. The item argument is unused.
   */
  public static final Function<Item, ? extends CapabilityItem.Builder<?>> TRIDENT = (item) -> {
   return TridentCapabilityX.builder().zoomInType(ZoomInType.USE_TICK)
           .constructor(TridentCapabilityX::new)
           .collider(ColliderPreset.SPEAR)
           .category(WeaponCategories.TRIDENT);
  };

 /**
  * Called after the combat mod has registered its default weapon types, with its type table.
  */
 public static void replaceEpicFightWeaponTypes(Map<ResourceLocation, Function<Item, ? extends CapabilityItem.Builder<?>>> presets) {

  // When overwrite is off, the method returns before any put. In that case neither the
  // replacements nor the two epicfightx types below are registered.
  if(!EFXConfig.overwrite()) {
   return;
  }
  // Logged once per call that passes the overwrite check, before any entry is written.
  EpicFightExtraMod.LOGGER.info("EFX: Replacing Epic Fight Weapon Types...");
  // Map.put replaces a value already stored under the same key, so each epicfight entry here takes
  // the place of the combat mod's default for that type. Calling the method again just writes the
  // same functions over them.
  presets.put(ResourceLocation.fromNamespaceAndPath("epicfight", "axe"), AXE);
  presets.put(ResourceLocation.fromNamespaceAndPath("epicfight", "pickaxe"), PICKAXE);
  presets.put(ResourceLocation.fromNamespaceAndPath("epicfight",  "shovel"), SHOVEL);
  presets.put(ResourceLocation.fromNamespaceAndPath("epicfight", "hoe"), HOE);
  presets.put(ResourceLocation.fromNamespaceAndPath("epicfight", "fist"), FIST);
  presets.put(ResourceLocation.fromNamespaceAndPath("epicfight", "sword"), SWORD);
  presets.put(ResourceLocation.fromNamespaceAndPath("epicfight", "longsword"), LONGSWORD);
  presets.put(ResourceLocation.fromNamespaceAndPath("epicfight", "greatsword"), GREATSWORD);
  presets.put(ResourceLocation.fromNamespaceAndPath("epicfight", "tachi"), TACHI);
  presets.put(ResourceLocation.fromNamespaceAndPath("epicfight", "dagger"), DAGGER);
  presets.put(ResourceLocation.fromNamespaceAndPath("epicfight", "spear"), SPEAR);
  presets.put(ResourceLocation.fromNamespaceAndPath("epicfight", "trident"), TRIDENT);
  presets.put(ResourceLocation.fromNamespaceAndPath("epicfight", "uchigatana"), UCHIGATANA);
  presets.put(ResourceLocation.fromNamespaceAndPath("epicfight", "bow"), BOW);
  presets.put(ResourceLocation.fromNamespaceAndPath("epicfight", "crossbow"), CROSSBOW);
  presets.put(ResourceLocation.fromNamespaceAndPath("epicfight", "shield"), SHIELD);
  // The two epicfightx keys are in a different namespace from every key above, so they add types
  // next to the replaced epicfight ones instead of overwriting any of them.
  presets.put(ResourceLocation.fromNamespaceAndPath("epicfightx", "scythe"), SCYTHE);
  presets.put(ResourceLocation.fromNamespaceAndPath("epicfightx", "greatsword_dagger_combo"), GREATSWORD_DAGGER_COMBO);

 }
}
