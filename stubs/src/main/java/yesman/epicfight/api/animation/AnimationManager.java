// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.animation;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

/** Every registered animation by id. An animation is its own accessor. */
public class AnimationManager {
    private static final Map<ResourceLocation, StaticAnimation> ANIMATIONS = new LinkedHashMap<>();

    public static StaticAnimation byId(ResourceLocation id) {
        return ANIMATIONS.get(id);
    }

    public static Map<ResourceLocation, StaticAnimation> getAnimations() {
        return Collections.unmodifiableMap(ANIMATIONS);
    }

    public interface AnimationAccessor<A extends DynamicAnimation> extends AssetAccessor<A> {
    }

    /** Fired on each mod bus at start; mods register their animations through a builder. */
    public static class AnimationRegistryEvent extends Event implements IModBusEvent {
        public void newBuilder(String namespace, Consumer<AnimationBuilder> registerer) {
            registerer.accept(new AnimationBuilder(namespace));
        }
    }

    public static class AnimationBuilder {
        private final String namespace;

        public AnimationBuilder(String namespace) {
            this.namespace = namespace;
        }

        /** Registers the animation as namespace:path and returns it as its own accessor. */
        @SuppressWarnings("unchecked")
        public <A extends StaticAnimation> AnimationAccessor<A> nextAccessor(String path, A animation) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(this.namespace, path);
            if (ANIMATIONS.putIfAbsent(id, animation) != null) {
                throw new IllegalStateException("Animation " + id + " is already registered");
            }
            animation.setRegistryName(id);
            return (AnimationAccessor<A>) (Object) animation;
        }
    }
}
