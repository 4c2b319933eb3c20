// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.item;

import net.minecraft.world.item.Item;

/** A book that teaches the skill named in its data. */
public class SkillBookItem extends Item {
    /**
     * Has no use action in this stub, unlike the combat mod's skill book.
     */
    public SkillBookItem(Item.Properties properties) {
        super(properties);
    }
}
