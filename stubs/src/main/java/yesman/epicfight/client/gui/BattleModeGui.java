// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.client.gui;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlots;

/** The skill bar shown in battle mode. */
public class BattleModeGui {
    private final Font font = new Font();

    public Font getFont() {
        return this.font;
    }

    /** Draws the weapon innate skill's slot at the bottom right: the skill adds what it shows. */
    public void renderGui(LocalPlayerPatch playerPatch, GuiGraphics guiGraphics, float partialTick) {
        SkillContainer container = playerPatch.getSkill(SkillSlots.WEAPON_INNATE);
        if (container.hasSkill() && container.getSkill().shouldDraw(container)) {
            // Fixed at 400, 200 in this stub; Epic Fight places the slot from the scaled screen
            // size.
            container.getSkill().drawOnGui(this, container, guiGraphics, 400.0F, 200.0F, partialTick);
        }
    }
}
