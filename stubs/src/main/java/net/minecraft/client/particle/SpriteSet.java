// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/** The images of an animated particle. */
public interface SpriteSet {
    /** The image for that point of the particle's life. */
    TextureAtlasSprite get(int age, int lifetime);

    int size();
}
