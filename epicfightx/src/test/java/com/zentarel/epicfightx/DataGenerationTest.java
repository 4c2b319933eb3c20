/*
 * Runs data generation into a temporary folder and reads back its JSON. The English and Chinese
 * language files must hold the same keys. sounds.json must hold 37 sound events with their file
 * lists and 9 subtitles, each of them a key in the English file.
 */
package com.zentarel.epicfightx;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

/** J30, J31: data generation writes the language files and sounds.json. */
class DataGenerationTest {
    @Test
    void writesBothLanguagesWithTheSameKeysAndTheSoundDefinitions() throws IOException {
        Path folder = Files.createTempDirectory("datagen");
        // Output lands under assets/epicfightx of the given folder.
        Players.LAUNCHER.runDataGeneration(folder);
        Path assets = folder.resolve("assets/epicfightx");

        JsonObject english = read(assets.resolve("lang/en_us.json"));
        assertEquals(english.keySet(), read(assets.resolve("lang/zh_cn.json")).keySet());
        assertEquals("Combat Mastery II: Speed Boost", english.get("effect.epicfightx.efx_speed").getAsString());
        assertEquals("Bleeding", english.get("subtitles.epicfightx.sound.bloody_hit_1").getAsString());

        JsonObject sounds = read(assets.resolve("sounds.json"));
        assertEquals(37, sounds.size());
        assertEquals(List.of("epicfightx:drain_damage_hit_1", "epicfightx:drain_damage_hit_2", "epicfightx:drain_damage_hit_3"),
                files(sounds, "drain_damage_hit"));
        assertEquals(List.of("epicfightx:extra_cut_1", "epicfightx:extra_cut_2"), files(sounds, "extra_cut"));
        assertEquals(List.of("epicfightx:silence"), files(sounds, "silence"));
        // Maps each event that has a subtitle to its subtitle key; events without one are skipped.
        Map<String, String> subtitles = sounds.entrySet().stream().filter(entry -> entry.getValue().getAsJsonObject().has("subtitle"))
                .collect(Collectors.toMap(Map.Entry::getKey, entry -> entry.getValue().getAsJsonObject().get("subtitle").getAsString()));
        assertEquals(9, subtitles.size());
        // A subtitle key missing from en_us.json fails here, and the assertion names the key.
        subtitles.values().forEach(key -> assertEquals(true, english.has(key), key));
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    private static List<String> files(JsonObject sounds, String name) {
        // Events are keyed sound.epicfightx. plus the name, so extra_cut becomes
        // sound.epicfightx.extra_cut.
        JsonArray files = sounds.getAsJsonObject("sound.epicfightx." + name).getAsJsonArray("sounds");
        return files.asList().stream().map(file -> file.getAsString()).toList();
    }
}
