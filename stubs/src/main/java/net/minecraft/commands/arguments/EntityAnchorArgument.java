// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.commands.arguments;

public class EntityAnchorArgument {
    public enum Anchor {
        FEET, EYES
    }
}
