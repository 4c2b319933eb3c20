// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.capabilities.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.LivingMotion;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.particle.HitParticleType;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/** A melee weapon: per style its combo, innate skill and living motions. */
public class WeaponCapability extends CapabilityItem {
    private final Function<LivingEntityPatch<?>, Style> styleProvider;
    private final Function<LivingEntityPatch<?>, Boolean> weaponCombinationPredicator;
    private final SoundEvent hitSound;
    private final HitParticleType hitParticle;
    private final SoundEvent swingSound;
    private final boolean canBePlacedOffhand;
    private final float reach;
    private final Map<Style, List<AnimationManager.AnimationAccessor<? extends AttackAnimation>>> autoAttackMotions;
    private final Map<Style, Function<ItemStack, Skill>> innateSkillByStyle;
    private final Skill passiveSkill;
    private final Map<Style, Map<LivingMotion, AnimationManager.AnimationAccessor<? extends StaticAnimation>>> livingMotionModifiers;

    public WeaponCapability(WeaponCapability.Builder builder) {
        super(builder);
        this.styleProvider = builder.styleProvider;
        this.weaponCombinationPredicator = builder.weaponCombinationPredicator;
        this.hitSound = builder.hitSound;
        this.hitParticle = builder.hitParticle;
        this.swingSound = builder.swingSound;
        this.canBePlacedOffhand = builder.canBePlacedOffhand;
        this.reach = builder.reach;
        this.autoAttackMotions = builder.autoAttackMotions;
        this.innateSkillByStyle = builder.innateSkillByStyle;
        this.passiveSkill = builder.passiveSkill;
        this.livingMotionModifiers = builder.livingMotionModifiers;
    }

    public static WeaponCapability.Builder builder() {
        return new WeaponCapability.Builder();
    }

    @Override
    public Style getStyle(LivingEntityPatch<?> entityPatch) {
        return this.styleProvider.apply(entityPatch);
    }

    @Override
    public List<AnimationManager.AnimationAccessor<? extends AttackAnimation>> getAutoAttackMotion(PlayerPatch<?> playerPatch) {
        return this.autoAttackMotions.getOrDefault(this.getStyle(playerPatch), List.of());
    }

    /** The innate skill of the style the player holds the weapon in; null for none. */
    @Override
    public Skill getInnateSkill(PlayerPatch<?> playerPatch, ItemStack itemstack) {
        Function<ItemStack, Skill> innate = this.innateSkillByStyle.get(this.getStyle(playerPatch));
        return innate == null ? null : innate.apply(itemstack);
    }

    @Override
    public Skill getPassiveSkill() {
        return this.passiveSkill;
    }

    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getLivingMotion(Style style, LivingMotion motion) {
        return this.livingMotionModifiers.getOrDefault(style, Map.of()).get(motion);
    }

    public SoundEvent getHitSound() {
        return this.hitSound;
    }

    public HitParticleType getHitParticle() {
        return this.hitParticle;
    }

    public boolean canBePlacedOffhand() {
        return this.canBePlacedOffhand;
    }

    public float getReach() {
        return this.reach;
    }

    public static class Builder extends CapabilityItem.Builder<WeaponCapability.Builder> {
        private Function<LivingEntityPatch<?>, Style> styleProvider = entityPatch -> Styles.ONE_HAND;
        private Function<LivingEntityPatch<?>, Boolean> weaponCombinationPredicator = entityPatch -> false;
        private SoundEvent hitSound;
        private HitParticleType hitParticle;
        private SoundEvent swingSound;
        private boolean canBePlacedOffhand = true;
        private float reach;
        private final Map<Style, List<AnimationManager.AnimationAccessor<? extends AttackAnimation>>> autoAttackMotions = new HashMap<>();
        private final Map<Style, Function<ItemStack, Skill>> innateSkillByStyle = new HashMap<>();
        private Skill passiveSkill;
        private final Map<Style, Map<LivingMotion, AnimationManager.AnimationAccessor<? extends StaticAnimation>>> livingMotionModifiers = new HashMap<>();

        protected Builder() {
            this.category(WeaponCategories.FIST).constructor(WeaponCapability::new);
        }

        public Builder styleProvider(Function<LivingEntityPatch<?>, Style> styleProvider) {
            this.styleProvider = styleProvider;
            return this;
        }

        public Builder weaponCombinationPredicator(Function<LivingEntityPatch<?>, Boolean> predicator) {
            this.weaponCombinationPredicator = predicator;
            return this;
        }

        public Builder hitSound(SoundEvent hitSound) {
            this.hitSound = hitSound;
            return this;
        }

        public Builder hitParticle(HitParticleType hitParticle) {
            this.hitParticle = hitParticle;
            return this;
        }

        public Builder swingSound(SoundEvent swingSound) {
            this.swingSound = swingSound;
            return this;
        }

        public Builder canBePlacedOffhand(boolean canBePlacedOffhand) {
            this.canBePlacedOffhand = canBePlacedOffhand;
            return this;
        }

        public Builder reach(float reach) {
            this.reach = reach;
            return this;
        }

        /** The style's combo: the autos in order, then the dash and the air slash. */
        @SafeVarargs
        public final Builder newStyleCombo(Style style, AnimationManager.AnimationAccessor<? extends AttackAnimation>... motions) {
            this.autoAttackMotions.put(style, new ArrayList<>(List.of(motions)));
            return this;
        }

        public Builder innateSkill(Style style, Function<ItemStack, Skill> innateSkill) {
            this.innateSkillByStyle.put(style, innateSkill);
            return this;
        }

        public Builder passiveSkill(Skill passiveSkill) {
            this.passiveSkill = passiveSkill;
            return this;
        }

        public Builder livingMotionModifier(Style style, LivingMotion motion, AnimationManager.AnimationAccessor<? extends StaticAnimation> animation) {
            this.livingMotionModifiers.computeIfAbsent(style, s -> new HashMap<>()).put(motion, animation);
            return this;
        }
    }
}
