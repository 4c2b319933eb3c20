// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

/** A loot entry giving one item, changed by its functions. */
public class LootItem {
    private final Item item;
    private final int weight;
    private final List<LootItemFunction> functions;

    private LootItem(Item item, int weight, List<LootItemFunction> functions) {
        this.item = item;
        this.weight = weight;
        this.functions = functions;
    }

    public static Builder lootTableItem(ItemLike item) {
        return new Builder(item.asItem());
    }

    public Item getItem() {
        return this.item;
    }

    public int getWeight() {
        return this.weight;
    }

    /**
     * Applies each function in list order to one stack with a Random; in the game each function
     * gets a LootContext and returns the stack the next one receives.
     */
    public ItemStack createItemStack(Random random) {
        ItemStack stack = new ItemStack(this.item);
        this.functions.forEach(function -> function.apply(stack, random));
        return stack;
    }

    public static class Builder {
        private final Item item;
        private int weight = 1;
        private final List<LootItemFunction> functions = new ArrayList<>();

        private Builder(Item item) {
            this.item = item;
        }

        public Builder setWeight(int weight) {
            this.weight = weight;
            return this;
        }

        public Builder apply(LootItemFunction.Builder function) {
            this.functions.add(function.build());
            return this;
        }

        public LootItem build() {
            return new LootItem(this.item, this.weight, List.copyOf(this.functions));
        }
    }
}
