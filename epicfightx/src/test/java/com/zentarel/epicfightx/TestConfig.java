package com.zentarel.epicfightx;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

/** Writes config/epicfightx.toml and makes the mod read it again, as a restart would. */
final class TestConfig {
    static final Path FILE = Path.of("config", "epicfightx.toml");

    private TestConfig() {
    }

    static void write(String content) throws IOException {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, content);
        forget();
    }

    static void delete() throws IOException {
        Files.deleteIfExists(FILE);
        forget();
    }

    /**
     * Clears the cached values so the next read loads the file. Fields are found by name, so
     * renaming them fails only at run time.
     */
    static void forget() {
        try {
            Field overwrite = EFXConfig.class.getDeclaredField("overwriteCache");
            overwrite.setAccessible(true);
            overwrite.set(null, null);
            Field cache = EFXConfig.BooleanValue.class.getDeclaredField("cache");
            cache.setAccessible(true);
            // A cached value left out here keeps its old setting.
            cache.set(EFXConfig.REPLACE_PLAYER_STUNANIMATION, null);
            cache.set(EFXConfig.ENABLE_ANIMATION_PLAYSPEED_LOCK, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
