/*
 * Base language provider that fixes the epicfightx namespace and builds subtitle keys from sound
 * paths.
 */
package com.zentarel.epicfightx.data.lang;

import java.util.function.Supplier;

import net.minecraft.data.PackOutput;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.common.data.LanguageProvider;

public abstract class EFXLangProvider extends LanguageProvider {
    public EFXLangProvider(PackOutput output, String locale) {
        super(output, "epicfightx", locale);
    }

    public void addSubtitle(Supplier<SoundEvent> sound, String name) {
        // With a limit of 3, a path like a.b.c.d splits into a, b and c.d, and the key becomes
        // subtitles.epicfightx.a.c.d. A path with fewer than three segments throws
        // ArrayIndexOutOfBoundsException.
        String[] splitSoundName = sound.get().getLocation().getPath().split("\\.", 3);
        add("subtitles.epicfightx." + splitSoundName[0] + "." + splitSoundName[2], name);
    }
}
