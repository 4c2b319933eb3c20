// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent PLAYER_ATTACK_SWEEP = register("entity.player.attack.sweep");
    /**
     * A direct holder, where the game gives the registry's reference holder.
     */
    public static final Holder<SoundEvent> TRIDENT_THROW = Holder.direct(register("item.trident.throw"));
    public static final Holder<SoundEvent> ARMOR_EQUIP_DIAMOND = Holder.direct(register("item.armor.equip_diamond"));

    private static SoundEvent register(String name) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("minecraft", name);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }
}
