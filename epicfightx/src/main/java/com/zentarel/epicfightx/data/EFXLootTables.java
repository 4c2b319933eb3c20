/*
 * Adds extra loot pools to two vanilla loot tables as each one loads, matching on the table's
 * resource location. Each pool is built with the LootPool builder and added to the table in the
 * event. The nether fortress table gets a pool that sometimes yields the scythe. The ancient city
 * table gets a pool whose skill book is set up by SetSkillFunction from two skill ids.
 */
package com.zentarel.epicfightx.data;

import com.zentarel.epicfightx.registries.EFXItems;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.LootTableLoadEvent;

import yesman.epicfight.data.loot.function.SetSkillFunction;
import yesman.epicfight.registry.entries.EpicFightItems;

@EventBusSubscriber(modid = "epicfightx")
public class EFXLootTables {
	@SubscribeEvent
	public static void modifyVanillaLootPools(LootTableLoadEvent event) {
		if (event.getName().equals(BuiltInLootTables.NETHER_BRIDGE.location())) {
			// The pool rolls once by default. Weights 2 and 20 give the scythe a 2 in 22 chance
			// (about 9%), and the air entry fills the rest, so most rolls add nothing.
			event.getTable().addPool(LootPool.lootPool()
					.add(LootItem.lootTableItem(EFXItems.ETERNAL_NIGHT_SCYTHE.get()).setWeight(2))
					.add(LootItem.lootTableItem(Items.AIR).setWeight(20))
					.build());
		}

		if (event.getName().equals(BuiltInLootTables.ANCIENT_CITY.location())) {
			// The skill book is this pool's only entry, so every roll produces one book and its
			// weight has nothing to compete with.
			event.getTable().addPool(LootPool.lootPool()
					.add(LootItem.lootTableItem(EpicFightItems.SKILLBOOK.get()).apply(
							SetSkillFunction.builder("epicfightx:combat_mastery_i","epicfightx:combat_mastery_ii")).setWeight(2))
					.build());
		}

	}
}
