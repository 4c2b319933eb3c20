/*
 * Registers the mod's client particle providers on the mod event bus. Once registerEpicFightEvents
 * is called, it also hooks item renderer registration into Epic Fight's patched-item registry.
 * Most particles use a SpriteParticleProvider built from their sprite set and differ only in the
 * chained size, speed, offset and roll settings. The soul afterimage instead uses a special
 * provider that takes no sprite set.
 */
package com.zentarel.epicfightx.client.events;

import com.zentarel.epicfightx.client.gui.OTachiMaker;
import com.zentarel.epicfightx.client.particle.EFXParticles;
import com.zentarel.epicfightx.client.particle.custom.EFXEntityAfterimageParticle;
import com.zentarel.epicfightx.client.particle.custom.EFXHitParticle1;
import com.zentarel.epicfightx.client.particle.custom.SpriteParticle;
import com.zentarel.epicfightx.client.renderer.RenderTridentX;
import com.zentarel.epicfightx.client.renderer.RenderUchigatanaX;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

import yesman.epicfight.api.client.event.EpicFightClientEventHooks;
import yesman.epicfight.api.client.event.types.registry.RegisterPatchedRenderersEvent;

@EventBusSubscriber(modid = "epicfightx", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class ClientModBusEvent {
    /**
     * A single shared marker UI instance, created when this class is loaded.
     */
    public static final OTachiMaker OTACHI_MAKER = new OTachiMaker();

    // ==================== Particle Registry ====================

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void efx$onParticleRegistry(RegisterParticleProvidersEvent event) {
        // Custom particles
        event.registerSpriteSet(EFXParticles.HIT_PARTICLE_1.get(), EFXHitParticle1.Provider::new);
        // registerSpecial takes a ready-made provider instead of building one from a sprite set.
        event.registerSpecial(EFXParticles.SOUL_AFTERIMAGE.get(), new EFXEntityAfterimageParticle.SoulAfterImageParticleProvider());

        // Only this provider sets a speed. The slash variants keep the default speed and differ
        // mainly by quad size: 2.0, 1.5, 1.25 and 1.75.
        event.registerSpriteSet(EFXParticles.HIT_BLOODY_MAGIC.get(), pSprites ->
                new SpriteParticle.SpriteParticleProvider(pSprites, 8)
                        .setSpeed(2).setSize(2.5F, 2.5F).setQuadSize(2.0F));

        event.registerSpriteSet(EFXParticles.HIT_BLOODY_SLASH_1.get(), pSprites ->
                new SpriteParticle.SpriteParticleProvider(pSprites, 8)
                        .setSize(2.5F, 2.5F).setQuadSize(2.0F).setYOffset(0.8F));

        event.registerSpriteSet(EFXParticles.HIT_BLOODY_SLASH_2.get(), pSprites ->
                new SpriteParticle.SpriteParticleProvider(pSprites, 8)
                        .setSize(2.5F, 2.5F).setQuadSize(1.5F));

        event.registerSpriteSet(EFXParticles.HIT_BLOODY_SLASH_3.get(), pSprites ->
                new SpriteParticle.SpriteParticleProvider(pSprites, 8)
                        .setSize(2.5F, 2.5F).setQuadSize(1.25F));

        // This is the only provider with random roll, and it has the largest Y offset, 1.2 against
        // 0.8 for the first bloody slash.
        event.registerSpriteSet(EFXParticles.HIT_SLASH.get(), pSprites ->
                new SpriteParticle.SpriteParticleProvider(pSprites, 8)
                        .setSize(2.5F, 2.5F).setQuadSize(1.75F).setRandomRoll(true).setYOffset(1.2F));
    }

    // ==================== Epic Fight Event Registration ====================

    public static void registerEpicFightEvents() {
        // registerRenderers is not a bus listener and runs only through this Epic Fight hook, so
        // the custom item renderers depend on this method being called.
        EpicFightClientEventHooks.Registry.PATCHED_ITEM.registerEvent(ClientModBusEvent::registerRenderers);
    }

    private static void registerRenderers(RegisterPatchedRenderersEvent.Item event) {
        // Custom item renderers
        event.addItemRenderer(ResourceLocation.fromNamespaceAndPath("epicfightx", "uchigatana_x"), RenderUchigatanaX::new);
        event.addItemRenderer(ResourceLocation.fromNamespaceAndPath("epicfightx", "trident_x"), RenderTridentX::new);
    }
}
