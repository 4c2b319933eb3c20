// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.skill.weaponinnate;

import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/** An innate skill whose attack is chosen by a condition on the caster. */
public class ConditionalWeaponInnateSkill extends WeaponInnateSkill {
    protected final AnimationManager.AnimationAccessor<? extends AttackAnimation>[] attackAnimations;
    private final Function<ServerPlayerPatch, Integer> selector;

    public ConditionalWeaponInnateSkill(Builder builder) {
        super(builder);
        this.attackAnimations = builder.animations;
        this.selector = builder.selector;
    }

    public int getAnimationInCondition(ServerPlayerPatch executor) {
        return this.selector.apply(executor);
    }

    public void playSkillAnimation(ServerPlayerPatch executor) {
        executor.playAnimationSynchronized(this.attackAnimations[this.getAnimationInCondition(executor)], 0.0F);
    }

    @Override
    public void executeOnServer(SkillContainer container, CompoundTag args) {
        super.executeOnServer(container, args);
        this.playSkillAnimation(container.getServerExecutor());
    }

    public static class Builder extends WeaponInnateSkill.Builder<Builder> {
        private AnimationManager.AnimationAccessor<? extends AttackAnimation>[] animations;
        private Function<ServerPlayerPatch, Integer> selector = executor -> 0;

        public Builder(Function<Builder, ? extends ConditionalWeaponInnateSkill> constructor) {
            super(constructor);
        }

        @SafeVarargs
        public final Builder setAnimations(AnimationManager.AnimationAccessor<? extends AttackAnimation>... animations) {
            this.animations = animations;
            return this;
        }

        public Builder setSelector(Function<ServerPlayerPatch, Integer> selector) {
            this.selector = selector;
            return this;
        }
    }
}
