// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.capabilities.entitypatch.player;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.registry.entries.EpicFightSkills;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.damagesource.StunType;

/**
 * The combat mod's state for a player: skill slots, stamina and the battle mode. The weapon slots
 * follow the held items: when either hand's item changes, the innate and passive skills of the
 * main-hand weapon are equipped.
 */
public abstract class PlayerPatch<T extends Player> extends LivingEntityPatch<T> {
    private final Map<SkillSlot, SkillContainer> skillContainers = new LinkedHashMap<>();
    private float stamina = 15.0F;
    private int lastActionTick;
    private boolean epicFightMode = true;
    private ItemStack lastMainHand;
    private ItemStack lastOffHand;

    protected PlayerPatch(T original) {
        super(original);
        for (SkillSlots slot : SkillSlots.values()) {
            this.skillContainers.put(slot, new SkillContainer(this, slot));
        }
    }

    /** The server equips the basic attack; the client takes every skill its server twin has. */
    @Override
    public void onJoinWorld() {
        super.onJoinWorld();
        PlayerPatch<?> twin = this.getTwin();
        if (this.isLogicalClient() && twin != null) {
            twin.skillContainers.forEach((slot, container) -> this.getSkill(slot).setSkill(container.getSkill()));
        } else if (!this.isLogicalClient()) {
            this.getSkill(SkillSlots.BASIC_ATTACK).setSkill(EpicFightSkills.BASIC_ATTACK.get());
        }
        this.updateHeldItemSkills();
    }

    @Override
    public void initAnimator(Animator animator) {
        super.initAnimator(animator);
        animator.addLivingAnimation(LivingMotions.IDLE, Animations.BIPED_IDLE);
        animator.addLivingAnimation(LivingMotions.WALK, Animations.BIPED_WALK);
        animator.addLivingAnimation(LivingMotions.RUN, Animations.BIPED_RUN);
        animator.addLivingAnimation(LivingMotions.SNEAK, Animations.BIPED_SNEAK);
        animator.addLivingAnimation(LivingMotions.SWIM, Animations.BIPED_SWIM);
        animator.addLivingAnimation(LivingMotions.FLOAT, Animations.BIPED_FLOAT);
        animator.addLivingAnimation(LivingMotions.KNEEL, Animations.BIPED_KNEEL);
        animator.addLivingAnimation(LivingMotions.FALL, Animations.BIPED_FALL);
        animator.addLivingAnimation(LivingMotions.MOUNT, Animations.BIPED_MOUNT);
        animator.addLivingAnimation(LivingMotions.SIT, Animations.BIPED_SIT);
        animator.addLivingAnimation(LivingMotions.FLY, Animations.BIPED_FLYING);
        animator.addLivingAnimation(LivingMotions.JUMP, Animations.BIPED_JUMP);
        animator.addLivingAnimation(LivingMotions.CLIMB, Animations.BIPED_CLIMBING);
        animator.addLivingAnimation(LivingMotions.SLEEP, Animations.BIPED_SLEEPING);
        animator.addLivingAnimation(LivingMotions.CREATIVE_FLY, Animations.BIPED_CREATIVE_FLYING);
        animator.addLivingAnimation(LivingMotions.CREATIVE_IDLE, Animations.BIPED_CREATIVE_IDLE);
        animator.addLivingAnimation(LivingMotions.DIGGING, Animations.BIPED_DIG);
        animator.addLivingAnimation(LivingMotions.AIM, Animations.BIPED_BOW_AIM);
        animator.addLivingAnimation(LivingMotions.SHOT, Animations.BIPED_BOW_SHOT);
        animator.addLivingAnimation(LivingMotions.DRINK, Animations.BIPED_DRINK);
        animator.addLivingAnimation(LivingMotions.EAT, Animations.BIPED_EAT);
        animator.addLivingAnimation(LivingMotions.SPECTATE, Animations.BIPED_SPYGLASS_USE);
    }

    @Override
    public void tick() {
        super.tick();
        if (this.original.getMainHandItem() != this.lastMainHand || this.original.getOffhandItem() != this.lastOffHand) {
            this.updateHeldItemSkills();
        }
        if (!this.isLogicalClient() && this.original.tickCount - this.lastActionTick > 40) {
            this.setStamina(this.stamina + 0.05F);
        }
        this.skillContainers.values().forEach(SkillContainer::update);
    }

    private void updateHeldItemSkills() {
        this.lastMainHand = this.original.getMainHandItem();
        this.lastOffHand = this.original.getOffhandItem();
        CapabilityItem capability = this.getHoldingItemCapability(InteractionHand.MAIN_HAND);
        this.getSkill(SkillSlots.WEAPON_INNATE).setSkill(capability.getInnateSkill(this, this.lastMainHand));
        this.getSkill(SkillSlots.WEAPON_PASSIVE).setSkill(capability.getPassiveSkill());
    }

    /** The same player on the other side of the integrated connection, or null. */
    public PlayerPatch<?> getTwin() {
        Minecraft client = Minecraft.getInstance();
        ServerPlayer connected = client.getConnectedPlayer();
        if (connected == null || client.player == null) return null;
        if (this.original == connected) return EpicFightCapabilities.getEntityPatch(client.player, PlayerPatch.class);
        if (this.original == client.player) return EpicFightCapabilities.getEntityPatch(connected, PlayerPatch.class);
        return null;
    }

    public SkillContainer getSkill(SkillSlot slot) {
        return this.skillContainers.get(slot);
    }

    /** The container holding that skill, or null. */
    public SkillContainer getSkill(Skill skill) {
        if (skill == null) return null;
        return this.skillContainers.values().stream().filter(container -> container.getSkill() == skill).findFirst().orElse(null);
    }

    public float getStamina() {
        return this.stamina;
    }

    /**
     * Returns a fixed 15 in this stub, unlike Epic Fight, where the maximum comes from the
     * player's max stamina attribute and so changes with that attribute's modifiers.
     */
    public float getMaxStamina() {
        return 15.0F;
    }

    /** Kept within 0 and the maximum; the server's value reaches the client. */
    public void setStamina(float stamina) {
        this.stamina = Math.max(0.0F, Math.min(stamina, this.getMaxStamina()));
        PlayerPatch<?> twin = this.getTwin();
        if (!this.isLogicalClient() && twin != null) twin.stamina = this.stamina;
    }

    /** Stamina regenerates once 40 ticks have passed since the last action. */
    public void resetActionTick() {
        this.lastActionTick = this.original.tickCount;
    }

    public boolean isInAir() {
        return !this.original.onGround();
    }

    public boolean isEpicFightMode() {
        return this.epicFightMode;
    }

    public void toggleMode() {
        this.epicFightMode = !this.epicFightMode;
    }

    /** The reaction to a hit of this stun type; null for none. */
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getHitAnimation(StunType stunType) {
        if (this.original.getVehicle() != null) {
            return Animations.BIPED_HIT_ON_MOUNT;
        }
        return switch (stunType) {
            case LONG -> Animations.BIPED_HIT_LONG;
            case SHORT, HOLD -> Animations.BIPED_HIT_SHORT;
            case KNOCKDOWN -> Animations.BIPED_KNOCKDOWN;
            case NEUTRALIZE -> Animations.BIPED_COMMON_NEUTRALIZED;
            case FALL -> Animations.BIPED_LANDING;
            case NONE -> null;
        };
    }

    /** Main hand: the attack speed attribute; off hand: the base speed plus the off-hand item's modifiers. */
    public float getAttackSpeed(InteractionHand hand) {
        if (hand == InteractionHand.MAIN_HAND) {
            return (float) this.original.getAttributeValue(Attributes.ATTACK_SPEED);
        }
        double speed = Attributes.ATTACK_SPEED.value().getDefaultValue();
        for (ItemAttributeModifiers.Entry entry : this.original.getOffhandItem().getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).modifiers()) {
            if (entry.attribute().equals(Attributes.ATTACK_SPEED) && entry.modifier().operation() == AttributeModifier.Operation.ADD_VALUE) {
                speed += entry.modifier().amount();
            }
        }
        return (float) speed;
    }
}
