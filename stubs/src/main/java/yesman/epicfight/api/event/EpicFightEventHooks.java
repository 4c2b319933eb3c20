// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.event;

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

/** The combat mod's entity event hooks; the host posts them to the entity's listener. */
public class EpicFightEventHooks {
    public static class Entity {
        public static final EventHook<DealDamageEvent.Income> DELIVER_DAMAGE_INCOME = EventHook.createSidedEventHook(LogicalSide.SERVER);
        public static final EventHook<DealDamageEvent.Pre> DELIVER_DAMAGE_PRE = EventHook.createSidedEventHook(LogicalSide.SERVER);
        public static final EventHook<DealDamageEvent.Post> DELIVER_DAMAGE_POST = EventHook.createSidedEventHook(LogicalSide.SERVER);
        public static final EventHook<TakeDamageEvent.Income> TAKE_DAMAGE_INCOME = EventHook.createSidedEventHook(LogicalSide.SERVER);
        public static final EventHook<KillEntityEvent> KILL_ENTITY = EventHook.createSidedEventHook(LogicalSide.SERVER);
        public static final EventHook<DodgeEvent> ON_DODGE = EventHook.createSidedEventHook(LogicalSide.SERVER);
    }

    public static class Animation {
        public static final EventHook<AnimationBeginEvent> BEGIN = EventHook.createEventHook();
        public static final EventHook<AnimationEndEvent> END = EventHook.createEventHook();
        public static final EventHook<StartActionEvent> START_ACTION = EventHook.createSidedEventHook(LogicalSide.SERVER);
    }

    public static class Player {
        public static final EventHook<SkillCastEvent> CAST_SKILL = EventHook.createEventHook();
        public static final EventHook<ComboAttackEvent> COMBO_ATTACK = EventHook.createSidedEventHook(LogicalSide.SERVER);
        public static final EventHook<StartUsingItemEvent> USE_ITEM = EventHook.createSidedEventHook(LogicalSide.SERVER);
    }
}
