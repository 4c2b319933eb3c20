// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.core.component;

/** The type of one piece of item data, e.g. its durability or its custom data. */
public final class DataComponentType<T> {
    private final String name;

    public DataComponentType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "minecraft:" + this.name;
    }
}
