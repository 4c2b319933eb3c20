// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.client.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import yesman.epicfight.api.client.event.types.registry.RegisterPatchedRenderersEvent;

/** The combat mod's client events; the host posts them at client start. */
public class EpicFightClientEventHooks {
    public static class Registry {
        public static final Hook<RegisterPatchedRenderersEvent.Item> PATCHED_ITEM = new Hook<>();
    }

    public static class Hook<T> {
        private final List<Consumer<T>> listeners = new ArrayList<>();

        public void registerEvent(Consumer<T> listener) {
            this.listeners.add(listener);
        }

        public T post(T event) {
            this.listeners.forEach(listener -> listener.accept(event));
            return event;
        }
    }
}
