// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.packs.repository.Pack;

/** A pack whose files lie under a folder (or a folder inside a jar). */
public class PathPackResources implements PackResources {
    private final PackLocationInfo location;
    private final Path root;

    public PathPackResources(PackLocationInfo location, Path root) {
        this.location = location;
        this.root = root;
    }

    @Override
    public InputStream getRootResource(String fileName) throws IOException {
        Path file = this.root.resolve(fileName);
        return Files.isRegularFile(file) ? Files.newInputStream(file) : null;
    }

    @Override
    public PackLocationInfo location() {
        return this.location;
    }

    public Path getRoot() {
        return this.root;
    }

    public record PathResourcesSupplier(Path content) implements Pack.ResourcesSupplier {
        @Override
        public PackResources openPrimary(PackLocationInfo location) {
            return new PathPackResources(location, this.content);
        }
    }
}
