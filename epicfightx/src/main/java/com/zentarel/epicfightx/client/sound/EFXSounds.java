/*
 * Registers the mod's sound events in a deferred register under the epicfightx namespace, each
 * exposed as a Supplier that resolves once registration has run. Every entry goes through
 * registerSound, which uses one string both as the registry name and as the sound's location path.
 * Static fields initialise top to bottom, so REGISTER must be declared before the sound constants
 * that use it.
 */
package com.zentarel.epicfightx.client.sound;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public class EFXSounds {
    /**
     * Must stay above every sound constant: registerSound reads this field, and if it were
     * declared later it would still be null when the constants initialise.
     */
    public static final DeferredRegister<SoundEvent> REGISTER = DeferredRegister.create(Registries.SOUND_EVENT, "epicfightx");

    /**
     * Each constant holds the holder returned by register; calling get() before the register has
     * fired on the mod event bus fails because the holder is not yet bound.
     */
    public static final Supplier<SoundEvent> BLOODY_HIT_1 = registerSound("sound.epicfightx.bloody_hit_1");
    public static final Supplier<SoundEvent> BLOODY_HIT_2 = registerSound("sound.epicfightx.bloody_hit_2");
    public static final Supplier<SoundEvent> BLOODY_SLASH = registerSound("sound.epicfightx.bloody_slash");
    public static final Supplier<SoundEvent> BLOODY_SLASH_LONG = registerSound("sound.epicfightx.bloody_slash_long");
    public static final Supplier<SoundEvent> DRAIN_DAMAGE_HIT = registerSound("sound.epicfightx.drain_damage_hit");
    public static final Supplier<SoundEvent> DRAIN_DAMAGE = registerSound("sound.epicfightx.drain_damage");
    public static final Supplier<SoundEvent> DRAIN_HEAL = registerSound("sound.epicfightx.drain_heal");
    public static final Supplier<SoundEvent> EXECUTION_1 = registerSound("sound.epicfightx.execution_1");
    public static final Supplier<SoundEvent> EXECUTION_2 = registerSound("sound.epicfightx.execution_2");
    public static final Supplier<SoundEvent> EXECUTION_3 = registerSound("sound.epicfightx.execution_3");
    public static final Supplier<SoundEvent> GRAB = registerSound("sound.epicfightx.grab");
    public static final Supplier<SoundEvent> WHOOSH_3 = registerSound("sound.epicfightx.whoosh_3");
    public static final Supplier<SoundEvent> EXECUTION_LONG_1 = registerSound("sound.epicfightx.execution_long_1");
    public static final Supplier<SoundEvent> EXECUTION_LONG_2 = registerSound("sound.epicfightx.execution_long_2");
    public static final Supplier<SoundEvent> DEMON_FEAST = registerSound("sound.epicfightx.demon_feast");
    public static final Supplier<SoundEvent> WHOOSH_1 = registerSound("sound.epicfightx.whoosh_1");
    public static final Supplier<SoundEvent> WHOOSH_2 = registerSound("sound.epicfightx.whoosh_2");
    public static final Supplier<SoundEvent> TACHI_SWING_1 = registerSound("sound.epicfightx.tachi_swing_1");
    public static final Supplier<SoundEvent> TACHI_SWING_2 = registerSound("sound.epicfightx.tachi_swing_2");
    public static final Supplier<SoundEvent> TACHI_SWING_3 = registerSound("sound.epicfightx.tachi_swing_3");
    public static final Supplier<SoundEvent> TACHI_SWING_4 = registerSound("sound.epicfightx.tachi_swing_4");
    public static final Supplier<SoundEvent> TACHI_SWING_5 = registerSound("sound.epicfightx.tachi_swing_5");
    public static final Supplier<SoundEvent> TACHI_SWING_6 = registerSound("sound.epicfightx.tachi_swing_6");
    public static final Supplier<SoundEvent> YOTO_SWING_1 = registerSound("sound.epicfightx.yoto_swing_1");
    public static final Supplier<SoundEvent> YOTO_SWING_2 = registerSound("sound.epicfightx.yoto_swing_2");
    public static final Supplier<SoundEvent> YOTO_SWING_3 = registerSound("sound.epicfightx.yoto_swing_3");
    public static final Supplier<SoundEvent> YOTO_SWING_4 = registerSound("sound.epicfightx.yoto_swing_4");
    public static final Supplier<SoundEvent> YOTO_SWING_5 = registerSound("sound.epicfightx.yoto_swing_5");
    public static final Supplier<SoundEvent> EXTRA_CUT = registerSound("sound.epicfightx.extra_cut");
    public static final Supplier<SoundEvent> GIANT_SCYTHE_SWING_1 = registerSound("sound.epicfightx.giant_scythe_swing_1");
    public static final Supplier<SoundEvent> GIANT_SCYTHE_SWING_2 = registerSound("sound.epicfightx.giant_scythe_swing_2");
    public static final Supplier<SoundEvent> GIANT_SCYTHE_SWING_3 = registerSound("sound.epicfightx.giant_scythe_swing_3");
    public static final Supplier<SoundEvent> GIANT_SCYTHE_SWING_4 = registerSound("sound.epicfightx.giant_scythe_swing_4");
    public static final Supplier<SoundEvent> GIANT_SCYTHE_SWING_5 = registerSound("sound.epicfightx.giant_scythe_swing_5");
    public static final Supplier<SoundEvent> GIANT_SCYTHE_SLASH_1 = registerSound("sound.epicfightx.giant_scythe_slash_1");
    public static final Supplier<SoundEvent> GIANT_SCYTHE_SLASH_2 = registerSound("sound.epicfightx.giant_scythe_slash_2");

    /**
     * Registered the same way as every other entry; nothing in code treats it differently.
     */
    public static final Supplier<SoundEvent> SILENCE = registerSound("sound.epicfightx.silence");

    /**
     * Worked example: "sound.epicfightx.grab" yields the location
     * epicfightx:sound.epicfightx.grab, and the registry id is the same because REGISTER also uses
     * the epicfightx namespace.
     */
    private static Supplier<SoundEvent> registerSound(String name) {
        ResourceLocation resourceLocation = ResourceLocation.fromNamespaceAndPath("epicfightx", name);
        // Passing an already registered name again makes DeferredRegister throw, so each string
        // must be unique. createVariableRangeEvent gives an event whose audible range scales with
        // the volume it is played at instead of a fixed range.
        return REGISTER.register(name, () -> SoundEvent.createVariableRangeEvent(resourceLocation));
    }
}
