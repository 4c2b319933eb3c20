/*
 * Registers typed skill data keys through a deferred register that targets Epic Fight's
 * skill_data_keys registry and gives every entry an "epicfightx" id. Each key pairs a network
 * codec, a default value, a boolean flag and the skill classes that use it. The holders resolve
 * only after DATA_KEYS has been attached to the mod event bus, because each supplier runs at
 * registration time. A custom codec lets one key carry a whole NBT compound.
 */
package com.zentarel.epicfightx.gameassets;

import com.zentarel.epicfightx.skills.EFXDodgeSkill;
import com.zentarel.epicfightx.skills.passive.CombatMastery_I;
import com.zentarel.epicfightx.skills.passive.CombatMastery_II;
import com.zentarel.epicfightx.skills.weapon_innate.BattojutsuSkillX;
import com.zentarel.epicfightx.skills.weapon_innate.GreatTachiSkill;
import com.zentarel.epicfightx.skills.weapon_innate.KatanaInnate;
import com.zentarel.epicfightx.skills.weapon_innate.PickaxeSkill;
import com.zentarel.epicfightx.skills.weapon_passive.BattojutsuPassiveX;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import yesman.epicfight.api.utils.PacketBufferCodec;
import yesman.epicfight.skill.SkillDataKey;

public class EFXSkillDataKeys {
    /**
     * The registry id names Epic Fight's registry, while the second argument sets the namespace of
     * each entry, so "counter_available" is registered as epicfightx:counter_available.
     */
    public static final DeferredRegister<SkillDataKey<?>> DATA_KEYS = DeferredRegister.create(ResourceLocation.fromNamespaceAndPath("epicfight", "skill_data_keys"), "epicfightx");

    /**
     * Encodes the compound as NBT and decodes it back, so both sides must use the same NBT format
     * for the stream to stay aligned.
     */
    public static final PacketBufferCodec<CompoundTag> COMPOUND_TAG = new PacketBufferCodec<>() {
        @Override
        public void encode(CompoundTag obj, FriendlyByteBuf buffer) {
            buffer.writeNbt(obj);
        }

        @Override
        public CompoundTag decode(FriendlyByteBuf buffer) {
            return buffer.readNbt();
        }
    };

    public static final DeferredHolder<SkillDataKey<?>, SkillDataKey<Boolean>> COUNTER_AVAILABLE = DATA_KEYS.register("counter_available",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, CombatMastery_I.class));

    /**
     * The registered id is "is_special_animation", not the field name, so saved or synced data
     * follows that string.
     */
    public static final DeferredHolder<SkillDataKey<?>, SkillDataKey<Boolean>> SEEN_AS_DODGE = DATA_KEYS.register("is_special_animation",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, CombatMastery_I.class));

    /**
     * Listed for both combat mastery classes, so one key serves both skills.
     */
    public static final DeferredHolder<SkillDataKey<?>, SkillDataKey<Integer>> DODGE_START_TIME = DATA_KEYS.register("dodge_start_time",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, false, CombatMastery_I.class, CombatMastery_II.class));

    public static final DeferredHolder<SkillDataKey<?>, SkillDataKey<Integer>> COOLDOWN = DATA_KEYS.register("cooldown",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, false, PickaxeSkill.class));

    /**
     * Sprint availability and sprint activity are kept as separate flags for the same skill.
     */
    public static final DeferredHolder<SkillDataKey<?>, SkillDataKey<Boolean>> SPRINT_AVAILABLE = DATA_KEYS.register("sprint_available",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, CombatMastery_II.class));

    public static final DeferredHolder<SkillDataKey<?>, SkillDataKey<Boolean>> SPRINT_ACTIVE = DATA_KEYS.register("sprint_active",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, CombatMastery_II.class));

    public static final DeferredHolder<SkillDataKey<?>, SkillDataKey<Boolean>> DODGE_ATTACKING = DATA_KEYS.register("dodge_attacking",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, EFXDodgeSkill.class));

    /**
     * Shared by the passive and innate battojutsu skills, and it also sets the boolean flag to
     * true.
     */
    public static final DeferredHolder<SkillDataKey<?>, SkillDataKey<Boolean>> SHEATH = DATA_KEYS.register("sheath",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, true, BattojutsuPassiveX.class, BattojutsuSkillX.class));

    public static final DeferredHolder<SkillDataKey<?>, SkillDataKey<Boolean>> SHEATH_KILLED = DATA_KEYS.register("sheath_killed",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, true, BattojutsuPassiveX.class));

    /**
     * This is the only key here whose default value is true, so katana skills start in sheath
     * form.
     */
    public static final DeferredHolder<SkillDataKey<?>, SkillDataKey<Boolean>> SHEATH_FORM = DATA_KEYS.register("sheath_form",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, true, true, KatanaInnate.class));

    /**
     * The count and its snapshot both default to 0 and are kept as separate keys, so a snapshot
     * does not change when the live count changes.
     */
    public static final DeferredHolder<SkillDataKey<?>, SkillDataKey<Integer>> ATTACK_COUNT = DATA_KEYS.register("attack_count",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, true, KatanaInnate.class));

    public static final DeferredHolder<SkillDataKey<?>, SkillDataKey<Integer>> ATTACK_COUNT_SNAPSHOT = DATA_KEYS.register("attack_count_snapshot",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, true, KatanaInnate.class));

    /**
     * Uses the NBT codec above so a compound of marked entities can be sent; the default is a new
     * empty compound.
     */
    public static final DeferredHolder<SkillDataKey<?>, SkillDataKey<CompoundTag>> GREAT_TACHI_MARKED_ENTITIES = DATA_KEYS.register("great_tachi_marked_entities",
            () -> SkillDataKey.createSkillDataKey(COMPOUND_TAG, new CompoundTag(), true, GreatTachiSkill.class));
}
