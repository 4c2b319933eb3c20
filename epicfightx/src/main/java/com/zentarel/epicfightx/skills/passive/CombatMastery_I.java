/*
 * Turns the next basic attack after a dodge into a dash counter chosen by the held weapon. A
 * dodge-category skill cast on the server, or the start of a dodge-attack animation, sets
 * COUNTER_AVAILABLE and records the current tick in DODGE_START_TIME. updateContainer then clears
 * that state once its window ends: on the client by checking the playing animation, and on the
 * server by counting ticks. A basic attack made while the flag is set is cancelled and replaced by
 * an animation looked up in the motions table, and the state is cleared. onInitiate adds the
 * listeners and onRemoved removes them by the same UUIDs.
 */
package com.zentarel.epicfightx.skills.passive;

import com.zentarel.epicfightx.animations.type.DodgeAttackAnimation;
import com.zentarel.epicfightx.compat.event.LegacyPlayerEventListener;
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
import net.minecraft.world.InteractionHand;
import net.neoforged.neoforge.registries.DeferredHolder;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.types.DodgeAnimation;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.event.EntityEventListener;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.registry.entries.EpicFightSkills;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataKey;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.skill.passive.PassiveSkill;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.Style;
import yesman.epicfight.world.capabilities.item.WeaponCategory;

public class CombatMastery_I extends PassiveSkill
{
    /**
     * These keys identify this skill's listeners, so onRemoved can unregister exactly the ones
     * onInitiate added. Each event type needs its own distinct key.
     */
    private static final UUID DODGE_EXECUTE_EVENT = UUID.fromString("4074c6de-0268-11ee-be56-0242ac121145");
    private static final UUID COUNTER_EXECUTE_EVENT = UUID.fromString("4074c6de-0268-22ee-be56-0242ac121145");
    private static final UUID ANIMATION_BEGIN_EVENT = UUID.fromString("4074c6de-0268-33ee-be56-0242ac121145");

    /**
     * Maps weapon category, then style, to a function that picks the counter animation. The
     * constructor takes the builder's map by reference rather than copying it.
     */
    protected final Map<WeaponCategory, Map<Style, BiFunction<CapabilityItem, PlayerPatch<?>, AnimationManager.AnimationAccessor<? extends StaticAnimation>>>> motions;

    /**
     * Counter window length in ticks. It is only read by the server-side path for dodges that are
     * not step or roll.
     */
    private int counter_window = 16;

	public CombatMastery_I(Builder builder)
    {
        super(builder);
        this.motions = builder.motions;
	}
    /**
     * Adding a category again merges into its style map. SPEAR ends up with three styles: the
     * scythe style, one-hand and two-hand. Entries added without a style are registered under both
     * ONE_HAND and TWO_HAND.
     */
    public static Builder createCombatMasteryPassiveBuilder() {
        return new Builder()
                .addMotion(CapabilityItem.WeaponCategories.AXE, (item, player) -> AnimationsX.AXE_DASH, CapabilityItem.Styles.ONE_HAND)
                .addMotion(CapabilityItem.WeaponCategories.PICKAXE, (item, player) -> AnimationsX.TOOL_DASH, CapabilityItem.Styles.ONE_HAND)
                .addMotion(CapabilityItem.WeaponCategories.SHOVEL, (item, player) -> AnimationsX.TOOL_DASH, CapabilityItem.Styles.ONE_HAND)
                .addMotion(CapabilityItem.WeaponCategories.HOE, (item, player) -> AnimationsX.TOOL_DASH, CapabilityItem.Styles.ONE_HAND)
                .addMotion(CapabilityItem.WeaponCategories.SWORD, (item, player) -> AnimationsX.SWORD_DASH, CapabilityItem.Styles.ONE_HAND)
                .addMotion(CapabilityItem.WeaponCategories.SWORD, (item, player) -> AnimationsX.SWORD_DUAL_DASH, CapabilityItem.Styles.TWO_HAND)
                .addMotion(CapabilityItem.WeaponCategories.LONGSWORD, (item, player) -> AnimationsX.LONGSWORD_DASH)
                .addMotion(CapabilityItem.WeaponCategories.SPEAR, (item, player) -> ExtraAnimations.SCYTHE_TWOHAND_DASH, EFXStyles.SCYTHE)
                .addMotion(CapabilityItem.WeaponCategories.GREATSWORD, (item, player) -> AnimationsX.GREATSWORD_DASH)
                .addMotion(CapabilityItem.WeaponCategories.UCHIGATANA, (item, player) -> AnimationsX.UCHIGATANA_DASH)
                .addMotion(CapabilityItem.WeaponCategories.TACHI, (item, player) -> AnimationsX.TACHI_DASH)
                .addMotion(CapabilityItem.WeaponCategories.DAGGER, (item, player) -> ExtraAnimations.DAGGER_DODGE_AUTO1, CapabilityItem.Styles.ONE_HAND)
                .addMotion(CapabilityItem.WeaponCategories.DAGGER, (item, player) -> AnimationsX.DAGGER_DUAL_DASH, CapabilityItem.Styles.TWO_HAND)
                .addMotion(CapabilityItem.WeaponCategories.SPEAR, (item, player) -> AnimationsX.SPEAR_DASH, CapabilityItem.Styles.ONE_HAND)
                .addMotion(CapabilityItem.WeaponCategories.SPEAR, (item, player) -> ExtraAnimations.SPEAR_TWOHAND_DASH, CapabilityItem.Styles.TWO_HAND)
                .addMotion(CapabilityItem.WeaponCategories.FIST, (item, player) -> AnimationsX.FIST_DASH)
                .addMotion(CapabilityItem.WeaponCategories.TRIDENT, (item, player) -> ExtraAnimations.SPEAR_TWOHAND_DASH)
                .setCategory(SkillCategories.PASSIVE)
                .setResource(Resource.NONE);
    }
    /**
     * Lookup tries the exact style first, then ONE_HAND, then TWO_HAND. For example, an AXE held
     * in TWO_HAND style has no exact entry, so it falls back to ONE_HAND and gets AXE_DASH. The
     * function receives the item and the player but none of the shown lambdas use them.
     */
    private AnimationManager.AnimationAccessor<? extends StaticAnimation> getAnimationForWeaponAndStyle(WeaponCategory weaponCategory, Style style, CapabilityItem holdingItem, PlayerPatch<?> player) {
        if (motions.containsKey(weaponCategory)) {
            Map<Style, BiFunction<CapabilityItem, PlayerPatch<?>, AnimationManager.AnimationAccessor<? extends StaticAnimation>>> styleMap = motions.get(weaponCategory);

            if (styleMap.containsKey(style)) {
                return styleMap.get(style).apply(holdingItem, player);
            }

            if (styleMap.containsKey(CapabilityItem.Styles.ONE_HAND)) {
                return styleMap.get(CapabilityItem.Styles.ONE_HAND).apply(holdingItem, player);
            }

            if (styleMap.containsKey(CapabilityItem.Styles.TWO_HAND)) {
                return styleMap.get(CapabilityItem.Styles.TWO_HAND).apply(holdingItem, player);
            }
        }

        // Used when the category has no entry, or when its style map has none of the three styles
        // tried above.
        return Animations.SWEEPING_EDGE;
    }

	public static class Builder extends SkillBuilder<Builder>
    {
        /**
         * Putting the same category and style twice keeps only the last function.
         */
        protected final Map<WeaponCategory, Map<Style, BiFunction<CapabilityItem, PlayerPatch<?>, AnimationManager.AnimationAccessor<? extends StaticAnimation>>>> motions = Maps.newHashMap();

        public Builder() {
            super(CombatMastery_I::new);
        }

        public Builder addMotion(WeaponCategory weaponCategory, BiFunction<CapabilityItem, PlayerPatch<?>, AnimationManager.AnimationAccessor<? extends StaticAnimation>> function, Style style) {
            // Creates the inner style map the first time a category is seen, so the get on the
            // next line never returns null.
            this.motions.computeIfAbsent(weaponCategory, k -> Maps.newHashMap());
            this.motions.get(weaponCategory).put(style, function);

            return this;
        }

        /**
         * Registering under both hand styles lets either style match exactly. Other styles still
         * reach this function through the ONE_HAND fallback in the lookup.
         */
        public Builder addMotion(WeaponCategory weaponCategory, BiFunction<CapabilityItem, PlayerPatch<?>, AnimationManager.AnimationAccessor<? extends StaticAnimation>> function) {
            return this.addMotion(weaponCategory, function, CapabilityItem.Styles.ONE_HAND)
                    .addMotion(weaponCategory, function, CapabilityItem.Styles.TWO_HAND);
        }
	}

    @Override
    public void loadDatapackParameters(CompoundTag parameters) {
        super.loadDatapackParameters(parameters);
        // CompoundTag.getInt returns 0 for a missing key. A missing value and any value of zero or
        // less both end up as 16.
        this.counter_window = parameters.getInt("counter_window");
        if (this.counter_window <= 0) {
            this.counter_window = 16;
        }
    }

    @Override
    public void onInitiate(SkillContainer container, EntityEventListener eventListener)
    {
        super.onInitiate(container, eventListener);


        LegacyPlayerEventListener listener = LegacyPlayerEventListener.of(eventListener);
        final var dataManager = container.getDataManager();


        // Runs on the server only. It opens a counter window for any skill in the DODGE category.
        // It leaves SEEN_AS_DODGE unset, so expiry goes through the step/roll path or the
        // tick-window path.
        listener.addEventListener(LegacyPlayerEventListener.EventType.SKILL_CAST_EVENT, DODGE_EXECUTE_EVENT, (event) ->
        {
            if (event.getSkillContainer().getSkill().getCategory() == SkillCategories.DODGE && !container.getExecutor().isLogicalClient())
            {
                int currentTick = container.getServerExecutor().getOriginal().tickCount;
                dataManager.setDataSync(EFXSkillDataKeys.COUNTER_AVAILABLE, true);
                dataManager.setDataSync(EFXSkillDataKeys.DODGE_START_TIME, currentTick);
            }

        });



        // Also opens a window when EVISCERATE_SECOND or any DodgeAttackAnimation starts. Setting
        // SEEN_AS_DODGE sends expiry through updateSpecialCounter, and makes the other two update
        // paths return early.
        listener.addEventListener(LegacyPlayerEventListener.EventType.ACTION_EVENT_SERVER, ANIMATION_BEGIN_EVENT, (event) ->
        {
            if (event.getAnimation().equals(AnimationsX.EVISCERATE_SECOND.get().getRealAnimation()) || event.getAnimation().get().getRealAnimation().get() instanceof DodgeAttackAnimation)
            {
                int currentTick = container.getServerExecutor().getOriginal().tickCount;
                dataManager.setDataSync(EFXSkillDataKeys.COUNTER_AVAILABLE, true);
                dataManager.setDataSync(EFXSkillDataKeys.DODGE_START_TIME, currentTick);
                dataManager.setDataSync(EFXSkillDataKeys.SEEN_AS_DODGE, true);
            }
        });


        // Consumes the counter: cancels the normal basic attack, plays the mapped animation with
        // zero transition time, then clears all three keys so one dodge gives one counter.
        listener.addEventListener(LegacyPlayerEventListener.EventType.BASIC_ATTACK_EVENT, COUNTER_EXECUTE_EVENT, (event) -> {
            // Reads through container.getDataManager(), which is the same manager captured as
            // dataManager above.
            if (container.getDataManager().getDataValue(EFXSkillDataKeys.COUNTER_AVAILABLE)) {
                event.cancel();
                CapabilityItem holdingItem = container.getExecutor().getHoldingItemCapability(InteractionHand.MAIN_HAND);
                WeaponCategory weaponCategory = holdingItem.getWeaponCategory();
                Style style = holdingItem.getStyle(container.getExecutor());

                AnimationManager.AnimationAccessor<? extends StaticAnimation> animation =
                        getAnimationForWeaponAndStyle(weaponCategory, style, holdingItem, container.getExecutor());

                container.getServerExecutor().playAnimationSynchronized(animation, 0.0F);
                resetCounterStates(container.getDataManager());
            }
        });
    }

    /**
     * Exits at once when no counter is open. When SEEN_AS_DODGE is set, only the special path does
     * any work, because both dodge paths check that flag and return. The special and default paths
     * act only on the client, and the tick-window path acts only on the server.
     */
    @Override
    public void updateContainer(SkillContainer container)
    {
        super.updateContainer(container);

        SkillDataManager dataManager = container.getDataManager();

        if (!dataManager.getDataValue(EFXSkillDataKeys.COUNTER_AVAILABLE)) return;

        // True when the player has any of the four step or roll skills equipped, regardless of
        // which dodge was actually cast.
        boolean isDefaultDodge = isDefaultDodgeSkill(container);
        boolean isSpecialCounter = dataManager.getDataValue(EFXSkillDataKeys.SEEN_AS_DODGE);

        if (isSpecialCounter) updateSpecialCounter(container, dataManager);
        if (isDefaultDodge) updateDefaultDodgeCounter(container, dataManager);
        else updateNonDefaultDodgeCounter(container, dataManager);
    }

    /**
     * Обработка спецкоунтера
     */
    private void updateSpecialCounter(SkillContainer container, SkillDataManager dataManager) {
        // Client only, because it reads the client animator.
        if (!container.getExecutor().isLogicalClient()) return;

        // A missing animation player clears the counter.
        AnimationPlayer animationPlayer = container.getClientExecutor().getAnimator().getPlayerFor(null);
        if (animationPlayer == null) {
            resetCounterStates(dataManager);
            return;
        }

        AssetAccessor<? extends StaticAnimation> currentAnim = animationPlayer.getAnimation().get().getRealAnimation();
        float elapsedTime = animationPlayer.getElapsedTime();
        float totalTime = currentAnim.get().getTotalTime();
        // Example: 0.4 s elapsed of a 0.8 s animation gives 0.5, so the counter stays open. At
        // 0.56 s the progress is 0.7, which is above 0.65, so the state is cleared.
        float currentAnimProgress = elapsedTime / totalTime;

        // The state is also cleared as soon as the playing animation is no longer one of the two
        // kinds that opened the window.
        if (!(currentAnim.equals(AnimationsX.EVISCERATE_SECOND.get().getRealAnimation()) || currentAnim.get() instanceof DodgeAttackAnimation) || currentAnimProgress > 0.65F) { resetCounterStates(dataManager); }
    }

    /**
     * Обработка коунтера при уклонении дефолтным скилом
     */
    private void updateDefaultDodgeCounter(SkillContainer container, SkillDataManager dataManager) {
        // Client only. The window lasts exactly as long as a DodgeAnimation is playing.
        if (!container.getExecutor().isLogicalClient()) return;

        if (dataManager.getDataValue(EFXSkillDataKeys.SEEN_AS_DODGE)) return;

        AnimationPlayer animationPlayer = container.getClientExecutor().getAnimator().getPlayerFor(null);
        if (animationPlayer == null) {
            resetCounterStates(dataManager);
            return;
        }

        DynamicAnimation currentAnim = animationPlayer.getRealAnimation().get();
        // Once the step or roll animation gives way to any other animation, the counter closes.
        if (!(currentAnim instanceof DodgeAnimation)) resetCounterStates(dataManager);
    }

    /**
     * Обработка коунтера при уклонении другим скилом
     */
    private void updateNonDefaultDodgeCounter(SkillContainer container, SkillDataManager dataManager) {
        // Server only, because it uses the server entity's tick count.
        if (container.getExecutor().isLogicalClient()) return;

        if (dataManager.getDataValue(EFXSkillDataKeys.SEEN_AS_DODGE)) return;

        int currentTick = container.getServerExecutor().getOriginal().tickCount;
        int dodgeStartTime = dataManager.getDataValue(EFXSkillDataKeys.DODGE_START_TIME);

        // A start time of zero or less is treated as not recorded, and the state is cleared.
        if (dodgeStartTime <= 0) {
            resetCounterStates(dataManager);
            return;
        }

        // Example: a dodge at tick 1000 with a window of 16. At tick 1016 the gap is 16 and the
        // counter stays open. At tick 1017 the gap is 17 and the state is cleared.
        int gapTick = currentTick - dodgeStartTime;
        if (gapTick > counter_window) resetCounterStates(dataManager);
    }

    private boolean isDefaultDodgeSkill(SkillContainer container) {
        PlayerPatch<?> executor = container.getExecutor();

        return checkSkill(executor, EpicFightSkills.STEP.get())
                || checkSkill(executor, EpicFightSkills.ROLL.get())
                || checkSkill(executor, ExtraSkills.STEP)
                || checkSkill(executor, ExtraSkills.ROLL);
    }

    private boolean checkSkill(PlayerPatch<?> executor, Skill skill) {
        SkillContainer container = executor.getSkill(skill);
        // Counts a skill only when the player has a container for it and that container holds a
        // skill.
        return container != null && container.hasSkill();
    }

    /**
     * Clears all three keys together, so no stale start time or special flag carries into the next
     * dodge.
     */
    private void resetCounterStates(SkillDataManager dataManager) {
        resetStateKey(dataManager, EFXSkillDataKeys.COUNTER_AVAILABLE);
        resetStateKey(dataManager, EFXSkillDataKeys.SEEN_AS_DODGE);
        resetStateKey(dataManager, EFXSkillDataKeys.DODGE_START_TIME);
    }

    private <T> void resetStateKey(SkillDataManager dataManager, DeferredHolder<SkillDataKey<?>, SkillDataKey<T>> key) {
        // Skips keys already at their default, which avoids sending a sync for an unchanged value.
        if (dataManager.getDataValue(key).equals(key.get().defaultValue())) return;

        // Writes the default only when the manager holds the key.
        if (dataManager.hasData(key)) dataManager.setDataSync(key, key.get().defaultValue());
    }

    @Override
    public void onRemoved(SkillContainer container)
    {
        super.onRemoved(container);

        // Removes the same three listeners, by the same event types and UUIDs that onInitiate
        // used.
        LegacyPlayerEventListener listener = LegacyPlayerEventListener.of(container.getExecutor().getEventListener());
        listener.removeListener(LegacyPlayerEventListener.EventType.SKILL_CAST_EVENT, DODGE_EXECUTE_EVENT);
        listener.removeListener(LegacyPlayerEventListener.EventType.ACTION_EVENT_SERVER, ANIMATION_BEGIN_EVENT);
        listener.removeListener(LegacyPlayerEventListener.EventType.BASIC_ATTACK_EVENT, COUNTER_EXECUTE_EVENT);
    }
}
