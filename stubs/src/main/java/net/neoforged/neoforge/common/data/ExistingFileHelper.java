// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.neoforged.neoforge.common.data;

/** What data generation knows exists; here the generated files are not checked against assets. */
public class ExistingFileHelper {
}
