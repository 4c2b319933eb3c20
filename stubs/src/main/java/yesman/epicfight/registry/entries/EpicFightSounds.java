// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.registry.entries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;

public class EpicFightSounds {
    public static final DeferredHolder<SoundEvent, SoundEvent> BLADE_HIT = register("entity.hit.blade");
    public static final DeferredHolder<SoundEvent, SoundEvent> BLUNT_HIT = register("entity.hit.blunt");
    public static final DeferredHolder<SoundEvent, SoundEvent> WHOOSH_BIG = register("entity.weapon.whoosh_hard");
    public static final DeferredHolder<SoundEvent, SoundEvent> WHOOSH_ROD = register("entity.weapon.whoosh_rod");
    public static final DeferredHolder<SoundEvent, SoundEvent> WHOOSH_SMALL = register("entity.weapon.whoosh_small");

    /**
     * Registers straight into the vanilla sound registry as soon as the class loads, unlike the
     * combat mod, which queues its sounds on a NeoForge DeferredRegister.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> register(String path) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("epicfight", path);
        Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
        return DeferredHolder.create(ResourceKey.create(Registries.SOUND_EVENT, id));
    }
}
