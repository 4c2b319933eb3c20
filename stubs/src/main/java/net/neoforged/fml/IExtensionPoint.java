// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.neoforged.fml;

/** Something a mod hands to other mods through its container. */
public interface IExtensionPoint {
}
