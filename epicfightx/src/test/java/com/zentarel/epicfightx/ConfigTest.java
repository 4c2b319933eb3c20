/*
 * Checks how EFXConfig reads config/epicfightx.toml: a missing file is written with every key
 * true, only an exact key = false line turns a key off, and a value once read stays for the run.
 * restore deletes the file after each test.
 */
package com.zentarel.epicfightx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J05: config/epicfightx.toml, read by hand once per key. */
class ConfigTest {
    @AfterEach
    void restore() throws Exception {
        TestConfig.delete();
    }

    @Test
    void aMissingFileIsWrittenWithAllKeysTrue() throws Exception {
        TestConfig.delete();
        // On a missing file, overwrite() creates it and returns true.
        assertTrue(EFXConfig.overwrite());
        String written = Files.readString(TestConfig.FILE);
        assertTrue(written.contains("overwrite = true\n"));
        assertTrue(written.contains("replace_player_stunanimation = true\n"));
        assertTrue(written.contains("enable_animation_playspeed_lock = true\n"));
        assertTrue(EFXConfig.REPLACE_PLAYER_STUNANIMATION.get());
    }

    @Test
    void exactLinesDecideAndAnythingElseReadsTrue() throws Exception {
        TestConfig.write("overwrite = false\nreplace_player_stunanimation=false\nenable_animation_playspeed_lock = false\n");
        assertFalse(EFXConfig.overwrite());
        // No spaces around the equals sign, so the line does not match and the key reads true.
        assertTrue(EFXConfig.REPLACE_PLAYER_STUNANIMATION.get());
        assertFalse(EFXConfig.ENABLE_ANIMATION_PLAYSPEED_LOCK.get());

        TestConfig.write("overwrite = FALSE\n# enable_animation_playspeed_lock = false\n");
        // An upper-case FALSE and a commented-out line both fall back to true.
        assertTrue(EFXConfig.overwrite());
        assertTrue(EFXConfig.ENABLE_ANIMATION_PLAYSPEED_LOCK.get());
    }

    @Test
    void theValueIsReadOncePerRun() throws Exception {
        TestConfig.write("overwrite = false\n");
        assertFalse(EFXConfig.overwrite());
        Files.writeString(TestConfig.FILE, "overwrite = true\n");
        // Rewriting the file directly after the first read leaves the result false.
        assertEquals(false, EFXConfig.overwrite());
    }
}
