// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
