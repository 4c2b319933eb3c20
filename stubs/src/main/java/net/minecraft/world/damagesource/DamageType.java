// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;

/** A kind of damage with the tags it carries. */
public record DamageType(String msgId, Set<TagKey<DamageType>> tags) {
}
