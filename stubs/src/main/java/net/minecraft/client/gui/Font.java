// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.client.gui;

/** The game's font: 6 pixels per character. */
public class Font {
    public int width(String text) {
        // Each character is a fixed 6 wide here, whereas the game's glyph widths vary.
        return text.length() * 6;
    }
}
