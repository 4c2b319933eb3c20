/*
 * Implements a weapon innate skill that marks targets and punishes later hits on them. Running the
 * skill on the server plays the OTACHI_SKILL_01 animation. A damage listener registered in
 * onInitiate marks any entity hit during phase 1 of that animation, storing its id and an expiry
 * tick in a synced compound held by the skill's data manager. A later ordinary hit on an entity
 * that is still marked deals a bonus hit scaled from that hit's damage, adds twice the bonus to
 * the skill's resource, and plays a sound and slash particles. Expired entries are pruned when an
 * entity is checked, and on the server whenever the player's tick count is a multiple of 10.
 */
package com.zentarel.epicfightx.skills.weapon_innate;

import com.zentarel.epicfightx.client.particle.EFXParticles;
import com.zentarel.epicfightx.gameassets.EFXExtraDamageInstance;
import com.zentarel.epicfightx.gameassets.EFXSkillDataKeys;
import com.zentarel.epicfightx.gameassets.animations.ExtraAnimations;
import com.zentarel.epicfightx.skills.EFXWeaponInnateBase;

import java.util.Random;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.particle.HitParticleType;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSources;
import yesman.epicfight.world.damagesource.EpicFightDamageTypeTags;
import yesman.epicfight.world.damagesource.StunType;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;

public class GreatTachiSkill extends EFXWeaponInnateBase {
    /**
     * Identifies the damage listener so onRemoved can unregister exactly the one added in
     * onInitiate.
     */
    private static final UUID EVENT_UUID = UUID.fromString("4074c6de-0268-33ee-be56-0242ac121146");
    private static final String MARKED_ENTITIES_KEY = "marked_entities";
    /**
     * Runtime tag put on the bonus damage source; the listener checks for it to tell bonus hits
     * from ordinary ones.
     */
    public static final TagKey<DamageType> GREAT_TACHI_EXTRA_DAMAGE = EFXExtraDamageInstance.createDamageType("great_tachi_extra_damage");
    /**
     * Ticks a mark lasts; added to the player's tick count to get an entry's expiry tick.
     */
    private int markDuration;
    /**
     * Multiplier applied to the triggering hit's damage to get the bonus damage.
     */
    private float markExtraDamage;

    public GreatTachiSkill(SkillBuilder<? extends EFXWeaponInnateBase> builder) {
        super(builder);
    }

    @Override
    public void setParams(final CompoundTag parameters) {
        super.setParams(parameters);
        // Reads mark_duration as an int and mark_extra_damage as a float, after super.setParams
        // has handled the shared parameters.
        this.markDuration = parameters.m_128451_("mark_duration");
        this.markExtraDamage = parameters.m_128457_("mark_extra_damage");
    }

    @Override
    public void onInitiate(final SkillContainer container) {
        super.onInitiate(container);

        PlayerEventListener listener = container.getExecutor().getEventListener();
        SkillDataManager skillDataManager = container.getDataManager();
        // Runs for every damage dealt by the executor. It casts the patch and player to server
        // types and the target to LivingEntity, so it relies on a server-side player and a living
        // target.
        listener.addEventListener(PlayerEventListener.EventType.DEAL_DAMAGE_EVENT_DAMAGE, EVENT_UUID, (event) -> {
            ServerPlayerPatch serverPlayerPatch = (ServerPlayerPatch) event.getPlayerPatch();
            ServerPlayer serverPlayer = (ServerPlayer) serverPlayerPatch.getOriginal();
            LivingEntity hitEntity = (LivingEntity) event.getTarget();
            ServerPlayer attacker = (ServerPlayer) serverPlayerPatch.getOriginal();
            AnimationPlayer animationPlayer = container.getExecutor().getAnimator().getPlayerFor(null);
            Skill skill = container.getSkill();

            // Damage of the hit that fired the event; the bonus is derived from it.
            float baseDamage = event.getAttackDamage();
            // The extra damage below has no animation.
            Object dataAnimation = event.getDamageSource().getAnimation() != null ? event.getDamageSource().getAnimation().get() : null;
            // Read before this hit can mark, so only later hits on a marked entity get the extra
            // damage.
            boolean marked = isEntityMarked(container, hitEntity);

            // Hits during the first phase of the skill animation mark the target
            if (dataAnimation instanceof AttackAnimation attackAnimation && animationPlayer != null) {
                // The phase index is looked up from the animation player's elapsed time; only
                // index 1 of OTACHI_SKILL_01 marks.
                float elapsed = animationPlayer.getElapsedTime();
                int phase = attackAnimation.getPhaseOrderByTime(elapsed);

                if (attackAnimation.equals(ExtraAnimations.OTACHI_SKILL_01.get()) && phase == 1) {
                    markEntity(container, hitEntity);
                }
            }

            // The extra damage itself is skipped so it does not trigger again
            if (!event.getDamageSource().m_269533_(GREAT_TACHI_EXTRA_DAMAGE)) {
                if (marked) {
                    // Example: with markExtraDamage 0.5 and a 10 damage hit, extraDamage is 5 and
                    // resourceGain is 10, which is added to the current resource.
                    float extraDamage = this.markExtraDamage * baseDamage;
                    float resourceGain = extraDamage * 2;
                    float currentConsume = container.getResource();
                    Random random = new Random();

                    // The bonus source has no animation, no stun and zero impact, and is not a
                    // basic attack. It carries GREAT_TACHI_EXTRA_DAMAGE, several vanilla
                    // damage-type tags and Epic Fight's FINISHER tag.
                    DamageSource damagesource = EpicFightDamageSources.playerAttack(attacker)
                            .setAnimation(null)
                            .setInitialPosition(attacker.m_20182_())
                            .setStunType(StunType.NONE)
                            .setBaseImpact(0.0F)
                            .setBasicAttack(false)
                            .addRuntimeTag(GREAT_TACHI_EXTRA_DAMAGE)
                            .addRuntimeTag(DamageTypeTags.f_268490_)
                            .addRuntimeTag(DamageTypeTags.f_268738_)
                            .addRuntimeTag(DamageTypeTags.f_273918_)
                            .addRuntimeTag(DamageTypeTags.f_276146_)
                            .addRuntimeTag(EpicFightDamageTypeTags.FINISHER);

                    // The resource is raised and synced before the bonus hit is applied.
                    skill.setConsumptionSynchronize(container, currentConsume + resourceGain);
                    hitEntity.m_6469_(damagesource, extraDamage);
                    // The sound plays at the target's position for nearby players, with a random
                    // pitch between 0.625 and 0.725.
                    hitEntity.m_9236_().m_6263_((Player) null, hitEntity.m_20185_(), hitEntity.m_20186_(), hitEntity.m_20189_(), SoundEvents.f_12520_, SoundSource.PLAYERS, 0.8F, 0.625F + 0.1F * random.nextFloat());
                    ((HitParticleType) EFXParticles.HIT_SLASH.get()).spawnParticleWithArgument((serverPlayer).m_284548_(), HitParticleType.CENTER_OF_TARGET, HitParticleType.ZERO, hitEntity, serverPlayer);
                }
            }
        });
    }

    /**
     * Adds a new entry for the entity's numeric id, or refreshes an existing one, with expiry at
     * the player's current tick count plus markDuration; a missing compound or list starts empty.
     * Both paths put the list back into the compound and call setDataSync, so the stored value and
     * clients see the change.
     */
    private void markEntity(SkillContainer container, LivingEntity entity) {
        SkillDataManager skillDataManager = container.getDataManager();
        CompoundTag mainTag = skillDataManager.getDataValue(EFXSkillDataKeys.GREAT_TACHI_MARKED_ENTITIES.get());

        if (mainTag == null) {
            mainTag = new CompoundTag();
        }

        ListTag markedList = mainTag.m_128437_(MARKED_ENTITIES_KEY, 10);

        if (markedList == null) {
            markedList = new ListTag();
        }

        // Refresh the expiry if the entity is already marked
        for (Tag tag : markedList) {
            CompoundTag entData = (CompoundTag) tag;

            // Entries match on the entity's numeric id, so marking the same entity again only
            // moves its expiry instead of adding a duplicate.
            if (entData.m_128451_("id") == entity.m_19879_()) {
                entData.m_128405_("expire_tick", ((Player)container.getExecutor().getOriginal()).f_19797_ + this.markDuration);
                mainTag.m_128365_(MARKED_ENTITIES_KEY, markedList);
                skillDataManager.setDataSync(EFXSkillDataKeys.GREAT_TACHI_MARKED_ENTITIES.get(), mainTag);
                return;
            }
        }

        // Example: at player tick 200 with markDuration 100, the new entry expires at tick 300.
        CompoundTag newEntity = new CompoundTag();
        newEntity.m_128405_("id", entity.m_19879_());
        newEntity.m_128405_("expire_tick", ((Player)container.getExecutor().getOriginal()).f_19797_ + this.markDuration);
        markedList.add(newEntity);
        mainTag.m_128365_(MARKED_ENTITIES_KEY, markedList);
        skillDataManager.setDataSync(EFXSkillDataKeys.GREAT_TACHI_MARKED_ENTITIES.get(), mainTag);
    }

    /**
     * Returns true only if the entity has an entry whose expiry tick has not passed. Expired
     * entries for that entity are removed along the way. If any were removed, the compound is
     * resynced, and the list key is dropped entirely when the list becomes empty.
     */
    private boolean isEntityMarked(SkillContainer container, LivingEntity entity) {
        SkillDataManager skillDataManager = container.getDataManager();
        CompoundTag mainTag = skillDataManager.getDataValue(EFXSkillDataKeys.GREAT_TACHI_MARKED_ENTITIES.get());

        if (mainTag == null) {
            return false;
        }

        ListTag markedList = mainTag.m_128437_(MARKED_ENTITIES_KEY, 10);

        if (markedList == null) {
            return false;
        }

        int currentTick = ((Player)container.getExecutor().getOriginal()).f_19797_;
        boolean dataChanged = false;

        for (int i = 0; i < markedList.size(); i++) {
            CompoundTag entData = markedList.m_128728_(i);

            if (entData.m_128451_("id") == entity.m_19879_()) {
                int expireTick = entData.m_128451_("expire_tick");

                // Expiry is inclusive: an entry expiring at tick 300 still counts at tick 300 and
                // is removed from tick 301 on.
                if (currentTick <= expireTick) {
                    return true;
                } else {
                    markedList.remove(i);
                    // Stepping the index back after remove stops the element that shifted into
                    // slot i from being skipped.
                    i--;
                    dataChanged = true;
                }
            }
        }

        if (dataChanged) {
            if (markedList.isEmpty()) {
                mainTag.m_128473_(MARKED_ENTITIES_KEY);
            } else {
                mainTag.m_128365_(MARKED_ENTITIES_KEY, markedList);
            }

            skillDataManager.setDataSync(EFXSkillDataKeys.GREAT_TACHI_MARKED_ENTITIES.get(), mainTag);
        }

        return false;
    }

    /**
     * Removes each entry whose expiry tick has passed, whatever entity it belongs to, and syncs
     * only when something was removed; the same empty-list rule as isEntityMarked applies.
     */
    private void cleanupExpiredMarks(SkillContainer container) {
        SkillDataManager skillDataManager = container.getDataManager();
        CompoundTag mainTag = skillDataManager.getDataValue(EFXSkillDataKeys.GREAT_TACHI_MARKED_ENTITIES.get());

        if (mainTag == null) {
            return;
        }

        ListTag markedList = mainTag.m_128437_(MARKED_ENTITIES_KEY, 10);

        if (markedList == null || markedList.isEmpty()) {
            return;
        }

        int currentTick = ((Player)container.getExecutor().getOriginal()).f_19797_;
        boolean dataChanged = false;

        for (int i = 0; i < markedList.size(); i++) {
            CompoundTag entData = markedList.m_128728_(i);
            int expireTick = entData.m_128451_("expire_tick");

            if (currentTick > expireTick) {
                markedList.remove(i);
                i--;
                dataChanged = true;
            }
        }

        if (dataChanged) {
            if (markedList.isEmpty()) {
                mainTag.m_128473_(MARKED_ENTITIES_KEY);
            } else {
                mainTag.m_128365_(MARKED_ENTITIES_KEY, markedList);
            }

            skillDataManager.setDataSync(EFXSkillDataKeys.GREAT_TACHI_MARKED_ENTITIES.get(), mainTag);
        }
    }

    @Override
    public void updateContainer(final SkillContainer container) {
        super.updateContainer(container);

        // Pruning runs only on the logical server, and only on ticks where the player's tick count
        // is a multiple of 10, for example 1230 but not 1231.
        if (!container.getExecutor().isLogicalClient() && ((Player)container.getExecutor().getOriginal()).f_19797_ % 10 == 0) {
            cleanupExpiredMarks(container);
        }
    }

    @Override
    public void onRemoved(final SkillContainer container) {
        super.onRemoved(container);
        PlayerEventListener listener = container.getExecutor().getEventListener();
        // Uses EVENT_UUID, the key onInitiate registered under, so only this skill's listener is
        // removed.
        listener.removeListener(PlayerEventListener.EventType.DEAL_DAMAGE_EVENT_DAMAGE, EVENT_UUID);
    }

    private static void removeTags(SkillContainer container) {
        SkillDataManager skillDataManager = container.getDataManager();
        CompoundTag mainTag = skillDataManager.getDataValue(EFXSkillDataKeys.GREAT_TACHI_MARKED_ENTITIES.get());
        ListTag markedList = mainTag.m_128437_(MARKED_ENTITIES_KEY, 10);
        mainTag.m_128473_(MARKED_ENTITIES_KEY);
        markedList.clear();
    }

    @Override
    public void executeOnServer(final SkillContainer container, final FriendlyByteBuf args) {
        super.executeOnServer(container, args);
        // Starts the marking animation from time 0 and syncs it to clients; its phase 1 is the one
        // the listener checks.
        container.getServerExecutor().playAnimationSynchronized(ExtraAnimations.OTACHI_SKILL_01, 0.0F);
    }
}
