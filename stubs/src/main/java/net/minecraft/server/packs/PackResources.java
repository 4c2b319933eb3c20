// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;

/** The files of a pack. */
public interface PackResources {
    /** A file at the pack's root, or null when it is absent. */
    InputStream getRootResource(String fileName) throws IOException;

    PackLocationInfo location();
}
