package com.zentarel.epicfightx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J05: config/epicfightx.toml, read by hand once per key. */
class ConfigTest {
    private static final Path FILE = Path.of("config", "epicfightx.toml");

    /** Each case starts from an unread config, as a fresh start would. */
    private static void forget() throws ReflectiveOperationException {
        Field overwrite = EFXConfig.class.getDeclaredField("overwriteCache");
        overwrite.setAccessible(true);
        overwrite.set(null, null);
        for (EFXConfig.BooleanValue value : new EFXConfig.BooleanValue[] {EFXConfig.REPLACE_PLAYER_STUNANIMATION, EFXConfig.ENABLE_ANIMATION_PLAYSPEED_LOCK}) {
            Field cache = EFXConfig.BooleanValue.class.getDeclaredField("cache");
            cache.setAccessible(true);
            cache.set(value, null);
        }
    }

    @AfterEach
    void restore() throws Exception {
        Files.deleteIfExists(FILE);
        forget();
    }

    @Test
    void aMissingFileIsWrittenWithAllKeysTrue() throws Exception {
        Files.deleteIfExists(FILE);
        forget();
        assertTrue(EFXConfig.overwrite());
        String written = Files.readString(FILE);
        assertTrue(written.contains("overwrite = true\n"));
        assertTrue(written.contains("replace_player_stunanimation = true\n"));
        assertTrue(written.contains("enable_animation_playspeed_lock = true\n"));
        assertTrue(EFXConfig.REPLACE_PLAYER_STUNANIMATION.get());
    }

    @Test
    void exactLinesDecideAndAnythingElseReadsTrue() throws Exception {
        write("overwrite = false\nreplace_player_stunanimation=false\nenable_animation_playspeed_lock = false\n");
        assertFalse(EFXConfig.overwrite());
        assertTrue(EFXConfig.REPLACE_PLAYER_STUNANIMATION.get());
        assertFalse(EFXConfig.ENABLE_ANIMATION_PLAYSPEED_LOCK.get());

        write("overwrite = FALSE\n# enable_animation_playspeed_lock = false\n");
        assertTrue(EFXConfig.overwrite());
        assertTrue(EFXConfig.ENABLE_ANIMATION_PLAYSPEED_LOCK.get());
    }

    @Test
    void theValueIsReadOncePerRun() throws Exception {
        write("overwrite = false\n");
        assertFalse(EFXConfig.overwrite());
        Files.writeString(FILE, "overwrite = true\n");
        assertEquals(false, EFXConfig.overwrite());
    }

    private static void write(String content) throws IOException, ReflectiveOperationException {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, content);
        forget();
    }
}
