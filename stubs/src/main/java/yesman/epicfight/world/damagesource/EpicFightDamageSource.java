// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.damagesource;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

/** Damage from the combat mod: the animation that dealt it, its stun, impact and extra tags. */
public class EpicFightDamageSource extends DamageSource {
    private final Set<TagKey<DamageType>> runtimeTags = new HashSet<>();
    private AssetAccessor<? extends StaticAnimation> animation;
    private Vec3 initialPosition;
    private StunType stunType = StunType.SHORT;
    private float baseImpact;

    public EpicFightDamageSource(Holder<DamageType> type, Entity causingEntity) {
        super(type, causingEntity);
    }

    /** The animation that dealt the damage; null for none. */
    public AssetAccessor<? extends StaticAnimation> getAnimation() {
        return this.animation;
    }

    public EpicFightDamageSource setAnimation(AssetAccessor<? extends StaticAnimation> animation) {
        this.animation = animation;
        return this;
    }

    public EpicFightDamageSource setInitialPosition(Vec3 initialPosition) {
        this.initialPosition = initialPosition;
        return this;
    }

    public StunType getStunType() {
        return this.stunType;
    }

    public EpicFightDamageSource setStunType(StunType stunType) {
        this.stunType = stunType;
        return this;
    }

    public EpicFightDamageSource setBaseImpact(float baseImpact) {
        this.baseImpact = baseImpact;
        return this;
    }

    public EpicFightDamageSource addRuntimeTag(TagKey<DamageType> tag) {
        this.runtimeTags.add(tag);
        return this;
    }

    @Override
    public boolean is(TagKey<DamageType> tag) {
        return this.runtimeTags.contains(tag) || super.is(tag);
    }
}
