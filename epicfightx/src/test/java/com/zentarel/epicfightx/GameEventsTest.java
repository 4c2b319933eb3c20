/*
 * Checks two server-side game events in the shared game. As loot tables load, the nether fortress
 * gains a scythe pool and the ancient city a skill book pool, while others gain none. At tick end,
 * a player's main-hand dagger and off-hand greatsword trade places. The later tests pin down the
 * cases in which the hands stay as they are.
 */
package com.zentarel.epicfightx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import com.zentarel.epicfightx.registries.EFXItems;

import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;

import org.junit.jupiter.api.Test;

import yesman.epicfight.registry.entries.EpicFightItems;

/** J19, J20: the loot pools added as tables load, and the greatsword and dagger swap at tick end. */
class GameEventsTest {
    private static final MinecraftServer SERVER = Players.LAUNCHER.server;

    @Test
    void netherFortressAndAncientCityGetTheirPoolsOtherTablesNone() {
        List<LootPool> fortress = SERVER.getLootTable(BuiltInLootTables.NETHER_BRIDGE).getPools();
        assertEquals(1, fortress.size());
        List<LootItem> entries = fortress.get(0).getEntries();
        // Weights of 2 against 20 on an air entry mean the scythe comes up 2 times in 22, about 9%
        // of rolls.
        assertEquals(List.of(EFXItems.ETERNAL_NIGHT_SCYTHE.get(), Items.AIR), entries.stream().map(LootItem::getItem).toList());
        assertEquals(List.of(2, 20), entries.stream().map(LootItem::getWeight).toList());

        List<LootPool> city = SERVER.getLootTable(BuiltInLootTables.ANCIENT_CITY).getPools();
        assertEquals(1, city.size());
        LootItem book = city.get(0).getEntries().get(0);
        assertEquals(List.of(EpicFightItems.SKILLBOOK.get(), 2), List.of(book.getItem(), book.getWeight()));
        Set<String> skills = new HashSet<>();
        // A fixed seed makes the 20 book rolls repeatable, and together they must yield exactly
        // the two combat mastery skills.
        Random random = new Random(7);
        for (int i = 0; i < 20; i++) {
            // Each book names its skill in the skill string of its custom data.
            skills.add(book.createItemStack(random).get(DataComponents.CUSTOM_DATA).copyTag().getString("skill"));
        }
        assertEquals(Set.of("epicfightx:combat_mastery_i", "epicfightx:combat_mastery_ii"), skills);

        // Tables that are not handled get no pool at all.
        assertTrue(SERVER.getLootTable(BuiltInLootTables.SIMPLE_DUNGEON).getPools().isEmpty());
    }

    @Test
    void daggerInMainHandAndGreatswordInOffHandAreSwappedOnTheServer() {
        Players players = Players.join().hold(EpicFightItems.IRON_DAGGER.get(), EpicFightItems.IRON_GREATSWORD.get());
        ServerPlayer player = players.server().getOriginal();
        // The swap has already happened once the hands are set: greatsword in the main hand,
        // dagger in the off hand.
        assertHands(player, EpicFightItems.IRON_GREATSWORD.get(), EpicFightItems.IRON_DAGGER.get());
        // One inventory broadcast and the diamond armour equip sound go with the swap.
        assertEquals(1, player.inventoryMenu.getBroadcasts());
        assertTrue(player.level().sounds.stream().anyMatch(sound -> sound.sound() == SoundEvents.ARMOR_EQUIP_DIAMOND.value()));
    }

    @Test
    void handsStayForOtherPairingsAnOpenScreenAnEmptyHandAndTheClient() {
        Player swapped = Players.join().hold(EpicFightItems.IRON_GREATSWORD.get(), EpicFightItems.IRON_DAGGER.get()).server().getOriginal();
        // Greatsword already in the main hand: nothing moves.
        assertHands(swapped, EpicFightItems.IRON_GREATSWORD.get(), EpicFightItems.IRON_DAGGER.get());

        Players chest = Players.join();
        // With a container menu open, no swap happens and the dagger stays in the main hand.
        chest.server().getOriginal().containerMenu = new AbstractContainerMenu();
        assertHands(chest.hold(EpicFightItems.IRON_DAGGER.get(), EpicFightItems.IRON_GREATSWORD.get()).server().getOriginal(),
                EpicFightItems.IRON_DAGGER.get(), EpicFightItems.IRON_GREATSWORD.get());

        // An empty off hand swaps nothing.
        assertHands(Players.join().hold(EpicFightItems.IRON_DAGGER.get(), null).server().getOriginal(), EpicFightItems.IRON_DAGGER.get(), Items.AIR);

        Player client = Minecraft.getInstance().player;
        client.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(EpicFightItems.IRON_DAGGER.get()));
        client.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(EpicFightItems.IRON_GREATSWORD.get()));
        // After a client tick with the swapping pair, the client player's hands stay as set.
        Minecraft.getInstance().tick();
        assertHands(client, EpicFightItems.IRON_DAGGER.get(), EpicFightItems.IRON_GREATSWORD.get());
    }

    private static void assertHands(Player player, ItemLike main, ItemLike off) {
        // Compares items by identity, ignoring stack count and data.
        assertSame(main.asItem(), player.getMainHandItem().getItem());
        assertSame(off.asItem(), player.getOffhandItem().getItem());
    }
}
