/*
 * Passive skill that arms a one-use counter attack after a dodge and replaces the player's next
 * basic attack with a dash animation chosen for the held weapon. A dodge-category skill cast, the
 * second eviscerate animation or any dodge-attack animation arms it by writing three synced data
 * keys: counter available, start tick, and whether the source counts as a special dodge. Each
 * container update then checks whether the window has closed. Special sources close it on the
 * client when their animation passes 65% of its length. Step and roll users close it on the client
 * when the dodge animation ends. Any other dodge closes it on the server after a tick budget.
 */
package com.zentarel.epicfightx.skills.passive;

import com.zentarel.epicfightx.animations.type.DodgeAttackAnimation;
import com.zentarel.epicfightx.gameassets.EFXSkillDataKeys;
import com.zentarel.epicfightx.gameassets.EFXStyles;
import com.zentarel.epicfightx.gameassets.ExtraSkills;
import com.zentarel.epicfightx.gameassets.animations.AnimationsX;
import com.zentarel.epicfightx.gameassets.animations.ExtraAnimations;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.types.DodgeAnimation;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.gameasset.EpicFightSkills;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.Skill.Resource;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataKey;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.skill.passive.PassiveSkill;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.CapabilityItem.Styles;
import yesman.epicfight.world.capabilities.item.CapabilityItem.WeaponCategories;
import yesman.epicfight.world.capabilities.item.Style;
import yesman.epicfight.world.capabilities.item.WeaponCategory;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;

public class CombatMastery_I extends PassiveSkill {
	/**
	 * Fixed listener ids; onRemoved passes the same ids to detach exactly the listeners onInitiate
	 * attached.
	 */
	private static final UUID DODGE_EXECUTE_EVENT = UUID.fromString("4074c6de-0268-11ee-be56-0242ac121145");
	private static final UUID COUNTER_EXECUTE_EVENT = UUID.fromString("4074c6de-0268-22ee-be56-0242ac121145");
	private static final UUID ANIMATION_BEGIN_EVENT = UUID.fromString("4074c6de-0268-33ee-be56-0242ac121145");

	/**
	 * Weapon category to style to animation supplier, copied from the builder; looked up only by
	 * getAnimationForWeaponAndStyle when a counter fires.
	 */
	protected final Map<WeaponCategory, Map<Style, BiFunction<CapabilityItem, PlayerPatch<?>, AnimationManager.AnimationAccessor<? extends StaticAnimation>>>> motions;
	
	/**
	 * Counter length in server ticks for dodges that are neither step nor roll; setParams
	 * overwrites it.
	 */
	private int counter_window = 16;

	
	public CombatMastery_I(Builder builder) {
		super(builder);
		
		this.motions = builder.motions;
	}
	
	/**
	 * Every two-argument addMotion registers the same animation under both ONE_HAND and TWO_HAND.
	 * SPEAR ends with three entries: SCYTHE from its first call, plus ONE_HAND and TWO_HAND from
	 * the later one, because the style keys differ and nothing is overwritten.
	 */
	public static Builder createCombatMasteryPassiveBuilder() {
		return (Builder)(new Builder())
				.addMotion(WeaponCategories.AXE, (itemCap, playerpatch) -> 			  AnimationsX.AXE_DASH, 				   Styles.ONE_HAND)
				.addMotion(WeaponCategories.PICKAXE, (itemCap, playerpatch) -> 		  AnimationsX.TOOL_DASH, 				   Styles.ONE_HAND)
				.addMotion(WeaponCategories.SHOVEL, (itemCap, playerpatch) -> 		  AnimationsX.TOOL_DASH, 				   Styles.ONE_HAND)
				.addMotion(WeaponCategories.HOE, (itemCap, playerpatch) -> 			  AnimationsX.TOOL_DASH, 				   Styles.ONE_HAND)
				.addMotion(WeaponCategories.SWORD, (itemCap, playerpatch) -> 		  AnimationsX.SWORD_DASH, 				   Styles.ONE_HAND)
				.addMotion(WeaponCategories.SWORD, (itemCap, playerpatch) -> 		  AnimationsX.SWORD_DUAL_DASH, 		   	   Styles.TWO_HAND)
				.addMotion(WeaponCategories.LONGSWORD, (itemCap, playerpatch) -> 	  AnimationsX.LONGSWORD_DASH)
				.addMotion(WeaponCategories.SPEAR, (itemCap, playerpatch) ->		  ExtraAnimations.SCYTHE_TWOHAND_DASH, 	   EFXStyles.SCYTHE)
				.addMotion(WeaponCategories.GREATSWORD, (itemCap, playerpatch) ->     AnimationsX.GREATSWORD_DASH)	
				.addMotion(WeaponCategories.UCHIGATANA, (itemCap, playerpatch) -> 	  AnimationsX.UCHIGATANA_DASH)
				.addMotion(WeaponCategories.TACHI, (itemCap, playerpatch) -> 		  AnimationsX.TACHI_DASH)
				.addMotion(WeaponCategories.DAGGER, (itemCap, playerpatch) -> 		  ExtraAnimations.DAGGER_DODGE_AUTO1,      Styles.ONE_HAND)
				.addMotion(WeaponCategories.DAGGER, (itemCap, playerpatch) -> 		  AnimationsX.DAGGER_DUAL_DASH, 		   Styles.TWO_HAND)
				.addMotion(WeaponCategories.SPEAR, (itemCap, playerpatch) -> 		  ExtraAnimations.SPEAR_TWOHAND_DASH)
				.addMotion(WeaponCategories.FIST, (itemCap, playerpatch) -> 		  AnimationsX.FIST_DASH)
				.addMotion(WeaponCategories.TRIDENT, (itemCap, playerpatch) ->        ExtraAnimations.SPEAR_TWOHAND_DASH)
				.setCategory(SkillCategories.PASSIVE)
				.setResource(Resource.NONE);
	}
	
	
	/**
	 * Falls back in order: the exact style, then ONE_HAND, then TWO_HAND, then SWEEPING_EDGE. For
	 * example, an AXE held in a TWO_HAND style has only a ONE_HAND entry and so gets AXE_DASH. A
	 * category with no entries at all gets SWEEPING_EDGE.
	 */
	private AnimationManager.AnimationAccessor<? extends StaticAnimation> getAnimationForWeaponAndStyle(WeaponCategory weaponCategory, Style style, CapabilityItem holdingItem, PlayerPatch<?> player) {
        if(this.motions.containsKey(weaponCategory)) {
            Map<Style, BiFunction<CapabilityItem, PlayerPatch<?>, AnimationManager.AnimationAccessor<? extends StaticAnimation>>> styleMap = this.motions.get(weaponCategory);

            if(styleMap.containsKey(style)) {
                return styleMap.get(style).apply(holdingItem, player);

            } else if(styleMap.containsKey(Styles.ONE_HAND)) {
                return styleMap.get(Styles.ONE_HAND).apply(holdingItem, player);

            } else if(styleMap.containsKey(Styles.TWO_HAND)) {
                return styleMap.get(Styles.TWO_HAND).apply(holdingItem, player);
            }
        }

        return Animations.SWEEPING_EDGE;
    }

	
	@Override
	public void setParams(CompoundTag parameters) {
		super.setParams(parameters);
		// A zero or negative value from the parameters is replaced with 16, so the tick window is
		// always positive.
		this.counter_window = parameters.m_128451_("counter_window");
		
		if(this.counter_window <= 0) {
			this.counter_window = 16;
		}
	}
	
	@Override
	public void onInitiate(SkillContainer container) {
		super.onInitiate(container);
		
		PlayerEventListener listener = container.getExecutor().getEventListener();
		SkillDataManager dataManager = container.getDataManager();
		
		//set counter
		listener.addEventListener(PlayerEventListener.EventType.SKILL_CAST_EVENT, DODGE_EXECUTE_EVENT, (event) -> {
			if (event.getSkillContainer().getSkill().getCategory() == SkillCategories.DODGE && !container.getExecutor().isLogicalClient()) {
				int currentTick = ((ServerPlayer)container.getServerExecutor().getOriginal()).f_19797_;
				
				dataManager.setDataSync(EFXSkillDataKeys.COUNTER_AVAILABLE.get(), true);
				dataManager.setDataSync(EFXSkillDataKeys.DODGE_START_TIME.get(), currentTick);
			}
		});

		// Special animation counter listeners
		listener.addEventListener(PlayerEventListener.EventType.ACTION_EVENT_SERVER, ANIMATION_BEGIN_EVENT, (event) -> {
			if (event.getAnimation().equals(AnimationsX.EVISCERATE_SECOND.get().getRealAnimation()) || ((StaticAnimation) event.getAnimation().get()).getRealAnimation().get() instanceof DodgeAttackAnimation) {
				int currentTick = ((ServerPlayer)container.getServerExecutor().getOriginal()).f_19797_;
				
				dataManager.setDataSync(EFXSkillDataKeys.COUNTER_AVAILABLE.get(), true);
				dataManager.setDataSync(EFXSkillDataKeys.DODGE_START_TIME.get(), currentTick);
				dataManager.setDataSync(EFXSkillDataKeys.SEEN_AS_DODGE.get(), true);
			}
		});

		// While a counter is armed, the normal attack is cancelled and the mapped dash plays with
		// zero transition time. The reset afterwards makes the counter usable once per arming.
		listener.addEventListener(PlayerEventListener.EventType.BASIC_ATTACK_EVENT, COUNTER_EXECUTE_EVENT, (event) -> {
			if ((boolean)container.getDataManager().getDataValue(EFXSkillDataKeys.COUNTER_AVAILABLE.get())) {
				event.setCanceled(true);
				CapabilityItem holdingItem = container.getExecutor().getHoldingItemCapability(InteractionHand.MAIN_HAND);
				WeaponCategory weaponCategory = holdingItem.getWeaponCategory();
                Style style = holdingItem.getStyle(container.getExecutor());
				AnimationManager.AnimationAccessor<? extends StaticAnimation> animation = getAnimationForWeaponAndStyle(weaponCategory, style, holdingItem, container.getExecutor());
				
				container.getServerExecutor().playAnimationSynchronized(animation, 0.0F);
				resetCounterStates(container.getDataManager());
			}
		});
	}

	
	/**
	 * Returns at once when nothing is armed. The special check runs first. After it, exactly one
	 * of the default or non-default checks runs, and both of those return early when SEEN_AS_DODGE
	 * is still set.
	 */
	@Override
	public void updateContainer(SkillContainer container) {
		super.updateContainer(container);
		
		SkillDataManager dataManager = container.getDataManager();
		
		if (!(boolean)dataManager.getDataValue(EFXSkillDataKeys.COUNTER_AVAILABLE.get())) {
			return;
		}
		
		boolean isDefaultDodge = isDefaultDodgeSkill(container);
		boolean isSpecialCounter = dataManager.getDataValue(EFXSkillDataKeys.SEEN_AS_DODGE.get());
		
		if (isSpecialCounter) {
			updateSpecialCounter(container, dataManager);
		}
	
		if (isDefaultDodge) {
			updateDefaultDodgeCounter(container, dataManager);
		} else {
			updateNonDefaultDodgeCounter(container, dataManager);
		}
	}
	

	/**
	 * Closes special counters on the client. The window stays open while eviscerate or a dodge
	 * attack is still the playing animation.
	 */
	private void updateSpecialCounter(SkillContainer container, SkillDataManager dataManager) {
		// Client-side
		if (!container.getExecutor().isLogicalClient()) return;
		
		// When there is no animation player, the counter closes immediately rather than staying
		// armed.
		AnimationPlayer animationPlayer = container.getClientExecutor().getAnimator().getPlayerFor(null);
		
		if (animationPlayer == null) {
			resetCounterStates(dataManager);
		
			return;
		}
		
		AssetAccessor<? extends StaticAnimation> currentAnim = ((DynamicAnimation) animationPlayer.getAnimation().get()).getRealAnimation();
		float elapsedTime = animationPlayer.getElapsedTime();
		float totalTime = currentAnim.get().getTotalTime();
		// Example: with an elapsed time of 0.6 and a total time of 1.0, progress is 0.6 and the
		// counter stays armed. At 0.7 progress exceeds 0.65 and the counter resets.
		float currentAnimProgress = elapsedTime / totalTime;

		// End counter unless eviscerate or a dodge attack is playing and has not passed 65% of its time
		boolean isEviscerate = currentAnim.equals(AnimationsX.EVISCERATE_SECOND.get().getRealAnimation());

		if (!(isEviscerate || currentAnim.get() instanceof DodgeAttackAnimation) || currentAnimProgress > 0.65f) {
			resetCounterStates(dataManager);
		}
	}
	

	/**
	 * For step and roll, the window lasts exactly as long as the current animation is a
	 * DodgeAnimation. The counter closes on the client as soon as any other animation is playing.
	 */
	private void updateDefaultDodgeCounter(SkillContainer container, SkillDataManager dataManager) {
		// Client-side
		if (!container.getExecutor().isLogicalClient()) return;
		if (dataManager.getDataValue(EFXSkillDataKeys.SEEN_AS_DODGE.get())) return;
		
		AnimationPlayer animationPlayer = container.getClientExecutor().getAnimator().getPlayerFor(null);
		
		if (animationPlayer == null) {
			resetCounterStates(dataManager);
			
			return;
		}
		
		DynamicAnimation currentAnim = (DynamicAnimation)animationPlayer.getRealAnimation().get();
		
		if (!(currentAnim instanceof DodgeAnimation)) {
			resetCounterStates(dataManager);
		}
	}


	/**
	 * Server-side timing for every other dodge skill, using the start tick recorded by the cast
	 * listener.
	 */
	private void updateNonDefaultDodgeCounter(SkillContainer container, SkillDataManager dataManager) {
		// Server-side
		if (container.getExecutor().isLogicalClient()) return;
		if (dataManager.getDataValue(EFXSkillDataKeys.SEEN_AS_DODGE.get())) return;
		
		int currentTick = ((ServerPlayer)container.getServerExecutor().getOriginal()).f_19797_;
		int dodgeStartTime = (int)dataManager.getDataValue(EFXSkillDataKeys.DODGE_START_TIME.get());
		
		// A start time of zero or less cannot be measured against, so the counter is cleared.
		if (dodgeStartTime <= 0) {
			resetCounterStates(dataManager);
			
			return;
		} 
		
		// Example: with a start of 1000 and a window of 16, tick 1016 gives a gap of 16 and the
		// counter stays. Tick 1017 gives 17, which exceeds 16 and resets it.
		int gapTick = currentTick - dodgeStartTime;

		if (gapTick > counter_window) {
			resetCounterStates(dataManager);
		}
	}		


	/**
	 * True when the player holds any of the four step or roll skills. This picks the
	 * animation-based client check over the tick-based server check.
	 */
	private boolean isDefaultDodgeSkill(SkillContainer container) {
		PlayerPatch<?> executor = container.getExecutor();
		
		return checkSkill(executor, EpicFightSkills.STEP) || 
			   checkSkill(executor, EpicFightSkills.ROLL) ||
		 	   checkSkill(executor, ExtraSkills.STEP) ||
			   checkSkill(executor, ExtraSkills.ROLL);
	}
	
	
	/**
	 * A missing container and an empty container both count as not having the skill.
	 */
	private boolean checkSkill(PlayerPatch<?> executor, Skill skill) {
		SkillContainer container = executor.getSkill(skill);
		return container != null && container.hasSkill();
	}

	
 	/**
 	 * Returns all three counter keys to their defaults together, so no half-armed state remains.
 	 */
 	private void resetCounterStates(SkillDataManager dataManager) {
 		SkillDataKey<?>[] COUNTER_STATE_KEYS = new SkillDataKey[] {
 			EFXSkillDataKeys.COUNTER_AVAILABLE.get(), 
 			EFXSkillDataKeys.SEEN_AS_DODGE.get(), 
 			EFXSkillDataKeys.DODGE_START_TIME.get(), 
 		};

 		for (SkillDataKey<?> key : COUNTER_STATE_KEYS) {
 		    resetStateKey(dataManager, key);
 		}
 	}


 	private <T> void resetStateKey(SkillDataManager dataManager, SkillDataKey<T> key) {
 	    // A key already at its default is skipped, which avoids a redundant sync when several
 	    // paths reset in the same update.
 	    if (dataManager.getDataValue(key).equals(key.defaultValue())) return;
 	    
 	    // The value is written only when the manager holds the key.
 	    if (dataManager.hasData(key)) {
 	        dataManager.setDataSync(key, key.defaultValue());
 	    }
 	}


	/**
	 * Detaching these listeners stops removed skills from cancelling attacks or arming counters.
	 */
	@Override
	public void onRemoved(SkillContainer container)  {	
		super.onRemoved(container);
			
		//Remove event listeners
		PlayerEventListener listener = container.getExecutor().getEventListener();
		listener.removeListener(PlayerEventListener.EventType.SKILL_CAST_EVENT, DODGE_EXECUTE_EVENT);
		listener.removeListener(PlayerEventListener.EventType.ACTION_EVENT_SERVER, ANIMATION_BEGIN_EVENT);
		listener.removeListener(PlayerEventListener.EventType.BASIC_ATTACK_EVENT, COUNTER_EXECUTE_EVENT);
	}
	
	/**
	 * Collects the motion table before construction; CombatMastery_I takes the map directly from
	 * the builder.
	 */
	public static class Builder extends SkillBuilder<CombatMastery_I> {
		protected final Map<WeaponCategory, Map<Style, BiFunction<CapabilityItem, PlayerPatch<?>, AnimationManager.AnimationAccessor<? extends StaticAnimation>>>> motions = Maps.newHashMap();
        
		public Builder addMotion(WeaponCategory weaponCategory, BiFunction<CapabilityItem, PlayerPatch<?>, AnimationManager.AnimationAccessor<? extends StaticAnimation>> function, Style style) {
			// Creates the inner style map on first use of a category. A later put for the same
			// category and style replaces the earlier supplier.
			this.motions.computeIfAbsent(weaponCategory, (k) -> Maps.newHashMap());
			this.motions.get(weaponCategory).put(style, function);
			
            return this;
        }
        
        /**
         * Shorthand for weapons with a single dash, so lookups match whichever hand style is
         * active.
         */
        public Builder addMotion(WeaponCategory weaponCategory, BiFunction<CapabilityItem, PlayerPatch<?>, AnimationManager.AnimationAccessor<? extends StaticAnimation>> function) {
            return this.addMotion(weaponCategory, function, CapabilityItem.Styles.ONE_HAND)
            	   .addMotion(weaponCategory, function, CapabilityItem.Styles.TWO_HAND);
        }
		
	}

}
