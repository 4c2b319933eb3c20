// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.data.loot.function;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

/** Writes into a skill book one of the skills, picked at random, under "skill". */
public record SetSkillFunction(List<String> skills) implements LootItemFunction {
    public static LootItemFunction.Builder builder(String... skills) {
        return () -> new SetSkillFunction(List.of(skills));
    }

    @Override
    public void apply(net.minecraft.world.item.ItemStack stack, java.util.Random random) {
        String skill = this.skills.get(random.nextInt(this.skills.size()));
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putString("skill", skill));
    }
}
