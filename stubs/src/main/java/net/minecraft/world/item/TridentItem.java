// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** Thrown when released after charging: the throw is recorded on the level. */
public class TridentItem extends Item {
    public TridentItem(Item.Properties properties) {
        super(properties);
    }

    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // Records every release; Minecraft needs ten ticks of charge.
        if (!level.isClientSide()) {
            level.thrownTridents.add(stack);
        }
        entity.stopUsingItem();
    }
}
