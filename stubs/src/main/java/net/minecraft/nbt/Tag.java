// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.nbt;

/** A value in a named-binary-tag tree. */
public interface Tag {
    int TAG_BYTE = 1;
    int TAG_INT = 3;
    int TAG_FLOAT = 5;
    int TAG_STRING = 8;
    int TAG_LIST = 9;
    int TAG_COMPOUND = 10;

    byte getId();

    Tag copy();
}
