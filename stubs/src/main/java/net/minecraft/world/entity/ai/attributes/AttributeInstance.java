// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** An entity's value of one attribute: a base value and modifiers keyed by id. */
public class AttributeInstance {
    private double baseValue;
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    /** A modifier with the same id replaces the earlier one. */
    public void addTransientModifier(AttributeModifier modifier) {
        // The game throws on a repeated id.
        this.modifiers.put(modifier.id(), modifier);
    }

    public void removeModifier(ResourceLocation id) {
        this.modifiers.remove(id);
    }

    /** Base plus additions, then times (1 + base multipliers), then times each total multiplier. */
    public double getValue() {
        double value = this.baseValue;
        for (AttributeModifier m : this.modifiers.values()) {
            if (m.operation() == AttributeModifier.Operation.ADD_VALUE) value += m.amount();
        }
        double result = value;
        for (AttributeModifier m : this.modifiers.values()) {
            if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) result += value * m.amount();
        }
        for (AttributeModifier m : this.modifiers.values()) {
            if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) result *= 1.0 + m.amount();
        }
        // Unclamped, unlike the game's ranged attributes.
        return result;
    }
}
