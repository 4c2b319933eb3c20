/*
 * Gives a short sprint after a dodge. When a dodge skill is cast on the server, a window of
 * sprint_window ticks opens; if the local player starts sprinting on the ground inside it, a
 * sprint animation chosen for the held weapon plays and the sprint becomes active. All state lives
 * in the container's data manager under three keys (sprint available, sprint active, dodge start
 * tick), and both sides write them with setDataSync. While the sprint is active, each server
 * update grants a hidden speed effect and, once 30 ticks have passed since the dodge, drains
 * stamina. Each client update keeps the sprint animation on the base layer or ends the sprint.
 * Casting a guard, mover, weapon innate or basic attack skill ends the sprint, as do releasing
 * sprint, swimming, creative flight, low stamina and most other animations.
 */
package com.zentarel.epicfightx.skills.passive;

import com.zentarel.epicfightx.compat.event.LegacyPlayerEventListener;
import com.zentarel.epicfightx.gameassets.EFXSkillDataKeys;
import com.zentarel.epicfightx.gameassets.EFXStyles;
import com.zentarel.epicfightx.gameassets.animations.ExtraAnimations;
import com.zentarel.epicfightx.registries.EFXMobEffectRegistry;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.animation.ClientAnimator;
import yesman.epicfight.api.event.EntityEventListener;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.registry.entries.EpicFightParticles;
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

/**
 * Passive skill holding the weapon-to-animation table and two datapack-tunable numbers; per-player
 * state is kept in each SkillContainer's data manager, not in fields.
 */
public class CombatMastery_II extends PassiveSkill {
	/**
	 * These three fixed ids register the listeners in onInitiate, and onRemoved removes them again
	 * by the same ids.
	 */
	private static final UUID SKILL_EXECUTE_EVENT = UUID.fromString("4074c6de-0268-22ee-be56-0242ac121145");
	private static final UUID SERVER_ACTION_EVENT = UUID.fromString("4074c6de-0268-33ee-be56-0242ac121145");
	private static final UUID MOVEMENT_INPUT_EVENT = UUID.fromString("4074c6de-0268-44ee-be56-0242ac121145");
	/**
	 * Two-level lookup: weapon category, then style, to a function giving the sprint animation;
	 * the skill keeps the builder's own map object.
	 */
	protected final Map<WeaponCategory, Map<Style, BiFunction<CapabilityItem, PlayerPatch<?>, AnimationManager.AnimationAccessor<? extends StaticAnimation>>>> motions;
	/**
	 * Number of ticks after the dodge during which a sprint may start, compared against
	 * currentTick minus DODGE_START_TIME.
	 */
	private int sprint_window = 16;
	/**
	 * Stamina taken per server update while draining; stamina must also be strictly above it to
	 * get the speed effect.
	 */
	private float stamina_cost = 0.15f;

	public CombatMastery_II(Builder builder) {
		super(builder);
		this.motions = builder.motions;
	}

	/**
	 * Most categories register one function under both ONE_HAND and TWO_HAND. Sword and dagger use
	 * separate one-hand and dual animations, greatsword the heavy one and fist the plain sprint.
	 * Spear gets ONE_HAND, TWO_HAND and SCYTHE entries.
	 */
	public static Builder createCombatMasteryPassiveBuilder() {
		return new Builder().addMotion(CapabilityItem.WeaponCategories.AXE,
				(item, player) -> ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT).addMotion(
						CapabilityItem.WeaponCategories.PICKAXE, (item, player) -> ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT)
				.addMotion(CapabilityItem.WeaponCategories.SHOVEL,
						(item, player) -> ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT)
				.addMotion(CapabilityItem.WeaponCategories.HOE, (item, player) -> ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT)
				.addMotion(CapabilityItem.WeaponCategories.SWORD, (item, player) -> ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT,
						CapabilityItem.Styles.ONE_HAND)
				.addMotion(CapabilityItem.WeaponCategories.SWORD, (item, player) -> ExtraAnimations.BIPED_SPRINT_DUAL_LIGHT,
						CapabilityItem.Styles.TWO_HAND)
				.addMotion(CapabilityItem.WeaponCategories.LONGSWORD,
						(item, player) -> ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT)
				.addMotion(CapabilityItem.WeaponCategories.GREATSWORD,
						(item, player) -> ExtraAnimations.BIPED_SPRINT_TWOHAND_HEAVY)
				.addMotion(CapabilityItem.WeaponCategories.UCHIGATANA,
						(item, player) -> ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT)
				.addMotion(CapabilityItem.WeaponCategories.TRIDENT,
						(item, player) -> ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT)
				.addMotion(CapabilityItem.WeaponCategories.TACHI,
						(item, player) -> ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT)
				.addMotion(CapabilityItem.WeaponCategories.DAGGER, (item, player) -> ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT,
						CapabilityItem.Styles.ONE_HAND)
				.addMotion(CapabilityItem.WeaponCategories.DAGGER, (item, player) -> ExtraAnimations.BIPED_SPRINT_DUAL_LIGHT,
						CapabilityItem.Styles.TWO_HAND)
				.addMotion(CapabilityItem.WeaponCategories.SPEAR,
						(item, player) -> ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT)
				.addMotion(CapabilityItem.WeaponCategories.SPEAR,
						(item, player) -> ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT, EFXStyles.SCYTHE)
				.addMotion(CapabilityItem.WeaponCategories.FIST, (item, player) -> ExtraAnimations.BIPED_SPRINT)
				.setCategory(SkillCategories.PASSIVE).setResource(Skill.Resource.NONE);
	}

	/**
	 * Client-only visual cue for a sprint start: an afterimage and an explosion particle at the
	 * player, plus a sweep sound.
	 */
	private static void summonAfterImage(SkillContainer container) {
		LocalPlayerPatch localPlayerPatch = container.getClientExecutor();
		LocalPlayer localPlayer = localPlayerPatch.getOriginal();
		// The entity id is packed into the bit pattern of the first velocity argument rather than
		// passed as a real speed.
		localPlayer.level().addParticle(
				EpicFightParticles.WHITE_AFTERIMAGE.get(), localPlayer.getX(), localPlayer.getY(),
				localPlayer.getZ(), Double.longBitsToDouble(localPlayer.getId()), 0.0, 0.0);
		localPlayer.level().addParticle(ParticleTypes.EXPLOSION, localPlayer.getX(),
				localPlayer.getY() + 0.8, localPlayer.getZ(), Double.longBitsToDouble(localPlayer.getId()), 0.0, 0.0);
		localPlayerPatch.playSound(SoundEvents.PLAYER_ATTACK_SWEEP, 1.0F, 1.0F);
	}

	/**
	 * Falls back in the order exact style, ONE_HAND, TWO_HAND, then a fixed animation. For
	 * example, SPEAR with SCYTHE hits its own entry, and SPEAR with an unlisted style uses the
	 * ONE_HAND entry. An unregistered category gets BIPED_SPRINT_ONEHAND_LIGHT.
	 */
	private AnimationManager.AnimationAccessor<? extends StaticAnimation> getAnimationForWeaponAndStyle(
			WeaponCategory weaponCategory, Style style, CapabilityItem holdingItem, PlayerPatch<?> player) {
		if (motions.containsKey(weaponCategory)) {
			Map<Style, BiFunction<CapabilityItem, PlayerPatch<?>, AnimationManager.AnimationAccessor<? extends StaticAnimation>>> styleMap = motions
					.get(weaponCategory);
			if (styleMap.containsKey(style)) {
				return styleMap.get(style).apply(holdingItem, player);
			} else if (styleMap.containsKey(CapabilityItem.Styles.ONE_HAND)) {
				return styleMap.get(CapabilityItem.Styles.ONE_HAND).apply(holdingItem, player);
			} else if (styleMap.containsKey(CapabilityItem.Styles.TWO_HAND)) {
				return styleMap.get(CapabilityItem.Styles.TWO_HAND).apply(holdingItem, player);
			}
		}
		return ExtraAnimations.BIPED_SPRINT_ONEHAND_LIGHT;
	}

	@Override
	public void loadDatapackParameters(CompoundTag parameters) {
		super.loadDatapackParameters(parameters);
		// CompoundTag.getInt yields 0 for a missing key, so an absent or non-positive value
		// restores 16.
		this.sprint_window = parameters.getInt("sprint_window");
		if (this.sprint_window <= 0) {
			this.sprint_window = 16;
		}

		this.stamina_cost = parameters.getFloat("stamina_cost");
		// A missing or non-positive value becomes 0.2, not the field's initial 0.15.
		if (this.stamina_cost <= 0.0f) {
			this.stamina_cost = 0.2f;
		}
	}

	@Override
	public void onInitiate(SkillContainer container, EntityEventListener eventListener) {
		super.onInitiate(container, eventListener);
		LegacyPlayerEventListener listener = LegacyPlayerEventListener.of(eventListener);
		SkillDataManager dataManager = container.getDataManager();
		listener.addEventListener(LegacyPlayerEventListener.EventType.SKILL_CAST_EVENT, SKILL_EXECUTE_EVENT, event -> {
			// Only the server opens the window, recording its own tickCount so updateContainer can
			// measure the gap against the same clock.
			if (event.getSkillContainer().getSkill().getCategory() == SkillCategories.DODGE
					&& !container.getExecutor().isLogicalClient()) {
				int currentTick = container.getServerExecutor().getOriginal().tickCount;
				container.getDataManager().setDataSync(EFXSkillDataKeys.SPRINT_AVAILABLE, true);
				container.getDataManager().setDataSync(EFXSkillDataKeys.DODGE_START_TIME, currentTick);
			}
			// This check runs on whichever side fires the event; starting any of these four skill
			// kinds cuts an active sprint short.
			if (event.getSkillContainer().getSkill().getCategory() == SkillCategories.GUARD
					|| event.getSkillContainer().getSkill().getCategory() == SkillCategories.MOVER
					|| event.getSkillContainer().getSkill()
							.getCategory() == SkillCategories.WEAPON_INNATE
					|| event.getSkillContainer().getSkill().getCategory() == SkillCategories.BASIC_ATTACK) {
				boolean sprintActive = dataManager.getDataValue(EFXSkillDataKeys.SPRINT_ACTIVE);
				if (sprintActive) {
					stopSprinting(container);
				}
			}
		});
		listener.addEventListener(LegacyPlayerEventListener.EventType.ACTION_EVENT_SERVER, SERVER_ACTION_EVENT,
				event -> {
					PlayerPatch<?> playerPatch = container.getExecutor();
					AnimationManager.AnimationAccessor<? extends StaticAnimation> sprintAnimation = getSprintAnimation(
							playerPatch);
					// Any server-side action other than this player's current sprint animation
					// clears only the active flag; the dodge time and availability stay as they
					// are.
					if (!event.getAnimation().equals(sprintAnimation)) {
						dataManager.setDataSync(EFXSkillDataKeys.SPRINT_ACTIVE, false);
					}
				});
		listener.addEventListener(LegacyPlayerEventListener.EventType.MOVEMENT_INPUT_EVENT, MOVEMENT_INPUT_EVENT,
				event -> {
					// Client input path: this is the only place a sprint starts, and it needs an
					// open window and no sprint already running.
					LocalPlayerPatch localPlayerPatch = event.getPlayerPatch();
					LocalPlayer localPlayer = localPlayerPatch.getOriginal();
					boolean sprintAvailable = dataManager
							.getDataValue(EFXSkillDataKeys.SPRINT_AVAILABLE);
					boolean sprintActive = dataManager.getDataValue(EFXSkillDataKeys.SPRINT_ACTIVE);
					if (sprintAvailable && !sprintActive && localPlayer.isSprinting() && localPlayer.onGround()
							&& !localPlayer.isSwimming()
							&& localPlayerPatch.getCurrentLivingMotion() != LivingMotions.CREATIVE_FLY) {
						AnimationManager.AnimationAccessor<? extends StaticAnimation> sprintAnimation = getSprintAnimation(
								localPlayerPatch);
						localPlayerPatch.playAnimationInClientSide(sprintAnimation, 0.0F);
						summonAfterImage(container);
						dataManager.setDataSync(EFXSkillDataKeys.SPRINT_ACTIVE, true);
						// Clearing availability means one dodge allows one sprint, and the server
						// window check no longer resets this sprint.
						dataManager.setDataSync(EFXSkillDataKeys.SPRINT_AVAILABLE, false);
					}

					// Uses the value read before the start block, so a sprint started in this same
					// call is not checked here.
					if (sprintActive && !localPlayer.isSprinting()) {
						stopSprinting(container);
					}

				});
	}

	/**
	 * Resolves the animation from the main-hand item's category and its style for this player, so
	 * switching weapons mid-sprint changes the animation that the other checks compare against.
	 */
	private AnimationManager.AnimationAccessor<? extends StaticAnimation> getSprintAnimation(PlayerPatch<?> playerPatch) {
		CapabilityItem holdingItem = playerPatch.getHoldingItemCapability(InteractionHand.MAIN_HAND);
		WeaponCategory weaponCategory = holdingItem.getWeaponCategory();
		Style style = holdingItem.getStyle(playerPatch);
		return getAnimationForWeaponAndStyle(weaponCategory, style, holdingItem, playerPatch);
	}

	@Override
	public void updateContainer(SkillContainer container) {
		super.updateContainer(container);
		SkillDataManager dataManager = container.getDataManager();
		if (!container.getExecutor().isLogicalClient()) {
			ServerPlayer serverPlayer = container.getServerExecutor().getOriginal();
			ServerPlayerPatch serverPlayerPatch = container.getServerExecutor();
			int currentTick = serverPlayer.tickCount;
			float currentStamina = serverPlayerPatch.getStamina();
			boolean sprintAvailable = dataManager
					.getDataValue(EFXSkillDataKeys.SPRINT_AVAILABLE);
			if (sprintAvailable) {
				int dodgeStartTime = dataManager.getDataValue(EFXSkillDataKeys.DODGE_START_TIME);
				// Example: dodge at tick 100 with window 16 resets at tick 117, so the sprint can
				// still start through tick 116.
				int gapTick = currentTick - dodgeStartTime;
				if (gapTick > this.sprint_window) {
					resetSprintData(dataManager);
				}
			}

			boolean sprintActive = dataManager.getDataValue(EFXSkillDataKeys.SPRINT_ACTIVE);
			if (sprintActive) {
				// This ends the sprint for the rest of this tick too, so no effect or drain applies.
				if (!serverPlayer.isSprinting() || serverPlayer.isSwimming()
						|| container.getExecutor().getCurrentLivingMotion() == LivingMotions.CREATIVE_FLY) {
					stopSprinting(container);
					return;
				}

				// Strictly greater: with cost 0.15, stamina of exactly 0.15 gets no speed and no
				// drain here, and the client branch ends the sprint.
				boolean staminaEnough = currentStamina > stamina_cost;

				int dodgeStartTime = dataManager.getDataValue(EFXSkillDataKeys.DODGE_START_TIME);
				int gapTick = currentTick - dodgeStartTime;
				if (staminaEnough) {
					// Lasts 5 ticks at amplifier 2 with no particles or icon; it is refreshed each
					// update, so the boost fades within 5 ticks after the sprint ends.
					serverPlayer.addEffect(
							new MobEffectInstance(EFXMobEffectRegistry.EFX_SPEED, 5, 2, false, false, false));
					// Stamina is only drained once 30 ticks have passed since the dodge
					if (gapTick > 30) {
						serverPlayerPatch.resetActionTick();
						serverPlayerPatch.setStamina(currentStamina - stamina_cost);
					}
				}
			}

		} else {
			// Client side reads the synced flag, since the client may not have been the one to set
			// or clear it.
			boolean sprintActive = dataManager.getDataValue(EFXSkillDataKeys.SPRINT_ACTIVE);
			if (sprintActive) {
				float currentStamina = container.getExecutor().getStamina();
				boolean staminaEnough = currentStamina > stamina_cost;

				if (!staminaEnough) {
					stopSprinting(container);
				}

				// The base layer's real animation is what the checks below compare, ignoring any
				// wrapper the player may report.
				ClientAnimator clientAnimator = container.getClientExecutor().getClientAnimator();
				AssetAccessor<? extends StaticAnimation> currentAnim = clientAnimator.baseLayer.animationPlayer
						.getRealAnimation();
				AnimationManager.AnimationAccessor<? extends StaticAnimation> sprintAnimation = getSprintAnimation(
						container.getExecutor());

				// Re-applies the sprint animation with a 0.15 blend when the idle or jump animation
				// took the base layer. Any other animation ends the sprint below.
				if (currentAnim != null) {
					// Attack animations are left playing and never end the sprint in either check.
					if (currentAnim.equals(sprintAnimation)
							|| currentAnim.get() instanceof AttackAnimation) {
					} else if (!currentAnim.equals(clientAnimator.getLivingAnimation(LivingMotions.IDLE, null))
							&& !currentAnim.equals(clientAnimator.getLivingAnimation(LivingMotions.JUMP, null))) {
					} else {
						container.getClientExecutor().playAnimationInClientSide(sprintAnimation, 0.15F);
					}
				}

				// RUN is tolerated here but not replaced above, so a run animation keeps the
				// sprint active without swapping back to the sprint animation.
				if (currentAnim != null && !(currentAnim.get() instanceof AttackAnimation)) {
					if (currentAnim.equals(sprintAnimation)) {
					} else if (currentAnim.equals(clientAnimator.getLivingAnimation(LivingMotions.IDLE, null))) {
					} else if (currentAnim.equals(clientAnimator.getLivingAnimation(LivingMotions.RUN, null))) {
					} else if (currentAnim.equals(clientAnimator.getLivingAnimation(LivingMotions.JUMP, null))) {
					} else {
						dataManager.setDataSync(EFXSkillDataKeys.SPRINT_ACTIVE, false);
						stopSprinting(container);
					}
				}
			}
		}
	}

	/**
	 * Same three writes as stopSprinting but with no client animation change, used when the window
	 * simply expires on the server.
	 */
	private void resetSprintData(SkillDataManager dataManager) {
		dataManager.setDataSync(EFXSkillDataKeys.DODGE_START_TIME, 0);
		dataManager.setDataSync(EFXSkillDataKeys.SPRINT_AVAILABLE, false);
		dataManager.setDataSync(EFXSkillDataKeys.SPRINT_ACTIVE, false);
	}

	/**
	 * Zeroing DODGE_START_TIME and availability as well ensures a new dodge is needed before the
	 * next sprint.
	 */
	public void stopSprinting(SkillContainer container) {
		SkillDataManager dataManager = container.getDataManager();
		dataManager.setDataSync(EFXSkillDataKeys.DODGE_START_TIME, 0);
		dataManager.setDataSync(EFXSkillDataKeys.SPRINT_ACTIVE, false);
		dataManager.setDataSync(EFXSkillDataKeys.SPRINT_AVAILABLE, false);

		if (container.getExecutor().isLogicalClient()) {
			ClientAnimator clientAnimator = container.getClientExecutor().getClientAnimator();
			if (clientAnimator != null) {
				// Only a player still holding sprint is moved back to the RUN living animation,
				// blended over 0.15.
				if (container.getExecutor().getOriginal().isSprinting()) {
					container.getExecutor().playAnimationInClientSide(
							clientAnimator.getLivingAnimation(LivingMotions.RUN, null), 0.15F);
				}
			}
		}
	}

	@Override
	public void onRemoved(SkillContainer container) {
		super.onRemoved(container);
		LegacyPlayerEventListener listener = LegacyPlayerEventListener
				.of(container.getExecutor().getEventListener());
		listener.removeListener(LegacyPlayerEventListener.EventType.SKILL_CAST_EVENT, SKILL_EXECUTE_EVENT);
		listener.removeListener(LegacyPlayerEventListener.EventType.ACTION_EVENT_SERVER, SERVER_ACTION_EVENT);
		listener.removeListener(LegacyPlayerEventListener.EventType.MOVEMENT_INPUT_EVENT, MOVEMENT_INPUT_EVENT);
	}

	/**
	 * Collects the motion table before the skill exists; the constructor hands the class
	 * constructor to SkillBuilder as its factory.
	 */
	public static class Builder extends SkillBuilder<Builder> {
		public Builder() {
			super(CombatMastery_II::new);

		}

		protected final Map<WeaponCategory, Map<Style, BiFunction<CapabilityItem, PlayerPatch<?>, AnimationManager.AnimationAccessor<? extends StaticAnimation>>>> motions = Maps
				.newHashMap();

		public CombatMastery_II.Builder addMotion(WeaponCategory weaponCategory,
				BiFunction<CapabilityItem, PlayerPatch<?>, AnimationManager.AnimationAccessor<? extends StaticAnimation>> function,
				Style style) {
			// Creates the inner map once per category; a repeat call with the same category and
			// style replaces the earlier function.
			this.motions.computeIfAbsent(weaponCategory, k -> Maps.newHashMap());
			this.motions.get(weaponCategory).put(style, function);
			return this;
		}

		/**
		 * Registers one function for both ONE_HAND and TWO_HAND; a later three-argument call can
		 * still override either one or add another style.
		 */
		public CombatMastery_II.Builder addMotion(WeaponCategory weaponCategory,
				BiFunction<CapabilityItem, PlayerPatch<?>, AnimationManager.AnimationAccessor<? extends StaticAnimation>> function) {
			return addMotion(weaponCategory, function, CapabilityItem.Styles.ONE_HAND).addMotion(weaponCategory,
					function, CapabilityItem.Styles.TWO_HAND);
		}
	}
}
