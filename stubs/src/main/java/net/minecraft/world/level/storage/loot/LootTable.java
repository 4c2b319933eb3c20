// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.world.item.ItemStack;

/** What a chest or mob drops: each pool gives its roll. */
public class LootTable {
    private final List<LootPool> pools = new ArrayList<>();

    public void addPool(LootPool pool) {
        this.pools.add(pool);
    }

    public List<LootPool> getPools() {
        return this.pools;
    }

    public List<ItemStack> getRandomItems(Random random) {
        List<ItemStack> items = new ArrayList<>();
        this.pools.forEach(pool -> items.add(pool.roll(random)));
        return items;
    }
}
