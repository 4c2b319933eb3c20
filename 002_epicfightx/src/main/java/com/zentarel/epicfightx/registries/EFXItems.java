/*
 * Declares two deferred registers under the epicfightx namespace. The item register holds the
 * eternal night scythe. The creative-tab register holds a tab whose icon and sole entry are that
 * scythe. Entries are built by their suppliers only when Forge fires registration.
 */
package com.zentarel.epicfightx.registries;

import com.zentarel.epicfightx.item.custom.ScytheItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import yesman.epicfight.world.item.WeaponItem;

public class EFXItems {
    public static final DeferredRegister<Item> ITEM = DeferredRegister.create(ForgeRegistries.ITEMS, "epicfightx");
    public static final DeferredRegister<CreativeModeTab> EFX_ITEM_TAB = DeferredRegister.create(Registries.f_279569_, "epicfightx");

    /**
     * The supplier builds a ScytheItem on the NETHERITE tier, passing 8 and -3.0F to its
     * constructor, with item properties set to Rarity.EPIC and m_41486_().
     */
    public static final RegistryObject<WeaponItem> ETERNAL_NIGHT_SCYTHE = EFXItems.ITEM.register("eternal_night_scythe",
            () -> new ScytheItem(Tiers.NETHERITE, 8, -3.0F,
                    new Item.Properties().m_41497_(Rarity.EPIC).m_41486_()));

    /**
     * The icon and displayed entry both read ETERNAL_NIGHT_SCYTHE.get() inside lambdas, so the
     * scythe must already be registered when the tab builds them.
     */
    public static final RegistryObject<CreativeModeTab> ITEM_TAB_MAIN = EFXItems.EFX_ITEM_TAB.register("efx_items",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.efx.items"))
                    .m_257737_(() -> new ItemStack((ItemLike) EFXItems.ETERNAL_NIGHT_SCYTHE.get()))
                    .m_257501_((parameters, tabData) -> tabData.m_246326_((ItemLike) EFXItems.ETERNAL_NIGHT_SCYTHE.get()))
                    .m_257652_());

    public static void register(IEventBus eventBus) {
        // Attaches the item register to the given bus; without this call none of the item
        // suppliers above would ever run.
        EFXItems.ITEM.register(eventBus);
    }
}
