// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.Map;

import net.neoforged.fml.loading.moddiscovery.ModFileInfo;

/** The loaded mods and the files they came from. */
public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModFileInfo> files = new LinkedHashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    public void addMod(ModContainer container, ModFileInfo file) {
        this.files.put(container.getModId(), file);
    }

    public ModFileInfo getModFileById(String modId) {
        return this.files.get(modId);
    }
}
