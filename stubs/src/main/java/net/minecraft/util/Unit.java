// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.util;

public enum Unit {
    INSTANCE
}
