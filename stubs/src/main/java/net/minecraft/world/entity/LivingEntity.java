// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/** An entity with health, attributes, effects and two hands. */
public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;
    private float health;
    private LivingEntity lastHurtMob;
    private boolean onClimbable;
    private ItemStack useItem = ItemStack.EMPTY;

    protected LivingEntity(Level level) {
        super(level);
        this.health = this.getMaxHealth();
    }

    protected LivingEntity(int id, Level level) {
        super(id, level);
        this.health = this.getMaxHealth();
    }

    @Override
    public void tick() {
        super.tick();
        Iterator<MobEffectInstance> effects = this.activeEffects.values().iterator();
        while (effects.hasNext()) {
            MobEffectInstance instance = effects.next();
            MobEffect effect = instance.getEffect().value();
            if (effect.shouldApplyEffectTickThisTick(instance.getDuration(), instance.getAmplifier())) {
                effect.applyEffectTick(this, instance.getAmplifier());
            }
            if (!instance.tick()) {
                effect.removeAttributeModifiers(this);
                effects.remove();
            }
        }
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        // Creates an instance at the attribute's default for any attribute asked for, whereas the
        // game gives null for an attribute the entity type was not given.
        return this.attributes.computeIfAbsent(attribute.value(), a -> new AttributeInstance(a.getDefaultValue()));
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return this.getAttribute(attribute).getValue();
    }

    public float getMaxHealth() {
        return (float) this.getAttributeValue(Attributes.MAX_HEALTH);
    }

    public float getHealth() {
        return this.health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, this.getMaxHealth()));
    }

    public boolean isDeadOrDying() {
        return this.health <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && !this.isDeadOrDying();
    }

    /**
     * Takes the damage after the game bus's incoming-damage listeners; the attacker records this
     * entity as the last one it hurt. The game bus hears of the damage and of the death.
     */
    public boolean hurt(DamageSource source, float amount) {
        // There is no client-side check, no invulnerability ticks and no armor or other damage
        // reduction here, while the game's hurt applies all of these.
        if (this.isDeadOrDying() || amount <= 0.0F) {
            return false;
        }
        LivingIncomingDamageEvent incoming = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (incoming.isCanceled()) {
            return false;
        }
        if (source.getEntity() instanceof LivingEntity attacker) {
            attacker.setLastHurtMob(this);
        }
        this.setHealth(this.health - incoming.getAmount());
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, incoming.getAmount()));
        if (this.isDeadOrDying()) {
            // The death event's cancellation is ignored here, whereas in the game a cancelled
            // death event stops the death.
            NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
            this.die(source);
        }
        return true;
    }

    protected void die(DamageSource source) {
    }

    public LivingEntity getLastHurtMob() {
        return this.lastHurtMob;
    }

    public void setLastHurtMob(LivingEntity entity) {
        this.lastHurtMob = entity;
    }

    /** A new instance of an active effect replaces the old one. */
    public boolean addEffect(MobEffectInstance instance) {
        MobEffect effect = instance.getEffect().value();
        // The old instance is replaced outright, whereas the game merges a repeated effect into
        // the old instance and posts effect events.
        MobEffectInstance old = this.activeEffects.put(effect, instance);
        if (old != null) {
            effect.removeAttributeModifiers(this);
        }
        effect.addAttributeModifiers(this, instance.getAmplifier());
        return true;
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return this.activeEffects.get(effect.value());
    }

    public ItemStack getMainHandItem() {
        return this.mainHand;
    }

    public ItemStack getOffhandItem() {
        return this.offHand;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? this.mainHand : this.offHand;
    }

    /** The main-hand item's attribute modifiers apply to this entity while it is held. */
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            this.applyHeldModifiers(this.mainHand, false);
            this.mainHand = stack;
            this.applyHeldModifiers(stack, true);
        } else {
            // Off-hand modifiers are never applied here, though the game applies those meant for
            // the off hand or for either hand.
            this.offHand = stack;
        }
    }

    private void applyHeldModifiers(ItemStack stack, boolean add) {
        for (ItemAttributeModifiers.Entry entry : stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).modifiers()) {
            if (entry.slot() != EquipmentSlotGroup.OFFHAND) {
                if (add) this.getAttribute(entry.attribute()).addTransientModifier(entry.modifier());
                else this.getAttribute(entry.attribute()).removeModifier(entry.modifier().id());
            }
        }
    }

    public boolean onClimbable() {
        return this.onClimbable;
    }

    public void setOnClimbable(boolean onClimbable) {
        this.onClimbable = onClimbable;
    }

    public void stopUsingItem() {
        this.useItem = ItemStack.EMPTY;
    }
}
