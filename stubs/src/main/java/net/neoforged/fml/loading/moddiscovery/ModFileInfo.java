// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.neoforged.fml.loading.moddiscovery;

import java.util.List;

/** What the mod file's META-INF/neoforge.mods.toml declares. */
public record ModFileInfo(ModFile getFile, String modId, List<String> mixinConfigs) {
}
