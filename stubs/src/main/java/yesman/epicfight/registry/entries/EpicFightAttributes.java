// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.registry.entries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.neoforged.neoforge.registries.DeferredHolder;

public class EpicFightAttributes {
    public static final DeferredHolder<Attribute, Attribute> ARMOR_NEGATION = register("armor_negation");
    public static final DeferredHolder<Attribute, Attribute> IMPACT = register("impact");

    /**
     * Registers straight into the vanilla attribute registry as soon as the class loads, unlike
     * the combat mod, which queues its attributes on a NeoForge DeferredRegister.
     */
    private static DeferredHolder<Attribute, Attribute> register(String path) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("epicfight", path);
        Registry.register(BuiltInRegistries.ATTRIBUTE, id, new Attribute("attribute.name.epicfight." + path, 0.0));
        return DeferredHolder.create(ResourceKey.create(Registries.ATTRIBUTE, id));
    }

    public static AttributeModifier getArmorNegationModifier(double value) {
        return new AttributeModifier(ResourceLocation.fromNamespaceAndPath("epicfight", "armor_negation"), value, AttributeModifier.Operation.ADD_VALUE);
    }

    public static AttributeModifier getImpactModifier(double value) {
        return new AttributeModifier(ResourceLocation.fromNamespaceAndPath("epicfight", "impact"), value, AttributeModifier.Operation.ADD_VALUE);
    }
}
