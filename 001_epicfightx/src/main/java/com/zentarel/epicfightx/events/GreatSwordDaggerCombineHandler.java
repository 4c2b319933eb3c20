package com.zentarel.epicfightx.events;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

/**
 * Registered on the Forge event bus by annotation, so no manual registration is needed.
 */
@Mod.EventBusSubscriber
public class GreatSwordDaggerCombineHandler {
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick on the END phase and only on the logical server, which makes the
        // ServerPlayer cast below valid.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) return;

        ServerPlayer player = (ServerPlayer) event.player;
        // Only act while no other container screen is open
        if (player.f_36096_ != player.f_36095_) return;

        ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class);
        if (patch == null) return;

        CapabilityItem main = patch.getHoldingItemCapability(InteractionHand.MAIN_HAND);
        // The swap only fires for a dagger in the main hand and a greatsword in the off hand; any
        // other pairing leaves the hands alone.
        if (!main.getWeaponCategory().equals(CapabilityItem.WeaponCategories.DAGGER)) return;

        CapabilityItem off = patch.getHoldingItemCapability(InteractionHand.OFF_HAND);
        if (!off.getWeaponCategory().equals(CapabilityItem.WeaponCategories.GREATSWORD)) return;

        ItemStack mainStack = player.m_21205_();
        ItemStack offStack = player.m_21206_();

        // Both stacks are copied before either hand is written, so the second assignment still
        // sees the original main-hand item.
        if (!mainStack.m_41619_() && !offStack.m_41619_()) {

            player.m_21008_(InteractionHand.MAIN_HAND, offStack.m_41777_());
            player.m_21008_(InteractionHand.OFF_HAND, mainStack.m_41777_());

            // Pushes the changed inventory to the client straight away.
            player.f_36095_.m_38946_();
            player.m_5496_(SoundEvents.f_11673_, 1.0f, 1.0f);
        }
    }
}
