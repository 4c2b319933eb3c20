/*
 * Ties the epicfightx:trident_x item to Epic Fight's patched item rendering on the client. When
 * Epic Fight fires its item-renderer registration event on the mod bus, the item id is mapped to a
 * RenderTridentX factory.
 */
package com.zentarel.epicfightx.client;

import com.zentarel.epicfightx.EpicFightExtraMod;
import com.zentarel.epicfightx.client.renderer.RenderTridentX;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.client.forgeevent.PatchedRenderersEvent;

@Mod.EventBusSubscriber(modid = EpicFightExtraMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class RendererRegister {
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void registerRenderers(PatchedRenderersEvent.RegisterItemRenderer event) {
        // The factory is a constructor reference, so Epic Fight creates the renderer instance
        // itself rather than receiving a prebuilt one.
        event.addItemRenderer(ResourceLocation.fromNamespaceAndPath("epicfightx", "trident_x"), RenderTridentX::new);
    }
}
