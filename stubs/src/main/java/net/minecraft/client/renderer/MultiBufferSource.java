// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

/** Where draws go; the buffer source records them instead of drawing. */
public interface MultiBufferSource {
    class BufferSource implements MultiBufferSource {
        public final List<Object> drawn = new ArrayList<>();
    }
}
