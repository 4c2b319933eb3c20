// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/** One image of a texture atlas. */
public record TextureAtlasSprite(ResourceLocation contents) {
}
