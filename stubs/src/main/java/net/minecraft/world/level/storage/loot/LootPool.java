// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.entries.LootItem;

/** One pick among weighted entries. */
public class LootPool {
    /**
     * Keeps no rolls, conditions or functions, unlike Minecraft's pools.
     */
    private final List<LootItem> entries;

    private LootPool(List<LootItem> entries) {
        this.entries = entries;
    }

    public static Builder lootPool() {
        return new Builder();
    }

    public List<LootItem> getEntries() {
        return this.entries;
    }

    public static class Builder {
        private final List<LootItem> entries = new ArrayList<>();

        public Builder add(LootItem.Builder entry) {
            this.entries.add(entry.build());
            return this;
        }

        public LootPool build() {
            return new LootPool(List.copyOf(this.entries));
        }
    }
}
