// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.skill.weaponinnate;

import java.util.List;
import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/** An innate skill that plays its attacks one after another. */
public class SimpleWeaponInnateSkill extends WeaponInnateSkill {
    private final List<AnimationManager.AnimationAccessor<? extends AttackAnimation>> animations;

    public SimpleWeaponInnateSkill(Builder builder) {
        super(builder);
        this.animations = builder.animations;
    }

    public static Builder createSimpleWeaponInnateBuilder() {
        return new Builder(SimpleWeaponInnateSkill::new).setCategory(SkillCategories.WEAPON_INNATE).setResource(Resource.WEAPON_CHARGE);
    }

    @Override
    public void executeOnServer(SkillContainer container, CompoundTag args) {
        super.executeOnServer(container, args);
        if (!this.animations.isEmpty()) {
            container.getServerExecutor().playAnimationSynchronized(this.animations.get(0), 0.0F);
            PlayerPatch<?> client = container.getExecutor().getTwin();
            for (AnimationManager.AnimationAccessor<? extends AttackAnimation> next : this.animations.subList(1, this.animations.size())) {
                container.getExecutor().getAnimator().queueAnimation(next);
                if (client != null) client.getAnimator().queueAnimation(next);
            }
        }
    }

    public static class Builder extends WeaponInnateSkill.Builder<Builder> {
        private List<AnimationManager.AnimationAccessor<? extends AttackAnimation>> animations = List.of();

        public Builder(Function<Builder, ? extends SimpleWeaponInnateSkill> constructor) {
            super(constructor);
        }

        @SafeVarargs
        public final Builder setAnimations(AnimationManager.AnimationAccessor<? extends AttackAnimation>... animations) {
            this.animations = List.of(animations);
            return this;
        }
    }
}
