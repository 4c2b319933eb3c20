/*
 * Declares the mod's sound definitions for data generation by overriding registerSounds from
 * EFXSoundProvider, which receives the pack output and existing-file helper unchanged through the
 * constructor. Each call pairs an EFXSounds entry with a name string and an integer and passes
 * them to one of two inherited helpers. What those helpers write is decided in EFXSoundProvider.
 */
package com.zentarel.epicfightx.data.sound;

import com.zentarel.epicfightx.client.sound.EFXSounds;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class EFXSoundGenerator extends EFXSoundProvider {
    public EFXSoundGenerator(PackOutput output, ExistingFileHelper exFileHelper) {
        super(output, exFileHelper);
    }

    @Override
    public void registerSounds() {
        generateNewSoundWithSubtitle(EFXSounds.BLOODY_HIT_1, "bloody_hit_1", 1);
        generateNewSoundWithSubtitle(EFXSounds.BLOODY_HIT_2, "bloody_hit_2", 1);
        generateNewSoundWithSubtitle(EFXSounds.BLOODY_SLASH, "bloody_slash", 1);
        generateNewSoundWithSubtitle(EFXSounds.BLOODY_SLASH_LONG, "bloody_slash_long", 1);
        // DRAIN_DAMAGE_HIT passes 3, DEMON_FEAST and EXTRA_CUT pass 2, and every other entry
        // passes 1. The integer is forwarded as given, so its meaning comes from EFXSoundProvider.
        generateNewSoundWithSubtitle(EFXSounds.DRAIN_DAMAGE_HIT, "drain_damage_hit", 3);
        generateNewSoundWithSubtitle(EFXSounds.DRAIN_DAMAGE, "drain_damage", 1);
        generateNewSoundWithSubtitle(EFXSounds.DRAIN_HEAL, "drain_heal", 1);
        generateNewSoundWithSubtitle(EFXSounds.DEMON_FEAST, "demon_feast", 2);
        generateNewSoundWithSubtitle(EFXSounds.GRAB, "grab", 1);

        // From here to the end, the execution, whoosh, swing, slash, extra cut and silence entries
        // all go through generateNewSoundNoSubtitle.
        generateNewSoundNoSubtitle(EFXSounds.EXECUTION_1, "execution_1", 1);
        generateNewSoundNoSubtitle(EFXSounds.EXECUTION_2, "execution_2", 1);
        generateNewSoundNoSubtitle(EFXSounds.EXECUTION_3, "execution_3", 1);
        generateNewSoundNoSubtitle(EFXSounds.WHOOSH_3, "whoosh_3", 1);
        generateNewSoundNoSubtitle(EFXSounds.EXECUTION_LONG_1, "execution_long_1", 1);
        generateNewSoundNoSubtitle(EFXSounds.EXECUTION_LONG_2, "execution_long_2", 1);
        generateNewSoundNoSubtitle(EFXSounds.WHOOSH_1, "whoosh_1", 1);
        generateNewSoundNoSubtitle(EFXSounds.WHOOSH_2, "whoosh_2", 1);

        generateNewSoundNoSubtitle(EFXSounds.TACHI_SWING_1, "tachi_swing_1", 1);
        generateNewSoundNoSubtitle(EFXSounds.TACHI_SWING_2, "tachi_swing_2", 1);
        generateNewSoundNoSubtitle(EFXSounds.TACHI_SWING_3, "tachi_swing_3", 1);
        generateNewSoundNoSubtitle(EFXSounds.TACHI_SWING_4, "tachi_swing_4", 1);
        generateNewSoundNoSubtitle(EFXSounds.TACHI_SWING_5, "tachi_swing_5", 1);
        generateNewSoundNoSubtitle(EFXSounds.TACHI_SWING_6, "tachi_swing_6", 1);
        generateNewSoundNoSubtitle(EFXSounds.YOTO_SWING_1, "yoto_swing_1", 1);
        generateNewSoundNoSubtitle(EFXSounds.YOTO_SWING_2, "yoto_swing_2", 1);
        generateNewSoundNoSubtitle(EFXSounds.YOTO_SWING_3, "yoto_swing_3", 1);
        generateNewSoundNoSubtitle(EFXSounds.YOTO_SWING_4, "yoto_swing_4", 1);
        generateNewSoundNoSubtitle(EFXSounds.YOTO_SWING_5, "yoto_swing_5", 1);
        generateNewSoundNoSubtitle(EFXSounds.EXTRA_CUT, "extra_cut", 2);

        generateNewSoundNoSubtitle(EFXSounds.GIANT_SCYTHE_SWING_1, "giant_scythe_swing_1", 1);
        generateNewSoundNoSubtitle(EFXSounds.GIANT_SCYTHE_SWING_2, "giant_scythe_swing_2", 1);
        generateNewSoundNoSubtitle(EFXSounds.GIANT_SCYTHE_SWING_3, "giant_scythe_swing_3", 1);
        generateNewSoundNoSubtitle(EFXSounds.GIANT_SCYTHE_SWING_4, "giant_scythe_swing_4", 1);
        generateNewSoundNoSubtitle(EFXSounds.GIANT_SCYTHE_SWING_5, "giant_scythe_swing_5", 1);
        generateNewSoundNoSubtitle(EFXSounds.GIANT_SCYTHE_SLASH_1, "giant_scythe_slash_1", 1);
        generateNewSoundNoSubtitle(EFXSounds.GIANT_SCYTHE_SLASH_2, "giant_scythe_slash_2", 1);

        // SILENCE is registered the same way as the other entries, with its lowercase name and 1.
        generateNewSoundNoSubtitle(EFXSounds.SILENCE, "silence", 1);
    }
}
