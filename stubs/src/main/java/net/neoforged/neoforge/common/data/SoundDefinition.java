// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.neoforged.neoforge.common.data;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

/** A sound event's entry in sounds.json: its sound files and subtitle. */
public class SoundDefinition {
    private final List<Sound> sounds = new ArrayList<>();
    private String subtitle;

    public static SoundDefinition definition() {
        return new SoundDefinition();
    }

    public SoundDefinition with(Sound... sounds) {
        this.sounds.addAll(List.of(sounds));
        return this;
    }

    public SoundDefinition subtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    JsonObject serialize() {
        JsonObject json = new JsonObject();
        if (this.subtitle != null) json.addProperty("subtitle", this.subtitle);
        JsonArray files = new JsonArray();
        this.sounds.forEach(sound -> files.add(sound.name().toString()));
        json.add("sounds", files);
        return json;
    }

    public record Sound(ResourceLocation name) {
        public static Sound sound(ResourceLocation name) {
            return new Sound(name);
        }
    }
}
