// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.skill.weaponinnate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;

/** A weapon's own skill, cast with weapon charge; its attack phases may carry properties. */
public class WeaponInnateSkill extends Skill {
    protected final List<Map<AnimationProperty.AttackPhaseProperty<?>, Object>> properties;

    public WeaponInnateSkill(WeaponInnateSkill.Builder<?> builder) {
        super(builder);
        this.properties = List.copyOf(builder.properties);
    }

    public List<Map<AnimationProperty.AttackPhaseProperty<?>, Object>> getProperties() {
        return this.properties;
    }

    public static class Builder<B> extends SkillBuilder<B> {
        protected final List<Map<AnimationProperty.AttackPhaseProperty<?>, Object>> properties = new ArrayList<>();

        protected Builder(Function<B, ? extends Skill> constructor) {
            super(constructor);
        }

        @SuppressWarnings("unchecked")
        public <T> B addProperty(AnimationProperty.AttackPhaseProperty<T> property, T value) {
            if (this.properties.isEmpty()) this.properties.add(new HashMap<>());
            this.properties.get(this.properties.size() - 1).put(property, value);
            return (B) this;
        }
    }
}
