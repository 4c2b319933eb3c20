// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.network.chat;

/** Text shown to the player; a translatable one is shown through its language key. */
public interface Component {
    String getString();

    static Component translatable(String key) {
        return new Translatable(key);
    }

    record Translatable(String key) implements Component {
        @Override
        public String getString() {
            // The key, untranslated, unlike the game.
            return this.key;
        }
    }
}
