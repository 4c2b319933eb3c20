/*
 * Registers client particle providers for the mod's particle types when the client fires its
 * provider registration event on the mod bus. Each type comes from EFXParticles, so that deferred
 * register must already hold its entries. Sprite-based types get a factory that receives their
 * loaded sprite set, while the soul afterimage gets a provider that takes no sprites.
 */
package com.zentarel.epicfightx.client.events;

import com.zentarel.epicfightx.EpicFightExtraMod;
import com.zentarel.epicfightx.client.particle.EFXParticles;
import com.zentarel.epicfightx.client.particle.custom.EFXEntityAfterimageParticle;
import com.zentarel.epicfightx.client.particle.custom.EFXHitParticle1;
import com.zentarel.epicfightx.client.particle.custom.SpriteParticle;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = EpicFightExtraMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientModBusEvent {

    /**
     * LOWEST priority makes this run after any listeners at higher priorities for the same event.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void efx$onParticleRegistry(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(EFXParticles.HIT_PARTICLE_1.get(), EFXHitParticle1.Provider::new);

        event.registerSpecial(EFXParticles.SOUL_AFTERIMAGE.get(), new EFXEntityAfterimageParticle.SoulAfterImageParticleProvider());

        // Only this type also sets speed 2. The two slash types below share its frame count, size
        // and quad size but keep the provider's default speed.
        event.registerSpriteSet(EFXParticles.HIT_BLOODY_MAGIC.get(),
                pSprites -> new SpriteParticle.SpriteParticleProvider(pSprites, 8).setSpeed(2).setSize(2.5f, 2.5f).setQuadSize(2F)
        );

        event.registerSpriteSet(EFXParticles.HIT_BLOODY_SLASH_1.get(),
                pSprites -> new SpriteParticle.SpriteParticleProvider(pSprites, 8).setSize(2.5f, 2.5f).setQuadSize(2F)
        );
        event.registerSpriteSet(EFXParticles.HIT_BLOODY_SLASH_2.get(),
                pSprites -> new SpriteParticle.SpriteParticleProvider(pSprites, 8).setSize(2.5f, 2.5f).setQuadSize(2F)
        );
    }


}
