// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.main;

import java.util.function.Supplier;

import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.fml.IExtensionPoint;

/** What an add-on tells the combat mod: the creative tab its items belong to. */
public record EpicFightExtensions(Supplier<CreativeModeTab> skillBookCreativeTab) implements IExtensionPoint {
}
