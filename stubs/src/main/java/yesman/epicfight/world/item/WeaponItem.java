// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;

/** The combat mod's base for its melee weapons. */
public class WeaponItem extends TieredItem {
    public WeaponItem(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }
}
