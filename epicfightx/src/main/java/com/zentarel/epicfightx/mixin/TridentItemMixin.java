/*
 * Stops the vanilla trident throw on release when a player holds a trident whose Epic Fight
 * capability is TridentCapabilityX, uses it two-handed and is in Epic Fight mode. Every other case
 * returns without cancelling, so vanilla releaseUsing runs.
 */
package com.zentarel.epicfightx.mixin;

import com.zentarel.epicfightx.capabilities.item.TridentCapabilityX;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.Style;

@Mixin(TridentItem.class)
public class TridentItemMixin {
    @Inject(method = "releaseUsing", at = @At("HEAD"), cancellable = true, remap = false)
    private void onReleaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft, CallbackInfo ci) {
        // Non-player users, and any capability other than TridentCapabilityX, keep the vanilla
        // release.
        if (!(entity instanceof Player player)) {
            return;
        }

        CapabilityItem capability = EpicFightCapabilities.getItemStackCapability(stack);
        if (capability instanceof TridentCapabilityX tridentCapability) {
            PlayerPatch<?> playerPatch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
            if (playerPatch != null) {
                Style style = tridentCapability.getStyle(playerPatch);
                // Both conditions are needed: a two-handed style outside Epic Fight mode still
                // throws.
                if (style == CapabilityItem.Styles.TWO_HAND && playerPatch.isEpicFightMode()) {
                    ci.cancel();
                    // Cancelling skips the throw, so the item-use state is ended here instead.
                    player.stopUsingItem();
                }
            }
        }
    }
}
