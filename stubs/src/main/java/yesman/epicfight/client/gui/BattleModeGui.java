// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.client.gui;

import net.minecraft.client.gui.Font;

/** The skill bar shown in battle mode. */
public class BattleModeGui {
    private final Font font = new Font();

    public Font getFont() {
        return this.font;
    }
}
