// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.server.packs.repository;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;

/** A resource or data pack: where it is, its pack.mcmeta description and where it goes in the list. */
public class Pack {
    private final PackLocationInfo location;
    private final ResourcesSupplier resources;
    private final String description;
    private final int packFormat;
    private final PackType type;
    private final PackSelectionConfig selectionConfig;

    private Pack(PackLocationInfo location, ResourcesSupplier resources, String description, int packFormat, PackType type, PackSelectionConfig selectionConfig) {
        this.location = location;
        this.resources = resources;
        this.description = description;
        this.packFormat = packFormat;
        this.type = type;
        this.selectionConfig = selectionConfig;
    }

    /** Reads pack.mcmeta; a pack without a readable one is not created (null). */
    public static Pack readMetaAndCreate(PackLocationInfo location, ResourcesSupplier resources, PackType type, PackSelectionConfig selectionConfig) {
        PackResources packResources = resources.openPrimary(location);
        try (InputStream in = packResources.getRootResource("pack.mcmeta")) {
            if (in == null) {
                LogUtils.getLogger().warn("Missing metadata in pack {}", location.id());
                return null;
            }
            JsonObject pack = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("pack");
            // Reads the description only as a plain string, so a text-component object there
            // throws and the pack is dropped; the game parses it as a component.
            return new Pack(location, resources, pack.get("description").getAsString(), pack.get("pack_format").getAsInt(), type, selectionConfig);
        } catch (IOException | RuntimeException e) {
            LogUtils.getLogger().warn("Failed to read metadata of pack {}: {}", location.id(), e.toString());
            return null;
        }
    }

    public PackLocationInfo location() {
        return this.location;
    }

    public String getId() {
        return this.location.id();
    }

    public Component getTitle() {
        return this.location.title();
    }

    public PackSource getPackSource() {
        return this.location.source();
    }

    public int getPackFormat() {
        return this.packFormat;
    }

    public PackType getType() {
        return this.type;
    }

    public boolean isRequired() {
        return this.selectionConfig.required();
    }

    public Position getDefaultPosition() {
        return this.selectionConfig.defaultPosition();
    }

    public PackResources open() {
        return this.resources.openPrimary(this.location);
    }

    public interface ResourcesSupplier {
        PackResources openPrimary(PackLocationInfo location);
    }

    public enum Position {
        TOP, BOTTOM
    }
}
