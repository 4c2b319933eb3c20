package com.zentarel.epicfightx.data.sound;

import java.util.function.Supplier;

import net.minecraft.data.PackOutput;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.common.data.SoundDefinition;
import net.neoforged.neoforge.common.data.SoundDefinitionsProvider;

/**
 * Base of the mod's sound definitions. A sound with one variant plays the file
 * epicfightx:<name>; with more, the files <name>_1 to <name>_n are picked at random.
 */
public abstract class EFXSoundProvider extends SoundDefinitionsProvider {
    public EFXSoundProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        // This is the namespace for every definition here, and files() spells out the same
        // "epicfightx:" prefix by hand.
        super(output, "epicfightx", exFileHelper);
    }

    /** The subtitle key is the one EFXLangProvider.addSubtitle derives from the sound's path. */
    public void generateNewSoundWithSubtitle(Supplier<SoundEvent> sound, String name, int variants) {
        this.add(sound.get(), this.files(name, variants).subtitle("subtitles.epicfightx.sound." + name));
    }

    public void generateNewSoundNoSubtitle(Supplier<SoundEvent> sound, String name, int variants) {
        this.add(sound.get(), this.files(name, variants));
    }

    /**
     * For example, name "grab" with 3 variants gives epicfightx:grab_1 to grab_3, and with 1 it
     * gives just epicfightx:grab. A count of 0 or less adds no file at all.
     */
    private SoundDefinition files(String name, int variants) {
        SoundDefinition definition = definition();
        for (int i = 1; i <= variants; i++) {
            definition.with(sound("epicfightx:" + (variants == 1 ? name : name + "_" + i)));
        }
        return definition;
    }
}
