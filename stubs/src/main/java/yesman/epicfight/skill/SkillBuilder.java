// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.skill;

import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;

/** Collects what a skill is made of; B is the builder's own type, returned by each setter. */
public class SkillBuilder<B> {
    protected final Function<B, ? extends Skill> constructor;
    protected ResourceLocation registryName;
    protected SkillCategory category;
    protected Skill.ActivateType activateType = Skill.ActivateType.ONE_SHOT;
    protected Skill.Resource resource = Skill.Resource.NONE;

    public SkillBuilder(Function<B, ? extends Skill> constructor) {
        this.constructor = constructor;
    }

    @SuppressWarnings("unchecked")
    public B setRegistryName(ResourceLocation registryName) {
        this.registryName = registryName;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B setCategory(SkillCategory category) {
        this.category = category;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B setActivateType(Skill.ActivateType activateType) {
        this.activateType = activateType;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B setResource(Skill.Resource resource) {
        this.resource = resource;
        return (B) this;
    }
}
