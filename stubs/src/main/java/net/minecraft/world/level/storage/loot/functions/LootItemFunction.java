// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.world.level.storage.loot.functions;

import java.util.Random;

import net.minecraft.world.item.ItemStack;

/** Changes a dropped stack. */
public interface LootItemFunction {
    /**
     * Changes in place; Minecraft returns a stack, given a loot context.
     */
    void apply(ItemStack stack, Random random);

    interface Builder {
        LootItemFunction build();
    }
}
