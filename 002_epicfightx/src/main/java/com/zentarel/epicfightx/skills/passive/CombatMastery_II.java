/*
 * Adds a sprint follow-up to dodging. A dodge cast on the server opens a short window; if the
 * client's movement input then finds the player on the ground with m_20142_ set, it plays a
 * weapon-specific sprint animation and marks the sprint active. The two sides share state only
 * through the synced keys SPRINT_AVAILABLE, SPRINT_ACTIVE and DODGE_START_TIME. Each tick the
 * server closes an unused window, grants a short speed effect and drains stamina, while the client
 * ends the sprint on low stamina or a foreign animation. Casting a guard, mover, weapon innate or
 * basic attack skill also ends it.
 */
package com.zentarel.epicfightx.skills.passive;

import com.zentarel.epicfightx.gameassets.EFXSkillDataKeys;
import com.zentarel.epicfightx.gameassets.EFXStyles;
import com.zentarel.epicfightx.gameassets.animations.ExtraAnimations;
import com.zentarel.epicfightx.registries.EFXMobEffectRegistry;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.animation.ClientAnimator;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.particle.EpicFightParticles;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.skill.passive.PassiveSkill;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.Style;
import yesman.epicfight.world.capabilities.item.WeaponCategory;
import yesman.epicfight.world.entity.eventlistener.ActionEvent;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;
import yesman.epicfight.world.entity.eventlistener.SkillCastEvent;

public class CombatMastery_II extends PassiveSkill   {
    /**
     * Fixed ids under which the three listeners are registered in onInitiate, so that onRemoved
     * can remove exactly those listeners again.
     */
    private static final UUID SKILL_EXECUTE_EVENT = UUID.fromString("4074c6de-0268-22ee-be56-0242ac121145");
    private static final UUID SERVER_ACTION_EVENT = UUID.fromString("4074c6de-0268-33ee-be56-0242ac121145");
    private static final UUID MOVEMENT_INPUT_EVENT = UUID.fromString("4074c6de-0268-44ee-be56-0242ac121145");
    /**
     * Weapon category, then style, to a function that picks the sprint animation. It is filled
     * only by the Builder and read through getAnimationForWeaponAndStyle.
     */
    protected final Map<WeaponCategory, Map<Style, BiFunction<CapabilityItem, PlayerPatch<?>, AnimationManager.AnimationAccessor<? extends StaticAnimation>>>> motions;

    /**
     * Number of ticks after a dodge during which a sprint may still start. setParams replaces it,
     * and puts 16 back when the parameter is zero or negative.
     */
    private int sprint_window = 16;
    /**
     * Stamina taken per tick during a long sprint, and the threshold stamina must exceed for the
     * speed boost. setParams falls back to 0.2F rather than this initial 0.15F.
     */
    private float stamina_cost = 0.15F;

    public CombatMastery_II(CombatMastery_II.Builder builder) {
        super(builder);
        this.motions = builder.motions;
    }

    /**
     * Categories added without a style get the same animation for both ONE_HAND and TWO_HAND.
     * SWORD and DAGGER then set each style separately, and SPEAR adds a SCYTHE entry next to its
     * two default styles. The result is marked as a passive skill with no resource.
     */
    public static CombatMastery_II.Builder createCombatMasteryPassiveBuilder() {
        return (CombatMastery_II.Builder) (new CombatMastery_II.Builder())
                .addMotion(CapabilityItem.WeaponCategories.AXE, (item, player) -> ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT)
                .addMotion(CapabilityItem.WeaponCategories.PICKAXE, (item, player) -> ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT)
                .addMotion(CapabilityItem.WeaponCategories.SHOVEL, (item, player) -> ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT)
                .addMotion(CapabilityItem.WeaponCategories.HOE, (item, player) -> ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT)
                .addMotion(CapabilityItem.WeaponCategories.SWORD, (item, player) -> ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT, CapabilityItem.Styles.ONE_HAND)
                .addMotion(CapabilityItem.WeaponCategories.SWORD, (item, player) -> ExtraAnimations.BIPED_SPRINT_DUAL_LIGHT, CapabilityItem.Styles.TWO_HAND)
                .addMotion(CapabilityItem.WeaponCategories.LONGSWORD, (item, player) -> ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT)
                .addMotion(CapabilityItem.WeaponCategories.GREATSWORD, (item, player) -> ExtraAnimations.BIPED_SPRINT_TWOHAND_HEAVY)
                .addMotion(CapabilityItem.WeaponCategories.UCHIGATANA, (item, player) -> ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT)
                .addMotion(CapabilityItem.WeaponCategories.TRIDENT, (item, player) -> ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT)
                .addMotion(CapabilityItem.WeaponCategories.TACHI, (item, player) -> ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT)
                .addMotion(CapabilityItem.WeaponCategories.DAGGER, (item, player) -> ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT, CapabilityItem.Styles.ONE_HAND)
                .addMotion(CapabilityItem.WeaponCategories.DAGGER, (item, player) -> ExtraAnimations.BIPED_SPRINT_DUAL_LIGHT, CapabilityItem.Styles.TWO_HAND)
                .addMotion(CapabilityItem.WeaponCategories.SPEAR, (item, player) -> ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT)
                .addMotion(CapabilityItem.WeaponCategories.SPEAR, (item, player) -> ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT, EFXStyles.SCYTHE)
                .addMotion(CapabilityItem.WeaponCategories.FIST, (item, player) -> ExtraAnimations.BIPED_SPRINT)
                .setCategory(SkillCategories.PASSIVE)
                .setResource(Skill.Resource.NONE);
    }

    /**
     * Client only: it casts the client executor to LocalPlayerPatch, so it must not run on the
     * server. Two particles are spawned at the player's position, the second 0.8 higher, and then
     * a sound is played.
     */
    private static void summonAfterImage(SkillContainer container) {
        LocalPlayerPatch localPlayerPatch = (LocalPlayerPatch)container.getClientExecutor();
        LocalPlayer localPlayer = (LocalPlayer)localPlayerPatch.getOriginal();

        // the entity id is handed to the particles through the first speed argument
        ((LocalPlayer)localPlayerPatch.getOriginal()).m_9236_().m_7106_((ParticleOptions)EpicFightParticles.WHITE_AFTERIMAGE.get(), localPlayer.m_20185_(), localPlayer.m_20186_(), localPlayer.m_20189_(), Double.longBitsToDouble(localPlayer.m_19879_()), (double)0.0F, (double)0.0F);
        ((LocalPlayer)localPlayerPatch.getOriginal()).m_9236_().m_7106_(ParticleTypes.f_123813_, localPlayer.m_20185_(), localPlayer.m_20186_() + 0.8, localPlayer.m_20189_(), Double.longBitsToDouble(localPlayer.m_19879_()), (double)0.0F, (double)0.0F);
        localPlayerPatch.playSound(SoundEvents.f_12317_, 1.0F, 1.0F);
    }

    /**
     * The animation is resolved in this order: the exact style, then ONE_HAND, then TWO_HAND, then
     * BIPED_SPRINT_ONEHAND_LIGHT. For example, SPEAR in SCYTHE style uses its SCYTHE entry. FIST
     * in any style lacking an entry uses the ONE_HAND entry, because the two-argument addMotion
     * always registers it. A category with no entry at all gets the default.
     */
    private AnimationManager.AnimationAccessor<? extends StaticAnimation> getAnimationForWeaponAndStyle(WeaponCategory weaponCategory, Style style, CapabilityItem holdingItem, PlayerPatch<?> player) {
        if (this.motions.containsKey(weaponCategory)) {
            Map<Style, BiFunction<CapabilityItem, PlayerPatch<?>, AnimationManager.AnimationAccessor<? extends StaticAnimation>>> styleMap = this.motions.get(weaponCategory);

            if (styleMap.containsKey(style)) {
                return (AnimationManager.AnimationAccessor)((BiFunction)styleMap.get(style)).apply(holdingItem, player);
            } else if (styleMap.containsKey(CapabilityItem.Styles.ONE_HAND)) {
                return (AnimationManager.AnimationAccessor)((BiFunction)styleMap.get(CapabilityItem.Styles.ONE_HAND)).apply(holdingItem, player);
            } else if (styleMap.containsKey(CapabilityItem.Styles.TWO_HAND)) {
                return (AnimationManager.AnimationAccessor)((BiFunction)styleMap.get(CapabilityItem.Styles.TWO_HAND)).apply(holdingItem, player);
            }
        }

        return ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT;
    }

    /**
     * Reads both tuning values from the skill parameters, after the superclass has read its own.
     */
    public void setParams(CompoundTag parameters) {
        super.setParams(parameters);
        this.sprint_window = parameters.m_128451_("sprint_window");
        if (this.sprint_window <= 0) {
            this.sprint_window = 16;
        }
        this.stamina_cost = parameters.m_128457_("stamina_cost");
        if (this.stamina_cost <= 0.0F) {
            this.stamina_cost = 0.2F;
        }
    }

    /**
     * Registers three listeners that capture this container and its data manager. They stay active
     * until onRemoved drops them by their ids.
     */
    public void onInitiate(SkillContainer container) {
        super.onInitiate(container);
        PlayerEventListener listener = container.getExecutor().getEventListener();
        SkillDataManager dataManager = container.getDataManager();

        // A dodge cast opens the window only on the server. A cast of the guard, mover, weapon
        // innate or basic attack categories ends an active sprint on whichever side the event
        // fires.
        listener.addEventListener(PlayerEventListener.EventType.SKILL_CAST_EVENT, SKILL_EXECUTE_EVENT, (event) -> {
            if (((SkillCastEvent)event).getSkillContainer().getSkill().getCategory() == SkillCategories.DODGE && !container.getExecutor().isLogicalClient()) {
                // f_19797_ is stored as the dodge tick, so updateContainer can measure both the
                // start window and the 30-tick grace before stamina drain.
                int currentTick = ((ServerPlayer) container.getServerExecutor().getOriginal()).f_19797_;
                container.getDataManager().setDataSync(EFXSkillDataKeys.SPRINT_AVAILABLE.get(), true);
                container.getDataManager().setDataSync(EFXSkillDataKeys.DODGE_START_TIME.get(), currentTick);
            }

            if (((SkillCastEvent)event).getSkillContainer().getSkill().getCategory() == SkillCategories.GUARD
                    || ((SkillCastEvent)event).getSkillContainer().getSkill().getCategory() == SkillCategories.MOVER
                    || ((SkillCastEvent)event).getSkillContainer().getSkill().getCategory() == SkillCategories.WEAPON_INNATE
                    || ((SkillCastEvent)event).getSkillContainer().getSkill().getCategory() == SkillCategories.BASIC_ATTACK) {
                boolean sprintActive = (boolean)dataManager.getDataValue(EFXSkillDataKeys.SPRINT_ACTIVE.get());

                if(sprintActive) {
                    stopSprinting(container);
                }
            }
        });

        // Any server action whose animation differs from the one getSprintAnimation currently
        // picks clears SPRINT_ACTIVE. SPRINT_AVAILABLE and the dodge tick are left as they are.
        listener.addEventListener(PlayerEventListener.EventType.ACTION_EVENT_SERVER, SERVER_ACTION_EVENT, (event) -> {
            PlayerPatch<?> playerPatch = event.getPlayerPatch();
            AnimationManager.AnimationAccessor<? extends StaticAnimation> sprintAnimation = getSprintAnimation(playerPatch);

            if(!(((ActionEvent)event).getAnimation().equals(sprintAnimation))) {
                dataManager.setDataSync(EFXSkillDataKeys.SPRINT_ACTIVE.get(), false);
            }
        });

        // Client-side start and stop of the sprint. The event's patch is cast to LocalPlayerPatch.
        listener.addEventListener(PlayerEventListener.EventType.MOVEMENT_INPUT_EVENT, MOVEMENT_INPUT_EVENT, (event) -> {
            LocalPlayerPatch localPlayerPatch = (LocalPlayerPatch)event.getPlayerPatch();
            LocalPlayer localPlayer = (LocalPlayer)localPlayerPatch.getOriginal();
            boolean sprintAvailable = (boolean)dataManager.getDataValue(EFXSkillDataKeys.SPRINT_AVAILABLE.get());
            boolean sprintActive = (boolean)dataManager.getDataValue(EFXSkillDataKeys.SPRINT_ACTIVE.get());

            // The sprint starts only inside an open window, when no sprint is running, with
            // m_20142_ and m_20096_ true, m_6069_ false and no creative flight.
            if (sprintAvailable && !sprintActive && localPlayer.m_20142_() && localPlayer.m_20096_() && !localPlayer.m_6069_() && localPlayerPatch.getCurrentLivingMotion() != LivingMotions.CREATIVE_FLY) {
                AnimationManager.AnimationAccessor<? extends StaticAnimation> sprintAnimation = getSprintAnimation((PlayerPatch<?>) localPlayerPatch);
                // Plays with a zero transition time, then clears SPRINT_AVAILABLE. This makes each
                // dodge start at most one sprint, and it stops the server's window check from
                // resetting the running sprint.
                localPlayerPatch.playAnimationInClientSide(sprintAnimation, 0);
                summonAfterImage(container);
                dataManager.setDataSync(EFXSkillDataKeys.SPRINT_ACTIVE.get(), true);
                dataManager.setDataSync(EFXSkillDataKeys.SPRINT_AVAILABLE.get(), false);
            }

            // Dropping m_20142_ on the client ends the sprint at once, without waiting for the
            // server tick.
            if (sprintActive && !localPlayer.m_20142_()
            ) {
                stopSprinting(container);
            }
        });
    }

    /**
     * Uses the main-hand item and its style for this player, so the same lookup serves starting,
     * replaying and comparing against the current animation.
     */
    private AnimationManager.AnimationAccessor<? extends StaticAnimation> getSprintAnimation(PlayerPatch<?> playerPatch) {
        CapabilityItem holdingItem = playerPatch.getHoldingItemCapability(InteractionHand.MAIN_HAND);
        WeaponCategory weaponCategory = holdingItem.getWeaponCategory();
        Style style = holdingItem.getStyle(playerPatch);
        return getAnimationForWeaponAndStyle(weaponCategory, style, holdingItem, playerPatch);
    }

    /**
     * Runs every tick on both sides. The server handles the window timeout, the speed effect and
     * stamina; the client handles the stamina stop and animation upkeep.
     */
    public void updateContainer(SkillContainer container) {
        super.updateContainer(container);
        SkillDataManager dataManager = container.getDataManager();

        if (!container.getExecutor().isLogicalClient()) {
            ServerPlayer serverPlayer = (ServerPlayer) container.getServerExecutor().getOriginal();
            ServerPlayerPatch serverPlayerPatch = container.getServerExecutor();
            int currentTick = serverPlayer.f_19797_;
            float currentStamina = serverPlayerPatch.getStamina();

            boolean sprintAvailable = (boolean)dataManager.getDataValue(EFXSkillDataKeys.SPRINT_AVAILABLE.get());
            if (sprintAvailable) {
                int dodgeStartTime = (int) dataManager.getDataValue(EFXSkillDataKeys.DODGE_START_TIME.get());
                int gapTick = currentTick - dodgeStartTime;
                // For example, with a dodge at tick 100 and a window of 16, the sprint can still
                // start at tick 116, where the gap is 16. At tick 117 the gap is 17, so the window
                // is reset.
                if (gapTick > sprint_window) {
                    resetSprintData(dataManager);
                }
            }

            boolean sprintActive = (boolean)dataManager.getDataValue(EFXSkillDataKeys.SPRINT_ACTIVE.get());
            if (sprintActive) {
                // A stopped sprint gets no boost or deduction in the same tick.
                if(!serverPlayer.m_20142_() || serverPlayer.m_6069_() || container.getExecutor().getCurrentLivingMotion() == LivingMotions.CREATIVE_FLY) {
                    stopSprinting(container);
                    return;
                }

                // The server only withholds the boost when stamina is short. Ending the sprint in
                // that case is left to the client branch.
                boolean staminaEnough = currentStamina > stamina_cost;
                int dodgeStartTime = (int) dataManager.getDataValue(EFXSkillDataKeys.DODGE_START_TIME.get());
                int gapTick = currentTick - dodgeStartTime;

                if (staminaEnough) {
                    // A 5-tick effect with amplifier 1, reapplied each tick, so the boost lasts
                    // only while the sprint stays active.
                    serverPlayer.m_7292_(new MobEffectInstance((MobEffect)EFXMobEffectRegistry.EFX_SPEED.get(), 5, 1, false, false, false));
                    // During the first 30 ticks after the dodge, stamina is untouched. After that,
                    // each tick resets the action tick and subtracts the cost. For example,
                    // stamina 1.0 with cost 0.25 goes to 0.75, then 0.5, then 0.25, and 0.25 is no
                    // longer above the cost.
                    if (gapTick > 30) {
                        serverPlayerPatch.resetActionTick();
                        serverPlayerPatch.setStamina(currentStamina - stamina_cost);
                    }
                }
            }
        } else {
            boolean sprintActive = (boolean)dataManager.getDataValue(EFXSkillDataKeys.SPRINT_ACTIVE.get());

            if (sprintActive) {
                float currentStamina = container.getExecutor().getStamina();
                boolean staminaEnough = currentStamina > stamina_cost;

                if(!staminaEnough) {
                    stopSprinting(container);
                }

                // Compares the base layer's real animation with this player's sprint animation to
                // decide whether the sprint is still showing.
                ClientAnimator clientAnimator = (ClientAnimator)container.getClientExecutor().getClientAnimator();
                AssetAccessor<? extends StaticAnimation> currentAnim = clientAnimator.baseLayer.animationPlayer.getRealAnimation();
                AnimationManager.AnimationAccessor<? extends StaticAnimation> sprintAnimation = getSprintAnimation(container.getExecutor());

                // The sprint animation is replayed when the idle or jump motion has replaced it,
                // for example after an idle blend. Any other non-attack animation ends the sprint
                // below.
                if (!currentAnim.equals(sprintAnimation) && !(currentAnim.get() instanceof AttackAnimation) && (currentAnim.equals(clientAnimator.getLivingAnimation(LivingMotions.IDLE, null)) || currentAnim.equals(clientAnimator.getLivingAnimation(LivingMotions.JUMP, null)))) {
                    container.getClientExecutor().playAnimationInClientSide(sprintAnimation, 0.15F);
                }

                // An animation other than an attack, the sprint, or the idle, run or jump living
                // animations means another action took over, so the sprint state is cleared.
                if (currentAnim != null && !(currentAnim.get() instanceof AttackAnimation) && !(currentAnim.equals(sprintAnimation)) && !currentAnim.equals(clientAnimator.getLivingAnimation(LivingMotions.IDLE, null)) && !currentAnim.equals(clientAnimator.getLivingAnimation(LivingMotions.RUN, null)) && !currentAnim.equals(clientAnimator.getLivingAnimation(LivingMotions.JUMP, null))) {
                    dataManager.setDataSync(EFXSkillDataKeys.SPRINT_ACTIVE.get(), false);
                    stopSprinting(container);
                }
            }
        }

    }

    /**
     * Clears the same three keys as stopSprinting but leaves the client animation alone. It is
     * used when a window expires without a sprint.
     */
    private void resetSprintData(SkillDataManager dataManager) {
        dataManager.setDataSync(EFXSkillDataKeys.DODGE_START_TIME.get(), 0);
        dataManager.setDataSync(EFXSkillDataKeys.SPRINT_AVAILABLE.get(), false);
        dataManager.setDataSync(EFXSkillDataKeys.SPRINT_ACTIVE.get(), false);
    }

    /**
     * Clears all three keys, so a new dodge is needed before the next sprint. On the client, if
     * the animator exists and m_20142_ is still set, it blends into the RUN living animation over
     * 0.15 to replace the sprint pose.
     */
    public void stopSprinting(SkillContainer container) {
        SkillDataManager dataManager = container.getDataManager();
        dataManager.setDataSync(EFXSkillDataKeys.DODGE_START_TIME.get(), 0);
        dataManager.setDataSync(EFXSkillDataKeys.SPRINT_ACTIVE.get(), false);
        dataManager.setDataSync(EFXSkillDataKeys.SPRINT_AVAILABLE.get(), false);
        if (container.getExecutor().isLogicalClient()) {
            ClientAnimator clientAnimator = (ClientAnimator)container.getClientExecutor().getClientAnimator();
            if(clientAnimator != null && ((Player)container.getExecutor().getOriginal()).m_20142_()) {
                container.getExecutor().playAnimationInClientSide(clientAnimator.getLivingAnimation(LivingMotions.RUN, null), 0.15F);
            }
        }
    }

    /**
     * Removes the listeners under the same ids used in onInitiate. Without this they would keep
     * acting on a container that no longer holds the skill.
     */
    public void onRemoved(SkillContainer container) {
        super.onRemoved(container);
        PlayerEventListener listener = container.getExecutor().getEventListener();
        listener.removeListener(PlayerEventListener.EventType.SKILL_CAST_EVENT, SKILL_EXECUTE_EVENT);
        listener.removeListener(PlayerEventListener.EventType.ACTION_EVENT_SERVER, SERVER_ACTION_EVENT);
        listener.removeListener(PlayerEventListener.EventType.MOVEMENT_INPUT_EVENT, MOVEMENT_INPUT_EVENT);
    }

    /**
     * Collects the category and style map that the skill's constructor takes over as its motions
     * field.
     */
    public static class Builder extends SkillBuilder<CombatMastery_II> {
        protected final Map<WeaponCategory, Map<Style, BiFunction<CapabilityItem, PlayerPatch<?>, AnimationManager.AnimationAccessor<? extends StaticAnimation>>>> motions = Maps.newHashMap();

        public Builder() {
        }

        /**
         * Creates the inner map for the category on first use. A later call for the same category
         * and style replaces the earlier function, so the order of calls decides which animation
         * wins.
         */
        public CombatMastery_II.Builder addMotion(WeaponCategory weaponCategory, BiFunction<CapabilityItem, PlayerPatch<?>, AnimationManager.AnimationAccessor<? extends StaticAnimation>> function, Style style) {
            this.motions.computeIfAbsent(weaponCategory, (k) -> {
                return Maps.newHashMap();
            });
            ((Map)this.motions.get(weaponCategory)).put(style, function);
            return this;
        }

        /**
         * Registers the function for both ONE_HAND and TWO_HAND. Any other style reaches it
         * through the ONE_HAND fallback in getAnimationForWeaponAndStyle.
         */
        public CombatMastery_II.Builder addMotion(WeaponCategory weaponCategory, BiFunction<CapabilityItem, PlayerPatch<?>, AnimationManager.AnimationAccessor<? extends StaticAnimation>> function) {
            return this.addMotion(weaponCategory, function, CapabilityItem.Styles.ONE_HAND).addMotion(weaponCategory, function, CapabilityItem.Styles.TWO_HAND);
        }
    }
}
