package com.zentarel.epicfightx.data;

import com.zentarel.epicfightx.registries.EFXItems;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.data.loot.function.SetSkillFunction;
import yesman.epicfight.world.item.EpicFightItems;

@Mod.EventBusSubscriber(modid = "epicfightx")
public class EFXLootTables {
	@SubscribeEvent
	public static void modifyVanillaLootPools(LootTableLoadEvent event) {
		// This pool is added only when the table being loaded matches this built-in table
		// constant, so other tables are left untouched.
		if (event.getName().equals(BuiltInLootTables.f_78760_)) {
			// The pool has two entries, the scythe and a vanilla item, and the numbers passed with
			// each set their share against each other.
			event.getTable().addPool(LootPool.m_79043_()
					.m_79076_(LootItem.m_79579_((ItemLike) EFXItems.ETERNAL_NIGHT_SCYTHE.get()).m_79707_(2))
					.m_79076_(LootItem.m_79579_(Items.f_41852_).m_79707_(20))
					.m_79082_());
		}

		// A second, separate built-in table gets its own added pool, independent of the check
		// above.
		if (event.getName().equals(BuiltInLootTables.f_230876_)) {
			event.getTable().addPool(LootPool.m_79043_()
					.m_79076_(LootItem.m_79579_((ItemLike) EpicFightItems.SKILLBOOK.get()).m_79078_(
							SetSkillFunction.builder("epicfightx:combat_mastery_i","epicfightx:combat_mastery_ii")).m_79707_(2))
					.m_79082_());
		}

	}
}
