// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/** A status effect; its attribute modifiers apply, scaled by amplifier + 1, while it is active. */
public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    private final Map<Holder<Attribute>, AttributeTemplate> attributeModifiers = new LinkedHashMap<>();

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public MobEffect addAttributeModifier(Holder<Attribute> attribute, ResourceLocation id, double amount, AttributeModifier.Operation operation) {
        this.attributeModifiers.put(attribute, new AttributeTemplate(id, amount, operation));
        return this;
    }

    public void createModifiers(int amplifier, BiConsumer<Holder<Attribute>, AttributeModifier> output) {
        this.attributeModifiers.forEach((attribute, template) ->
                output.accept(attribute, new AttributeModifier(template.id, template.amount * (amplifier + 1), template.operation)));
    }

    public void addAttributeModifiers(LivingEntity entity, int amplifier) {
        // Needs every listed attribute on the entity and adds without clearing; the game skips
        // missing attributes and removes a same-id modifier before adding.
        this.createModifiers(amplifier, (attribute, modifier) -> entity.getAttribute(attribute).addTransientModifier(modifier));
    }

    public void removeAttributeModifiers(LivingEntity entity) {
        // Also needs each attribute present, unlike the game.
        this.attributeModifiers.forEach((attribute, template) -> entity.getAttribute(attribute).removeModifier(template.id));
    }

    /** Whether applyEffectTick runs this tick. */
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return false;
    }

    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        return true;
    }

    public MobEffectCategory getCategory() {
        return this.category;
    }

    public int getColor() {
        return this.color;
    }

    private record AttributeTemplate(ResourceLocation id, double amount, AttributeModifier.Operation operation) {
    }
}
