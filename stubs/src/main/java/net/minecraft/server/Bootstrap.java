// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.server;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;

/** Fills the game's registries before anything reads them. */
public class Bootstrap {
    public static void bootStrap() {
        List.of(Attributes.MAX_HEALTH, MobEffects.WEAKNESS, SoundEvents.PLAYER_ATTACK_SWEEP, ParticleTypes.SMOKE, Items.AIR);
    }
}
