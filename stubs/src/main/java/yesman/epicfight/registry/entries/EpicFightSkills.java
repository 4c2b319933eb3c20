// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.registry.entries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DeferredHolder;

import yesman.epicfight.registry.EpicFightRegistries;
import yesman.epicfight.skill.BasicAttack;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.skill.weaponinnate.EverlastingAllegiance;
import yesman.epicfight.skill.weaponinnate.WeaponInnateSkill;

/** The combat mod's own skills, built before its add-ons build theirs. */
public class EpicFightSkills {
    public static final DeferredHolder<Skill, Skill> BASIC_ATTACK = holder("basic_attack");
    public static final DeferredHolder<Skill, Skill> STEP = holder("step");
    public static final DeferredHolder<Skill, Skill> ROLL = holder("roll");
    public static final DeferredHolder<Skill, Skill> EVERLASTING_ALLEGIANCE = holder("everlasting_allegiance");

    private static DeferredHolder<Skill, Skill> holder(String path) {
        return DeferredHolder.create(ResourceKey.create(EpicFightRegistries.Keys.SKILL, ResourceLocation.fromNamespaceAndPath("epicfight", path)));
    }

    public static void build() {
        register(BASIC_ATTACK, new BasicAttack(builder(new SkillBuilder<SkillBuilder<?>>(BasicAttack::new), BASIC_ATTACK, SkillCategories.BASIC_ATTACK, Skill.Resource.NONE)));
        register(STEP, new Skill(builder(new SkillBuilder<SkillBuilder<?>>(Skill::new), STEP, SkillCategories.DODGE, Skill.Resource.STAMINA)));
        register(ROLL, new Skill(builder(new SkillBuilder<SkillBuilder<?>>(Skill::new), ROLL, SkillCategories.DODGE, Skill.Resource.STAMINA)));
        register(EVERLASTING_ALLEGIANCE, new EverlastingAllegiance(builder(new WeaponInnateSkill.Builder<WeaponInnateSkill.Builder<?>>(EverlastingAllegiance::new) {
        }, EVERLASTING_ALLEGIANCE, SkillCategories.WEAPON_INNATE, Skill.Resource.WEAPON_CHARGE)));
    }

    private static <B extends SkillBuilder<?>> B builder(B builder, DeferredHolder<Skill, Skill> holder, SkillCategories category, Skill.Resource resource) {
        builder.setRegistryName(holder.getId());
        builder.setCategory(category);
        builder.setResource(resource);
        return builder;
    }

    private static void register(DeferredHolder<Skill, Skill> holder, Skill skill) {
        Registry.register(EpicFightRegistries.SKILL, holder.getId(), skill);
    }
}
