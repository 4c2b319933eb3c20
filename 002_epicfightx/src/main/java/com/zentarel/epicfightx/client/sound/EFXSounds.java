/*
 * Declares the mod's sound events as deferred registry entries in the epicfightx namespace. Each
 * constant goes through registerSound, which uses one string both as the registry name and as the
 * ResourceLocation path, so each sound is identified as epicfightx:<name>. The entries can be
 * resolved only after the EFXSound register has been attached to an event bus and registration has
 * run.
 */
package com.zentarel.epicfightx.client.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EFXSounds {

    /**
     * This field must stay above every constant because static fields initialise in textual order.
     * registerSound reads EFXSound, which would still be null if it were declared later.
     */
    public static final DeferredRegister<SoundEvent> EFXSound = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "epicfightx");
    public static final RegistryObject<SoundEvent> BLOODY_HIT_1 = registerSound("bloody_hit_1");
    public static final RegistryObject<SoundEvent> BLOODY_HIT_2 = registerSound("bloody_hit_2");
    public static final RegistryObject<SoundEvent> BLOODY_SLASH = registerSound("bloody_slash");
    /**
     * The path keeps its hyphen as written, since ResourceLocation paths accept hyphens. The sound
     * definition must use exactly "bloody_slash-long" for this entry to match it.
     */
    public static final RegistryObject<SoundEvent> BLOODY_SLASH_LONG = registerSound("bloody_slash-long");
    public static final RegistryObject<SoundEvent> DARIN_DAMAGE_HIT_1 = registerSound("darin_damage_hit_1");
    /**
     * The name and path here are "darin_-damage_hit_2", unlike its neighbours, so any lookup by id
     * must use that exact spelling.
     */
    public static final RegistryObject<SoundEvent> DARIN_DAMAGE_HIT_2 = registerSound("darin_-damage_hit_2");
    public static final RegistryObject<SoundEvent> DARIN_DAMAGE_HIT_3 = registerSound("darin_damage_hit_3");
    public static final RegistryObject<SoundEvent> DARIN_DAMAGE = registerSound("darin_damage");
    public static final RegistryObject<SoundEvent> DRAIN_HEAL = registerSound("drain_heal");
    public static final RegistryObject<SoundEvent> EXECUTION_1 = registerSound("execution_1");
    public static final RegistryObject<SoundEvent> EXECUTION_2 = registerSound("execution_2");
    public static final RegistryObject<SoundEvent> EXECUTION_3 = registerSound("execution_3");
    public static final RegistryObject<SoundEvent> GRAB = registerSound("grab");
    public static final RegistryObject<SoundEvent> WHOOSH_3 = registerSound("whoosh_3");
    public static final RegistryObject<SoundEvent> EXECUTION_LONG_1 = registerSound("execution_long_1");
    public static final RegistryObject<SoundEvent> EXECUTION_LONG_2 = registerSound("execution_long_2");
    public static final RegistryObject<SoundEvent> DEMON_FEAST = registerSound("demon_feast");
    public static final RegistryObject<SoundEvent> WHOOSH_1 = registerSound("whoosh_1");
    public static final RegistryObject<SoundEvent> WHOOSH_2 = registerSound("whoosh_2");
    public static final RegistryObject<SoundEvent> TACHI_SWING_1 = registerSound("tachi_swing_1");
    public static final RegistryObject<SoundEvent> TACHI_SWING_2 = registerSound("tachi_swing_2");
    public static final RegistryObject<SoundEvent> TACHI_SWING_3 = registerSound("tachi_swing_3");
    public static final RegistryObject<SoundEvent> TACHI_SWING_4 = registerSound("tachi_swing_4");
    public static final RegistryObject<SoundEvent> TACHI_SWING_5 = registerSound("tachi_swing_5");
    public static final RegistryObject<SoundEvent> TACHI_SWING_6 = registerSound("tachi_swing_6");
    public static final RegistryObject<SoundEvent> GIANT_SCYTHE_SWING_1 = registerSound("giant_scythe_swing_1");
    public static final RegistryObject<SoundEvent> GIANT_SCYTHE_SWING_2 = registerSound("giant_scythe_swing_2");
    public static final RegistryObject<SoundEvent> GIANT_SCYTHE_SWING_3 = registerSound("giant_scythe_swing_3");
    public static final RegistryObject<SoundEvent> GIANT_SCYTHE_SWING_4 = registerSound("giant_scythe_swing_4");
    public static final RegistryObject<SoundEvent> GIANT_SCYTHE_SWING_5 = registerSound("giant_scythe_swing_5");
    public static final RegistryObject<SoundEvent> GIANT_SCYTHE_SLASH_1 = registerSound("giant_scythe_slash_1");
    public static final RegistryObject<SoundEvent> GIANT_SCYTHE_SLASH_2 = registerSound("giant_scythe_slash_2");
    public static final RegistryObject<SoundEvent> SILENCE = registerSound("silence");

    /**
     * The namespace is fixed to "epicfightx". SoundEvent.m_262824_ is wrapped in a supplier, so
     * the SoundEvent is built only when the deferred register fires and not when this class loads.
     * The captured resourceLocation, however, is created immediately.
     */
    private static RegistryObject<SoundEvent> registerSound(String sound) {
        ResourceLocation resourceLocation = ResourceLocation.fromNamespaceAndPath("epicfightx", sound);
        return EFXSound.register(sound, () -> SoundEvent.m_262824_(resourceLocation));
    }
}
