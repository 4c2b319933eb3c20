// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.forgeevent;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

import yesman.epicfight.registry.EpicFightRegistries;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;

/** Fired on each mod bus once, for mods to build and register their skills. */
public class SkillBuildEvent extends Event implements IModBusEvent {
    public ModRegistryWorker createRegistryWorker(String namespace) {
        return new ModRegistryWorker(namespace);
    }

    public static class ModRegistryWorker {
        private final String namespace;

        private ModRegistryWorker(String namespace) {
            this.namespace = namespace;
        }

        /** Builds the skill as namespace:path and registers it. */
        @SuppressWarnings("unchecked")
        public <T extends Skill, B> T build(String path, Function<B, T> constructor, SkillBuilder<?> builder) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(this.namespace, path);
            builder.setRegistryName(id);
            return Registry.register(EpicFightRegistries.SKILL, id, constructor.apply((B) builder));
        }
    }
}
