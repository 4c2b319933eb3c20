// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.registry;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillDataKey;

/** The combat mod's registries. */
public class EpicFightRegistries {
    public static final Registry<Skill> SKILL = BuiltInRegistries.create(Keys.SKILL);
    public static final Registry<SkillDataKey<?>> SKILL_DATA_KEY = BuiltInRegistries.create(Keys.SKILL_DATA_KEY);

    public static class Keys {
        public static final ResourceKey<Registry<Skill>> SKILL = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("epicfight", "skill"));
        public static final ResourceKey<Registry<SkillDataKey<?>>> SKILL_DATA_KEY = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("epicfight", "skill_data_keys"));
    }
}
