// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.registry.entries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.neoforged.neoforge.registries.DeferredHolder;

import yesman.epicfight.world.item.SkillBookItem;
import yesman.epicfight.world.item.TachiItem;
import yesman.epicfight.world.item.UchigatanaItem;
import yesman.epicfight.world.item.WeaponItem;

/** The combat mod's items. */
public class EpicFightItems {
    public static final DeferredHolder<Item, Item> SKILLBOOK = register("skillbook", new SkillBookItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> UCHIGATANA = register("uchigatana", new UchigatanaItem(new Item.Properties().durability(625).attributes(UchigatanaItem.createUchigatanaAttributes())));
    public static final DeferredHolder<Item, Item> UCHIGATANA_SHEATH = register("uchigatana_sheath", new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> IRON_TACHI = register("iron_tachi", new TachiItem(Tiers.IRON, new Item.Properties().attributes(TachiItem.createTachiAttributes(Tiers.IRON))));
    public static final DeferredHolder<Item, Item> IRON_SPEAR = register("iron_spear", new WeaponItem(Tiers.IRON, new Item.Properties()));
    public static final DeferredHolder<Item, Item> IRON_GREATSWORD = register("iron_greatsword", new WeaponItem(Tiers.IRON, new Item.Properties()));
    public static final DeferredHolder<Item, Item> IRON_LONGSWORD = register("iron_longsword", new WeaponItem(Tiers.IRON, new Item.Properties()));
    public static final DeferredHolder<Item, Item> IRON_DAGGER = register("iron_dagger", new WeaponItem(Tiers.IRON, new Item.Properties()));
    public static final DeferredHolder<Item, Item> GLOVE = register("glove", new Item(new Item.Properties().stacksTo(1)));

    /**
     * Registers each item straight into the vanilla item registry as soon as the class loads,
     * unlike the combat mod, which queues its items on a NeoForge DeferredRegister.
     */
    private static DeferredHolder<Item, Item> register(String path, Item item) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("epicfight", path);
        Registry.register(BuiltInRegistries.ITEM, id, item);
        return DeferredHolder.create(ResourceKey.create(Registries.ITEM, id));
    }
}
