// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

/** What a chest or mob drops: its pools of weighted entries. */
public class LootTable {
    private final List<LootPool> pools = new ArrayList<>();

    public void addPool(LootPool pool) {
        this.pools.add(pool);
    }

    public List<LootPool> getPools() {
        return this.pools;
    }
}
