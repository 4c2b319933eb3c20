/*
 * Exposes a registration API keyed by an event type and a UUID on top of an EntityEventListener
 * delegate. Each call turns the type's name and the UUID into a constant ResourceLocation
 * identifier in the epicfightx namespace, and the delegate stores listeners under that identifier
 * as their owner. Removal asks the delegate to drop everything under the same identifier, so
 * adding and removing must use the same type and UUID. EventType pairs that name with an
 * EventHook, mostly taken from EpicFightEventHooks. Movement input instead uses a client-sided
 * hook declared here and posted through fireMovementInput.
 */
package com.zentarel.epicfightx.compat.event;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.api.event.EntityEventListener;
import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.EventHook;
import yesman.epicfight.api.event.IdentifierProvider;
import yesman.epicfight.api.event.LivingEntityPatchEvent;
import yesman.epicfight.api.event.types.animation.AnimationBeginEvent;
import yesman.epicfight.api.event.types.animation.AnimationEndEvent;
import yesman.epicfight.api.event.types.animation.StartActionEvent;
import yesman.epicfight.api.event.types.entity.DealDamageEvent;
import yesman.epicfight.api.event.types.entity.DodgeEvent;
import yesman.epicfight.api.event.types.entity.KillEntityEvent;
import yesman.epicfight.api.event.types.entity.TakeDamageEvent;
import yesman.epicfight.api.event.types.player.ComboAttackEvent;
import yesman.epicfight.api.event.types.player.SkillCastEvent;
import yesman.epicfight.api.event.types.player.StartUsingItemEvent;
import yesman.epicfight.api.utils.side.LogicalSide;

public final class LegacyPlayerEventListener {

    /**
     * Shared by MOVEMENT_INPUT_EVENT and fireMovementInput, so listeners registered under that
     * type sit on the same hook that fireMovementInput posts to.
     */
    private static final EventHook<MovementInputEvent> MOVEMENT_INPUT_HOOK = EventHook.createSidedEventHook(LogicalSide.CLIENT);
    private final EntityEventListener delegate;

    private LegacyPlayerEventListener(EntityEventListener delegate) {
        this.delegate = delegate;
    }

    /**
     * The wrapper holds no state besides the delegate, so several wrappers over one delegate share
     * the same owners.
     */
    public static LegacyPlayerEventListener of(EntityEventListener delegate) {
        return new LegacyPlayerEventListener(delegate);
    }

    /**
     * listener::accept adapts the Consumer to the delegate's listener type. The owner comes only
     * from type and UUID, so repeated registrations with the same pair end up under one owner.
     */
    public <T extends LivingEntityPatchEvent> void addEventListener(EventType<T> type, UUID anyIdentifier, Consumer<T> listener) {
        IdentifierProvider owner = owner(type, anyIdentifier);
        this.delegate.registerEvent(type.hook(), listener::accept, owner);
    }

    /**
     * Same as the overload above, with the priority passed to the delegate unchanged.
     */
    public <T extends LivingEntityPatchEvent> void addEventListener(EventType<T> type, UUID anyIdentifier, Consumer<T> listener, int priority) {
        IdentifierProvider owner = owner(type, anyIdentifier);
        this.delegate.registerEvent(type.hook(), listener::accept, owner, priority);
    }

    /**
     * Listeners under a different UUID or type name have a different identifier and are left in
     * place.
     */
    public <T extends LivingEntityPatchEvent> void removeListener(EventType<T> type, UUID anyIdentifier) {
        this.delegate.removeListenersBelongTo(owner(type, anyIdentifier));
    }

    /**
     * The priority plays no part in removal. Every listener under this type and UUID is dropped,
     * whatever priority it was added with.
     */
    public <T extends LivingEntityPatchEvent> void removeListener(EventType<T> type, UUID anyIdentifier, int priority) {
        removeListener(type, anyIdentifier);
    }

    /**
     * Hands both the event and the given subscriber to the client-sided movement hook's
     * postWithListener.
     */
    public static void fireMovementInput(MovementInputEvent event, EntityEventListener subscriber) {
        MOVEMENT_INPUT_HOOK.postWithListener(event, subscriber);
    }

    private static IdentifierProvider owner(EventType<?> type, UUID uuid) {
        // Example: DEAL_DAMAGE_EVENT_HURT with UUID 123e4567-e89b-12d3-a456-426614174000 gives
        // epicfightx:legacy_event/deal_damage_hurt/123e4567-e89b-12d3-a456-426614174000. UUID
        // strings are lowercase hex and hyphens, which fit a resource path.
        return IdentifierProvider.constant(ResourceLocation.fromNamespaceAndPath("epicfightx", "legacy_event/" + type.name().toLowerCase() + "/" + uuid));
    }

    /**
     * The name only feeds the owner identifier, so two types with the same name share owners.
     */
    public record EventType<T extends LivingEntityPatchEvent>(String name, EventHook<T> hook) {
        public static final EventType<MovementInputEvent> MOVEMENT_INPUT_EVENT = new EventType<>(
                "movement_input",
                MOVEMENT_INPUT_HOOK
        );

        /**
         * The raw EventHook cast lets the hook be stored under this record's type parameter when
         * the declared event types differ; it is unchecked.
         */
        public static final EventType<DealDamageEvent.Income> DEAL_DAMAGE_EVENT_ATTACK = new EventType<>(
                "deal_damage_attack",
                (EventHook) EpicFightEventHooks.Entity.DELIVER_DAMAGE_INCOME
        );

        public static final EventType<DealDamageEvent.Pre> DEAL_DAMAGE_EVENT_HURT = new EventType<>(
                "deal_damage_hurt",
                EpicFightEventHooks.Entity.DELIVER_DAMAGE_PRE
        );

        public static final EventType<DealDamageEvent.Post> DEAL_DAMAGE_EVENT_DAMAGE = new EventType<>(
                "deal_damage_damage",
                EpicFightEventHooks.Entity.DELIVER_DAMAGE_POST
        );

        public static final EventType<TakeDamageEvent.Income> TAKE_DAMAGE_EVENT_ATTACK = new EventType<>(
                 "take_damage_attack",
                (EventHook) EpicFightEventHooks.Entity.TAKE_DAMAGE_INCOME
        );

        public static final EventType<AnimationBeginEvent> ANIMATION_BEGIN_EVENT = new EventType<>(
                "animation_begin",
                EpicFightEventHooks.Animation.BEGIN
        );

        public static final EventType<AnimationEndEvent> ANIMATION_END_EVENT = new EventType<>(
                "animation_end",
                EpicFightEventHooks.Animation.END

        );
        /**
         * An alias of the same instance, so it has the same name, hook and owner identifiers.
         * Removing through either constant removes listeners added through the other.
         */
        public static final EventType<AnimationEndEvent> ATTACK_ANIMATION_END_EVENT = ANIMATION_END_EVENT;

        public static final EventType<StartActionEvent> ACTION_EVENT_SERVER = new EventType<>(
                "action_server",
                EpicFightEventHooks.Animation.START_ACTION
        );

        public static final EventType<SkillCastEvent> SKILL_CAST_EVENT = new EventType<>(
                "skill_cast",
                (EventHook) EpicFightEventHooks.Player.CAST_SKILL
        );

        public static final EventType<ComboAttackEvent> BASIC_ATTACK_EVENT = new EventType<>(
                "basic_attack",
                (EventHook) EpicFightEventHooks.Player.COMBO_ATTACK
        );

        public static final EventType<KillEntityEvent> PLAYER_KILLED_EVENT = new EventType<>(
          "player_killed",
          EpicFightEventHooks.Entity.KILL_ENTITY
        );

        public static final EventType<StartUsingItemEvent> SERVER_ITEM_USE_EVENT = new EventType<>(
                "server_item_use",
                EpicFightEventHooks.Player.USE_ITEM
        );

        public static final EventType<DodgeEvent> DODGE_SUCCESS_EVENT = new EventType<>(
                "dodge_success",
                EpicFightEventHooks.Entity.ON_DODGE
        );
    }
}
