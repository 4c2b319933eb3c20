// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.capabilities.item;

import java.util.HashMap;
import java.util.Map;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.LivingMotion;
import yesman.epicfight.api.animation.types.StaticAnimation;

/** A weapon that shoots: how the view zooms and the motions while holding it. */
public class RangedWeaponCapability extends CapabilityItem {
    private final ZoomInType zoomInType;
    private final Map<LivingMotion, AnimationManager.AnimationAccessor<? extends StaticAnimation>> rangeAnimationModifiers;

    public RangedWeaponCapability(RangedWeaponCapability.Builder builder) {
        super(builder);
        this.zoomInType = builder.zoomInType;
        this.rangeAnimationModifiers = builder.animationModifiers;
    }

    public static RangedWeaponCapability.Builder builder() {
        return new RangedWeaponCapability.Builder();
    }

    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getLivingMotion(LivingMotion motion) {
        return this.rangeAnimationModifiers.get(motion);
    }

    public static class Builder extends CapabilityItem.Builder<RangedWeaponCapability.Builder> {
        private ZoomInType zoomInType = ZoomInType.NONE;
        private final Map<LivingMotion, AnimationManager.AnimationAccessor<? extends StaticAnimation>> animationModifiers = new HashMap<>();

        protected Builder() {
            this.category(WeaponCategories.RANGED).constructor(RangedWeaponCapability::new);
        }

        public Builder zoomInType(ZoomInType zoomInType) {
            this.zoomInType = zoomInType;
            return this;
        }

        public Builder addAnimationsModifier(LivingMotion motion, AnimationManager.AnimationAccessor<? extends StaticAnimation> animation) {
            this.animationModifiers.put(motion, animation);
            return this;
        }
    }
}
