// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Draws the GUI; what it would draw is recorded. */
public class GuiGraphics {
    public final List<DrawnText> drawnTexts = new ArrayList<>();

    public int drawString(Font font, String text, float x, float y, int color, boolean dropShadow) {
        this.drawnTexts.add(new DrawnText(text, x, y, color, dropShadow));
        return (int) x + font.width(text);
    }

    public record DrawnText(String text, float x, float y, int color, boolean dropShadow) {
    }
}
