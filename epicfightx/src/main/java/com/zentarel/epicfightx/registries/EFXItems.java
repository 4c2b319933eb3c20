/*
 * Declares the mod's items and one creative tab in deferred registers under the "epicfightx"
 * namespace. Each entry is built by a supplier only when the register fires, and the returned
 * suppliers resolve to the instances after that. The tab's icon and contents read the scythe
 * through its supplier at display time. register hooks the item register onto the given event bus.
 */
package com.zentarel.epicfightx.registries;

import com.zentarel.epicfightx.item.custom.KatanaItem;
import com.zentarel.epicfightx.item.custom.ScytheItem;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tiers;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import yesman.epicfight.world.item.TachiItem;
import yesman.epicfight.world.item.WeaponItem;

public class EFXItems {
    public static final DeferredRegister<Item> ITEM = DeferredRegister.create(Registries.ITEM, "epicfightx");
    public static final DeferredRegister<CreativeModeTab> EFX_ITEM_TAB = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "epicfightx");

    /**
     * The scythe takes the netherite tier plus the values 8 and -3.0F. Its durability is set to
     * the netherite tier's use count, and fireResistant lets the dropped item survive fire and
     * lava.
     */
    public static final Supplier<WeaponItem> ETERNAL_NIGHT_SCYTHE = ITEM.register("eternal_night_scythe",
            () -> new ScytheItem(Tiers.NETHERITE, 8, -3.0F, new Item.Properties()
                    .durability(Tiers.NETHERITE.getUses()).rarity(Rarity.EPIC).fireResistant()));

    /**
     * This tachi and the next are built the same way, with diamond tier attributes from TachiItem.
     * Only their registry names tell them apart.
     */
    public static final Supplier<Item> GREAT_TACHI = ITEM.register("great_tachi",
            () -> new TachiItem(Tiers.DIAMOND, new Item.Properties()
                    .attributes(TachiItem.createTachiAttributes(Tiers.DIAMOND))));

    public static final Supplier<Item> YOTO = ITEM.register("yoto",
            () -> new TachiItem(Tiers.DIAMOND, new Item.Properties()
                    .attributes(TachiItem.createTachiAttributes(Tiers.DIAMOND))));
    
    /**
     * The katana takes no tier here, so its durability of 1625 is set directly.
     */
    public static final Supplier<KatanaItem> EFX_UCHIGATANA = ITEM.register("efx_uchigatana",
            () -> new KatanaItem(new Item.Properties()
                    .durability(1625).rarity(Rarity.EPIC).fireResistant()));
    
    /**
     * The sheath entries are plain Items with epic rarity and no behavior of their own.
     */
    public static final Supplier<Item> EFX_UCHIGATANA_SHEATH = ITEM.register("efx_uchigatana_sheath",
            () -> new Item(new Item.Properties().rarity(Rarity.EPIC)));
    
    public static final Supplier<Item> UCHIGATANA_SHEATH_ALTER = ITEM.register("uchigatana_sheath_alter",
            () -> new Item(new Item.Properties().rarity(Rarity.EPIC)));
    
    public static final Supplier<Item> EFX_UCHIGATANA_SHEATH_ALTER = ITEM.register("efx_uchigatana_sheath_alter",
            () -> new Item(new Item.Properties().rarity(Rarity.EPIC)));

    /**
     * The icon is a supplier, so the scythe is only resolved when the tab is drawn. displayItems
     * adds only the scythe, so none of the other items appear in this tab.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ITEM_TAB_MAIN = EFX_ITEM_TAB.register("efx_items",
            () -> CreativeModeTab.builder().title(Component.translatable("itemGroup.efx.items"))
            .icon(() -> new ItemStack(EFXItems.ETERNAL_NIGHT_SCYTHE.get()))
            .displayItems(((itemDisplayParameters, output) -> {
                output.accept(EFXItems.ETERNAL_NIGHT_SCYTHE.get());
            })).build());
    
    /**
     * Only the item register is attached here. It must run while the mod is being built, before
     * the registry events fire.
     */
    public static void register(IEventBus eventBus) {
        ITEM.register(eventBus);
    }
}
