// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.event;

import yesman.epicfight.api.utils.side.LogicalSide;

/** A kind of entity event; a sided hook reaches only listeners of entities on that side. */
public class EventHook<T> {
    private final LogicalSide side;

    private EventHook(LogicalSide side) {
        this.side = side;
    }

    public static <T> EventHook<T> createEventHook() {
        return new EventHook<>(null);
    }

    public static <T> EventHook<T> createSidedEventHook(LogicalSide side) {
        return new EventHook<>(side);
    }

    public LogicalSide getSide() {
        return this.side;
    }

    /** Delivers the event to that listener's subscribers of this hook. */
    public T postWithListener(T event, EntityEventListener listener) {
        return listener.post(this, event);
    }
}
