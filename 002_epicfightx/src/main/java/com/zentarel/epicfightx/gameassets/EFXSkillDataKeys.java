/*
 * Registers skill data keys into the registry named epicfight:skill_data_keys under the epicfightx
 * namespace. Each key pairs a network codec with a default value and names the skill classes it is
 * attached to. These hold the boolean flags and integer values used by the two combat mastery
 * passives, the dodge skill and the pickaxe skill.
 */
package com.zentarel.epicfightx.gameassets;

import com.zentarel.epicfightx.skills.EFXDodgeSkill;
import com.zentarel.epicfightx.skills.passive.CombatMastery_I;
import com.zentarel.epicfightx.skills.passive.CombatMastery_II;
import com.zentarel.epicfightx.skills.weapon_innate.PickaxeSkill;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import yesman.epicfight.api.utils.PacketBufferCodec;
import yesman.epicfight.skill.SkillDataKey;

public class EFXSkillDataKeys {

    /**
     * The target registry is given by its name, and the entries registered here receive ids of the
     * form epicfightx:<name>.
     */
    public static final DeferredRegister<SkillDataKey<?>> DATA_KEYS = DeferredRegister.create(ResourceLocation.fromNamespaceAndPath("epicfight", "skill_data_keys"), "epicfightx");

    public static final RegistryObject<SkillDataKey<Boolean>> COUNTER_AVAILABLE = DATA_KEYS.register("counter_available",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, CombatMastery_I.class));
    /**
     * The registry name is "is_special_animation" rather than one matching the field, so lookups
     * by id must use that string.
     */
    public static final RegistryObject<SkillDataKey<Boolean>> SEEN_AS_DODGE = DATA_KEYS.register("is_special_animation",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, CombatMastery_I.class));
    /**
     * This is the only key listed for two skill classes, both combat mastery passives, and it
     * defaults to 0.
     */
    public static final RegistryObject<SkillDataKey<Integer>> DODGE_START_TIME = DATA_KEYS.register("dodge_start_time",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, false, CombatMastery_I.class, CombatMastery_II.class));
    public static final RegistryObject<SkillDataKey<Integer>> COOLDOWN = DATA_KEYS.register("cooldown",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, false, PickaxeSkill.class));
    public static final RegistryObject<SkillDataKey<Boolean>> SPRINT_AVAILABLE = DATA_KEYS.register("sprint_available",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, CombatMastery_II.class));
    public static final RegistryObject<SkillDataKey<Boolean>> SPRINT_ACTIVE = DATA_KEYS.register("sprint_active",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, CombatMastery_II.class));
    public static final RegistryObject<SkillDataKey<Boolean>> DODGE_ATTACKING = DATA_KEYS.register("dodge_attacking",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, EFXDodgeSkill.class));
}
