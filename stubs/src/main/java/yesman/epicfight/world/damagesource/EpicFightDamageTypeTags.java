// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;

public class EpicFightDamageTypeTags {
    public static final TagKey<DamageType> FINISHER = TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath("epicfight", "finisher"));
}
