package com.zentarel.epicfightx.events;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

/**
 * Registered on the game event bus by annotation, so no manual registration is needed.
 */
@EventBusSubscriber
public class GreatSwordDaggerCombineHandler {
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Runs once per tick after the player's tick and only on the logical server, which makes
        // the ServerPlayer cast below valid.
        if (event.getEntity().level().isClientSide()) return;

        ServerPlayer player = (ServerPlayer) event.getEntity();
        // Only act while no other container screen is open
        if (player.containerMenu != player.inventoryMenu) return;

        ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class);
        if (patch == null) return;

        CapabilityItem main = patch.getHoldingItemCapability(InteractionHand.MAIN_HAND);
        // The swap only fires for a dagger in the main hand and a greatsword in the off hand; any
        // other pairing leaves the hands alone.
        if (!main.getWeaponCategory().equals(CapabilityItem.WeaponCategories.DAGGER)) return;

        CapabilityItem off = patch.getHoldingItemCapability(InteractionHand.OFF_HAND);
        if (!off.getWeaponCategory().equals(CapabilityItem.WeaponCategories.GREATSWORD)) return;

        ItemStack mainStack = player.getMainHandItem();
        ItemStack offStack = player.getOffhandItem();

        // Both stacks are copied before either hand is written, so the second assignment still
        // sees the original main-hand item.
        if (!mainStack.isEmpty() && !offStack.isEmpty()) {

            player.setItemInHand(InteractionHand.MAIN_HAND, offStack.copy());
            player.setItemInHand(InteractionHand.OFF_HAND, mainStack.copy());

            // Pushes the changed inventory to the client straight away.
            player.inventoryMenu.broadcastChanges();
            player.playSound(SoundEvents.ARMOR_EQUIP_DIAMOND.value(), 1.0f, 1.0f);
        }
    }
}
