// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.neoforged.fml.loading.moddiscovery;

import java.nio.file.Path;

/** A mod's files: a folder or the root of a jar. */
public class ModFile {
    private final Path root;

    public ModFile(Path root) {
        this.root = root;
    }

    public Path getRoot() {
        return this.root;
    }

    public Path findResource(String... path) {
        return this.root.resolve(String.join("/", path));
    }
}
