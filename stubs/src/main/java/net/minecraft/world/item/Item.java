// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Unit;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.ItemLike;

/** An item type; its default data (durability, rarity, attributes...) comes from its Properties. */
public class Item implements ItemLike {
    public static final ResourceLocation BASE_ATTACK_DAMAGE_ID = ResourceLocation.fromNamespaceAndPath("minecraft", "base_attack_damage");
    public static final ResourceLocation BASE_ATTACK_SPEED_ID = ResourceLocation.fromNamespaceAndPath("minecraft", "base_attack_speed");

    private final Map<DataComponentType<?>, Object> components;

    public Item(Item.Properties properties) {
        this.components = Map.copyOf(properties.components);
    }

    @Override
    public Item asItem() {
        return this;
    }

    /** The data every new stack of this item starts with. */
    public Map<DataComponentType<?>, Object> components() {
        return this.components;
    }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return id == null ? "item.unregistered" : "item." + id.getNamespace() + "." + id.getPath();
    }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return id == null ? super.toString() : id.toString();
    }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new HashMap<>();

        public Properties() {
            // There are fewer defaults than in the game, where new properties also carry empty
            // lore, empty enchantments and a repair cost of zero.
            this.components.put(DataComponents.MAX_STACK_SIZE, 64);
            this.components.put(DataComponents.RARITY, Rarity.COMMON);
            this.components.put(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        }

        public Properties stacksTo(int maxStackSize) {
            this.components.put(DataComponents.MAX_STACK_SIZE, maxStackSize);
            return this;
        }

        /** A damageable item stacks to one. */
        public Properties durability(int maxDamage) {
            this.components.put(DataComponents.MAX_DAMAGE, maxDamage);
            this.components.put(DataComponents.DAMAGE, 0);
            return this.stacksTo(1);
        }

        public Properties rarity(Rarity rarity) {
            this.components.put(DataComponents.RARITY, rarity);
            return this;
        }

        public Properties fireResistant() {
            this.components.put(DataComponents.FIRE_RESISTANT, Unit.INSTANCE);
            return this;
        }

        public Properties attributes(ItemAttributeModifiers attributes) {
            this.components.put(DataComponents.ATTRIBUTE_MODIFIERS, attributes);
            return this;
        }
    }
}
