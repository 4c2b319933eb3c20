/*
 * Provides a weapon innate skill that marks entities hit during one phase of its animation. Later
 * hits on a marked entity deal bonus damage and refill the skill resource. Marks live in the
 * container's synchronized skill data as a list of compounds, each holding an entity id and an
 * expiry tick. onInitiate registers a damage handler under a fixed UUID, and onRemoved unregisters
 * it. updateContainer sweeps expired marks on the server every 10 ticks, and executeOnServer
 * starts the animation whose phase the handler checks.
 */
package com.zentarel.epicfightx.skills.weapon_innate;

import com.zentarel.epicfightx.client.particle.EFXParticles;
import com.zentarel.epicfightx.compat.event.LegacyPlayerEventListener;
import com.zentarel.epicfightx.gameassets.EFXExtraDamageInstance;
import com.zentarel.epicfightx.gameassets.EFXSkillDataKeys;
import com.zentarel.epicfightx.gameassets.animations.ExtraAnimations;
import com.zentarel.epicfightx.skills.EFXWeaponInnateBase;

import java.util.Random;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.event.EntityEventListener;
import yesman.epicfight.particle.HitParticleType;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSources;
import yesman.epicfight.world.damagesource.EpicFightDamageTypeTags;
import yesman.epicfight.world.damagesource.StunType;

public class GreatTachiSkill extends EFXWeaponInnateBase {
    /**
     * Key for the damage handler; onInitiate registers under it and onRemoved removes by it, so
     * both must use this same value.
     */
    private static final UUID EVENT_UUID = UUID.fromString("4074c6de-0268-33ee-be56-0242ac121146");
    /**
     * Name of the list inside the marked-entities compound; every read and write of marks goes
     * through it.
     */
    private static final String MARKED_ENTITIES_KEY = "marked_entities";
    /**
     * Tag put on the bonus hit so the handler can tell that hit apart from ordinary attacks.
     */
    public static final TagKey<DamageType> GREAT_TACHI_EXTRA_DAMAGE = EFXExtraDamageInstance.createDamageType("great_tachi_extra_damage");
    /**
     * Ticks a mark lasts after being set or refreshed, compared against the executor's tickCount.
     */
    private int markDuration;
    /**
     * Fraction of a marked hit's modified damage that is dealt again as bonus damage.
     */
    private float markExtraDamage;

    public GreatTachiSkill(Builder builder) {
        super(builder);
    }

    @Override
    public void loadDatapackParameters(CompoundTag properties) {
        super.loadDatapackParameters(properties);
        // CompoundTag getters return 0 for missing keys. An absent mark_duration makes a mark last
        // only the tick it was set, and an absent mark_extra_damage gives zero bonus and zero
        // charge.
        this.markDuration = properties.getInt("mark_duration");
        this.markExtraDamage = properties.getFloat("mark_extra_damage");
    }



    @Override
    public void onInitiate(SkillContainer container, EntityEventListener eventListener) {
        super.onInitiate(container, eventListener);
        LegacyPlayerEventListener listener = LegacyPlayerEventListener.of(container.getExecutor().getEventListener());
        // Runs for damage the executor deals, fetching the executor, animator and skill from the
        // container on each call.
        listener.addEventListener(LegacyPlayerEventListener.EventType.DEAL_DAMAGE_EVENT_DAMAGE, EVENT_UUID, event -> {
            ServerPlayerPatch serverPlayerPatch = container.getServerExecutor();
            LivingEntity hitEntity = event.getTarget();
            ServerPlayer attacker = serverPlayerPatch.getOriginal();
            // If this player is null the phase check below is skipped, so no mark is placed.
            AnimationPlayer animationPlayer = container.getExecutor().getAnimator().getPlayerFor(null);
            Skill skill = container.getSkill();
            float attackDamage = event.getModifiedDamage();
            // Read before this hit can mark, so only later hits on a marked entity take the bonus.
            boolean isMarked = this.isEntityMarked(container, hitEntity);
            // The first phase of the skill animation marks the hit entity. The bonus hit has no
            // animation.
            if (event.getDamageSource().getAnimation() != null &&
                event.getDamageSource().getAnimation().get() instanceof AttackAnimation attackAnimation &&
                animationPlayer != null) {
                int phaseOrder = attackAnimation.getPhaseOrderByTime(animationPlayer.getElapsedTime());
                if (attackAnimation.equals(ExtraAnimations.OTACHI_SKILL_01.get()) &&
                    phaseOrder == 1) {
                    this.markEntity(container, hitEntity);
                }
            }
            // Hits on a marked entity deal extra damage and refill the skill resource
            if (!event.getDamageSource().is(GREAT_TACHI_EXTRA_DAMAGE)) {
                if (isMarked) {
                    // Example: markExtraDamage 0.5 and a 10-damage hit give 5 extra damage and 10
                    // extra charge.
                    float extraDamage = markExtraDamage * attackDamage;
                    float extraCharge = extraDamage * 2.0F;
                    float currentCharge = container.getResource();
                    Random random = new Random();
                    // The bonus source has no animation, stun or impact, so it cannot place a
                    // mark. Its tags let it pass armor, invulnerability frames, cooldown and
                    // shields.
                    DamageSource damageSource =
                            EpicFightDamageSources.playerAttack(attacker)
                                .setAnimation(null)
                                .setInitialPosition(attacker.position())
                                .setStunType(StunType.NONE)
                                .setBaseImpact(0.0f)
                                .addRuntimeTag(GREAT_TACHI_EXTRA_DAMAGE)
                                .addRuntimeTag(DamageTypeTags.BYPASSES_ARMOR)
                                .addRuntimeTag(DamageTypeTags.BYPASSES_INVULNERABILITY)
                                .addRuntimeTag(DamageTypeTags.BYPASSES_COOLDOWN)
                                .addRuntimeTag(DamageTypeTags.BYPASSES_SHIELD)
                                .addRuntimeTag(EpicFightDamageTypeTags.FINISHER);
                    // Sets the resource to the value read above plus the charge, through the
                    // skill's synchronized setter, before the bonus damage lands.
                    skill.setConsumptionSynchronize(container, currentCharge + extraCharge);
                    hitEntity.hurt(damageSource, extraDamage);
                    // Pitch varies randomly between 0.625 and 0.725 for each bonus hit.
                    hitEntity.level().playSound(null, hitEntity.getX(), hitEntity.getY(), hitEntity.getZ(), SoundEvents.TRIDENT_THROW, SoundSource.PLAYERS, 0.8f, 0.625f + 0.1f * random.nextFloat());
                    EFXParticles.HIT_SLASH.get().spawnParticleWithArgument(
                            attacker.serverLevel(),
                            HitParticleType.CENTER_OF_TARGET,
                            HitParticleType.ZERO,
                            hitEntity,
                            attacker);
                }
            }
        });
    }

    /**
     * Refreshes the entity's existing mark or appends a new one, then stores the whole compound
     * with setDataSync. Example: tickCount 200 and markDuration 60 give expire_tick 260.
     */
    private void markEntity(SkillContainer container, LivingEntity entity) {
        SkillDataManager dataManager = container.getDataManager();
        // Marks go into a copy, so the key's default tag, shared by every container, never holds
        // one player's marks.
        CompoundTag data = dataManager.getDataValue(EFXSkillDataKeys.GREAT_TACHI_MARKED_ENTITIES).copy();
        if (data == null) {
            data = new CompoundTag();
        }
        ListTag markedList = data.getList(MARKED_ENTITIES_KEY, Tag.TAG_COMPOUND);
        if (markedList == null) {
            markedList = new ListTag();
        }
        // Entries match on the runtime entity id, and a refresh returns early without appending,
        // so this method never creates a second entry for an entity.
        for (Tag tag : markedList) {
            CompoundTag entityTag = (CompoundTag) tag;
            if (entityTag.getInt("id") == entity.getId()) {
                entityTag.putInt("expire_tick", container.getExecutor().getOriginal().tickCount + markDuration);
                data.put(MARKED_ENTITIES_KEY, markedList);
                dataManager.setDataSync(EFXSkillDataKeys.GREAT_TACHI_MARKED_ENTITIES, data);
                return;
            }
        }
        CompoundTag entityTag = new CompoundTag();
        entityTag.putInt("id", entity.getId());
        entityTag.putInt("expire_tick", container.getExecutor().getOriginal().tickCount + markDuration);
        markedList.add(entityTag);
        data.put(MARKED_ENTITIES_KEY, markedList);
        dataManager.setDataSync(EFXSkillDataKeys.GREAT_TACHI_MARKED_ENTITIES, data);
    }

    /**
     * Returns true only for an unexpired entry of this entity. An expired entry for it is removed
     * and the change synced, so stale marks also go away between sweeps. Example: expire_tick 260
     * still counts on tick 260 and is removed on tick 261.
     */
    private boolean isEntityMarked(SkillContainer container, LivingEntity entity) {
        SkillDataManager dataManager = container.getDataManager();
        CompoundTag data = dataManager.getDataValue(EFXSkillDataKeys.GREAT_TACHI_MARKED_ENTITIES);
        if (data == null) {
            return false;
        }
        ListTag markedList = data.getList(MARKED_ENTITIES_KEY, Tag.TAG_COMPOUND);
        if (markedList == null) {
            return false;
        }
        int currentTick = container.getExecutor().getOriginal().tickCount;
        boolean changed = false;
        for (int i = 0; i < markedList.size(); i++) {
            CompoundTag entityTag = markedList.getCompound(i);
            if (entityTag.getInt("id") == entity.getId()) {
                int expireTick = entityTag.getInt("expire_tick");
                if (currentTick <= expireTick) {
                    return true;
                } else {
                    // Stepping back keeps the entry that shifted into index i from being skipped.
                    markedList.remove(i);
                    i--;
                    changed = true;
                }
            }
        }
        if (changed) {
            // An emptied list is dropped from the compound rather than stored empty.
            if (markedList.isEmpty()) {
                data.remove(MARKED_ENTITIES_KEY);
            } else {
                data.put(MARKED_ENTITIES_KEY, markedList);
            }
            dataManager.setDataSync(EFXSkillDataKeys.GREAT_TACHI_MARKED_ENTITIES, data);
        }
        return false;
    }

    /**
     * Removes every entry whose expire_tick has passed, for any entity, and syncs only when
     * something was removed.
     */
    private void cleanupExpiredMarks(SkillContainer container) {
        SkillDataManager dataManager = container.getDataManager();
        CompoundTag compoundTag = dataManager.getDataValue(EFXSkillDataKeys.GREAT_TACHI_MARKED_ENTITIES);
        if (compoundTag == null) return;
        ListTag markedList = compoundTag.getList(MARKED_ENTITIES_KEY, Tag.TAG_COMPOUND);
        if (markedList == null || markedList.isEmpty()) return;
        int currentTick = container.getExecutor().getOriginal().tickCount;
        boolean changed = false;
        for (int i = 0; i < markedList.size(); i++) {
            CompoundTag entityTag = markedList.getCompound(i);
            int expireTick = entityTag.getInt("expire_tick");
            // The strict comparison keeps an entry through its expire tick, matching the <= test
            // in isEntityMarked.
            if (currentTick > expireTick) {
                markedList.remove(i);
                // Steps back so the entry shifted into index i is still checked.
                i--;
                changed = true;
            }
        }
        if (changed) {
            if (markedList.isEmpty()) {
                compoundTag.remove(MARKED_ENTITIES_KEY);
            } else {
                compoundTag.put(MARKED_ENTITIES_KEY, markedList);
            }
            dataManager.setDataSync(EFXSkillDataKeys.GREAT_TACHI_MARKED_ENTITIES, compoundTag);
        }
    }

    @Override
    public void updateContainer(SkillContainer container) {
        super.updateContainer(container);
        // Sweeps only on the server and on ticks divisible by 10. Example: expire_tick 260
        // survives the tick-260 sweep and goes at 270, unless a hit removes it first.
        if (!container.getExecutor().isLogicalClient() && container.getExecutor().getOriginal().tickCount % 10 == 0) {
            this.cleanupExpiredMarks(container);
        }
    }

    @Override
    public void onRemoved(SkillContainer container) {
        super.onRemoved(container);
        // Unregisters the handler by the same EVENT_UUID used in onInitiate.
        LegacyPlayerEventListener listener = LegacyPlayerEventListener.of(container.getExecutor().getEventListener());
        listener.removeListener(LegacyPlayerEventListener.EventType.DEAL_DAMAGE_EVENT_DAMAGE, EVENT_UUID);
    }

    private static void removeTags(SkillContainer container) {
        SkillDataManager dataManager = container.getDataManager();
        CompoundTag compoundTag = dataManager.getDataValue(EFXSkillDataKeys.GREAT_TACHI_MARKED_ENTITIES);
        ListTag markedList = compoundTag.getList(MARKED_ENTITIES_KEY, Tag.TAG_COMPOUND);
        compoundTag.remove(MARKED_ENTITIES_KEY);
        markedList.clear();
    }




    @Override
    public void executeOnServer(SkillContainer container, CompoundTag args) {
        super.executeOnServer(container, args);
        // Starts OTACHI_SKILL_01 after the parent's server logic; this is the animation whose
        // phase the damage handler checks before marking a target.
        container.getServerExecutor().playAnimationSynchronized(ExtraAnimations.OTACHI_SKILL_01, 0.0F);
    }




}
