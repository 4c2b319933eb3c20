// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.event.types.player;

import net.minecraft.world.item.ItemStack;

import yesman.epicfight.api.event.LivingEntityPatchEvent;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class StartUsingItemEvent extends LivingEntityPatchEvent {
    private final ItemStack itemStack;

    public StartUsingItemEvent(PlayerPatch<?> playerPatch, ItemStack itemStack) {
        super(playerPatch);
        this.itemStack = itemStack;
    }
}
