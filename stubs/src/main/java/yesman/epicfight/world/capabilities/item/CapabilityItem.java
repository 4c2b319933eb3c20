// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.capabilities.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.mojang.datafixers.util.Pair;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/** What the combat mod knows of an item: its weapon category and what holding it gives. */
public class CapabilityItem {
    public static final CapabilityItem EMPTY = new CapabilityItem(CapabilityItem.builder());

    protected final WeaponCategory weaponCategory;
    protected final Collider weaponCollider;
    protected final Map<Style, List<Pair<Attribute, AttributeModifier>>> attributeMap;

    protected CapabilityItem(CapabilityItem.Builder<?> builder) {
        this.weaponCategory = builder.category;
        this.weaponCollider = builder.collider;
        this.attributeMap = builder.attributeMap;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static CapabilityItem.Builder<?> builder() {
        return new Builder();
    }

    /** A non-weapon's attacks: the bare-handed combo. */
    public static List<AnimationManager.AnimationAccessor<? extends AttackAnimation>> getBasicAutoAttackMotions() {
        return List.of(Animations.FIST_AUTO1, Animations.FIST_AUTO2, Animations.FIST_AUTO3, Animations.FIST_DASH);
    }

    public List<AnimationManager.AnimationAccessor<? extends AttackAnimation>> getAutoAttackMotion(PlayerPatch<?> playerPatch) {
        return getBasicAutoAttackMotions();
    }

    public WeaponCategory getWeaponCategory() {
        return this.weaponCategory;
    }

    public Style getStyle(LivingEntityPatch<?> entityPatch) {
        return Styles.ONE_HAND;
    }

    public Skill getInnateSkill(PlayerPatch<?> playerPatch, ItemStack itemstack) {
        return null;
    }

    public Skill getPassiveSkill() {
        return null;
    }

    public Collider getWeaponCollider() {
        return this.weaponCollider;
    }

    /** The attributes holding the item gives in the style. */
    public List<Pair<Attribute, AttributeModifier>> getStyleAttributes(Style style) {
        return this.attributeMap.getOrDefault(style, List.of());
    }

    public enum Styles implements Style {
        COMMON(true), ONE_HAND(true), TWO_HAND(false), MOUNT(true), SHEATH(false), OCHS(false);

        private final boolean canUseOffhand;
        private final int id;

        Styles(boolean canUseOffhand) {
            this.id = Style.ENUM_MANAGER.assign(this);
            this.canUseOffhand = canUseOffhand;
        }

        @Override
        public int universalOrdinal() {
            return this.id;
        }

        @Override
        public boolean canUseOffhand() {
            return this.canUseOffhand;
        }
    }

    public enum WeaponCategories implements WeaponCategory {
        NOT_WEAPON, AXE, FIST, GREATSWORD, HOE, PICKAXE, SHOVEL, SWORD, UCHIGATANA, SPEAR, TACHI, TRIDENT, LONGSWORD, DAGGER, SHIELD, RANGED
    }

    public enum ZoomInType {
        NONE, ALWAYS, USE_TICK, AIMING
    }

    /** B is the builder's own type, returned by each setter. */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B>> {
        private Function<? super B, ? extends CapabilityItem> constructor = CapabilityItem::new;
        protected WeaponCategory category = WeaponCategories.NOT_WEAPON;
        protected Collider collider;
        protected final Map<Style, List<Pair<Attribute, AttributeModifier>>> attributeMap = new HashMap<>();

        public B category(WeaponCategory category) {
            this.category = category;
            return (B) this;
        }

        public B constructor(Function<? super B, ? extends CapabilityItem> constructor) {
            this.constructor = constructor;
            return (B) this;
        }

        public B collider(Collider collider) {
            this.collider = collider;
            return (B) this;
        }

        public B addStyleAttibutes(Style style, Pair<Attribute, AttributeModifier> attributePair) {
            this.attributeMap.computeIfAbsent(style, s -> new ArrayList<>()).add(attributePair);
            return (B) this;
        }

        public CapabilityItem build() {
            return this.constructor.apply((B) this);
        }
    }
}
