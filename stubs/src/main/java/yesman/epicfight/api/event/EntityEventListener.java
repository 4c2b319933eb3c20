// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.event;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import yesman.epicfight.api.utils.side.LogicalSide;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/** An entity's subscribers to event hooks, each with an owner and a priority (higher runs first). */
public class EntityEventListener {
    private final LivingEntityPatch<?> entityPatch;
    private final List<Subscription<?>> subscriptions = new ArrayList<>();

    public EntityEventListener(LivingEntityPatch<?> entityPatch) {
        this.entityPatch = entityPatch;
    }

    public <T> void registerEvent(EventHook<T> hook, Listener<T> listener, IdentifierProvider owner) {
        this.registerEvent(hook, listener, owner, 0);
    }

    public <T> void registerEvent(EventHook<T> hook, Listener<T> listener, IdentifierProvider owner, int priority) {
        this.subscriptions.add(new Subscription<>(hook, listener, owner, priority));
        this.subscriptions.sort(Comparator.comparingInt(s -> -s.priority));
    }

    public void removeListenersBelongTo(IdentifierProvider owner) {
        this.subscriptions.removeIf(s -> s.owner.equals(owner));
    }

    /** Runs the hook's subscribers by priority until one cancels the event. */
    @SuppressWarnings("unchecked")
    public <T> T post(EventHook<T> hook, T event) {
        LogicalSide side = this.entityPatch.isLogicalClient() ? LogicalSide.CLIENT : LogicalSide.SERVER;
        if (hook.getSide() != null && hook.getSide() != side) {
            return event;
        }
        for (Subscription<?> subscription : List.copyOf(this.subscriptions)) {
            if (subscription.hook == hook) {
                if (event instanceof LivingEntityPatchEvent e && e.isCanceled()) break;
                ((Listener<T>) subscription.listener).accept(event);
            }
        }
        return event;
    }

    @FunctionalInterface
    public interface Listener<T> {
        void accept(T event);
    }

    private record Subscription<T>(EventHook<T> hook, Listener<T> listener, IdentifierProvider owner, int priority) {
    }
}
