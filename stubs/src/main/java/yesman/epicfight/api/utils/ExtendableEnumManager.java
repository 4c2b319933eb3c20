// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.utils;

import java.util.ArrayList;
import java.util.List;

/** Hands out ids to the constants of enums that share one id space. */
public class ExtendableEnumManager<T> {
    private final List<T> values = new ArrayList<>();

    /** The next free id, starting at 0. */
    public synchronized int assign(T value) {
        this.values.add(value);
        return this.values.size() - 1;
    }

    public synchronized T get(int id) {
        return this.values.get(id);
    }
}
