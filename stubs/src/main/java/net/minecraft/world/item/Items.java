// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item WOODEN_SWORD = register("wooden_sword", sword(Tiers.WOOD));
    public static final Item IRON_SWORD = register("iron_sword", sword(Tiers.IRON));
    public static final Item DIAMOND_SWORD = register("diamond_sword", sword(Tiers.DIAMOND));
    public static final Item WOODEN_AXE = register("wooden_axe", tool(Tiers.WOOD));
    public static final Item IRON_AXE = register("iron_axe", tool(Tiers.IRON));
    public static final Item DIAMOND_AXE = register("diamond_axe", tool(Tiers.DIAMOND));
    public static final Item WOODEN_PICKAXE = register("wooden_pickaxe", tool(Tiers.WOOD));
    public static final Item IRON_PICKAXE = register("iron_pickaxe", tool(Tiers.IRON));
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", tool(Tiers.DIAMOND));
    public static final Item IRON_SHOVEL = register("iron_shovel", tool(Tiers.IRON));
    public static final Item DIAMOND_SHOVEL = register("diamond_shovel", tool(Tiers.DIAMOND));
    public static final Item IRON_HOE = register("iron_hoe", tool(Tiers.IRON));
    public static final Item BOW = register("bow", new Item(new Item.Properties().durability(384)));
    public static final Item CROSSBOW = register("crossbow", new Item(new Item.Properties().durability(465)));
    public static final Item SHIELD = register("shield", new Item(new Item.Properties().durability(336)));
    /**
     * There are no attribute modifiers here, unlike the game's trident, which adds main-hand
     * attack damage and speed.
     */
    public static final Item TRIDENT = register("trident", new TridentItem(new Item.Properties().durability(250)));

    private static Item sword(Tier tier) {
        return new SwordItem(tier, new Item.Properties().durability(tier.getUses()).attributes(SwordItem.createAttributes(tier, 3, -2.4F)));
    }

    private static Item tool(Tier tier) {
        // Tools here get no attribute modifiers, whereas the game gives axes, pickaxes, shovels
        // and hoes their own attack damage and speed.
        return new TieredItem(tier, new Item.Properties().durability(tier.getUses()));
    }

    static <T extends Item> T register(String name, T item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("minecraft", name), item);
    }
}
