/*
 * Registers Epic Fight item renderers for two epicfightx item ids when the patched-renderer
 * registration event fires on the client.
 */
package com.zentarel.epicfightx.client;

import com.zentarel.epicfightx.client.renderer.RenderTridentX;
import com.zentarel.epicfightx.client.renderer.RenderUchigatanaX;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.client.forgeevent.PatchedRenderersEvent;

/**
 * The class subscribes on the mod event bus and only on the client side, so it is not registered
 * on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "epicfightx", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class RendererRegister {

    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void registerRenderers(PatchedRenderersEvent.RegisterItemRenderer event){
        // Each renderer is passed as a constructor reference keyed by an item id, so the event
        // creates the renderer instance itself.
        event.addItemRenderer(ResourceLocation.fromNamespaceAndPath("epicfightx", "uchigatana_x"), RenderUchigatanaX::new);
        event.addItemRenderer(ResourceLocation.fromNamespaceAndPath("epicfightx", "trident_x"), RenderTridentX::new);
    }
}
