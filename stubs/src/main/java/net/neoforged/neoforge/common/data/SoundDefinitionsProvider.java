// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.neoforged.neoforge.common.data;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonObject;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/** Writes assets/<modid>/sounds.json: an entry per sound event of the mod, added once each. */
public abstract class SoundDefinitionsProvider implements DataProvider {
    private final PackOutput output;
    private final String modId;
    private final Map<String, SoundDefinition> sounds = new LinkedHashMap<>();

    /**
     * The helper is dropped, so sound files named in a definition are never checked to exist,
     * whereas NeoForge's provider checks each one against it before writing.
     */
    protected SoundDefinitionsProvider(PackOutput output, String modId, ExistingFileHelper helper) {
        this.output = output;
        this.modId = modId;
    }

    public abstract void registerSounds();

    protected static SoundDefinition definition() {
        return SoundDefinition.definition();
    }

    protected static SoundDefinition.Sound sound(String name) {
        return SoundDefinition.Sound.sound(ResourceLocation.parse(name));
    }

    protected void add(SoundEvent soundEvent, SoundDefinition definition) {
        ResourceLocation id = soundEvent.getLocation();
        if (!id.getNamespace().equals(this.modId)) {
            throw new IllegalArgumentException(id + " is not a sound of " + this.modId);
        }
        if (this.sounds.put(id.getPath(), definition) != null) {
            throw new IllegalStateException("Sound event " + id + " is defined twice");
        }
    }

    @Override
    public void run() throws IOException {
        this.registerSounds();
        JsonObject json = new JsonObject();
        this.sounds.forEach((path, definition) -> json.add(path, definition.serialize()));
        DataProvider.saveStable(json, this.output.getOutputFolder().resolve("assets/" + this.modId + "/sounds.json"));
    }

    @Override
    public String getName() {
        return "Sound definitions";
    }
}
