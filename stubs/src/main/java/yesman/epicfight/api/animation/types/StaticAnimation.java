// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.animation.types;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty.StaticAnimationProperty;
import yesman.epicfight.api.asset.AssetAccessor;

/** A registered animation: its length, whether it loops, its properties and its events. */
public class StaticAnimation extends DynamicAnimation {
    private ResourceLocation registryName;
    private final Map<StaticAnimationProperty<?>, Object> properties = new HashMap<>();
    private final List<AnimationEvent> events = new ArrayList<>();

    public StaticAnimation(float totalTime, boolean loop) {
        super(totalTime, loop);
    }

    public void setRegistryName(ResourceLocation registryName) {
        this.registryName = registryName;
    }

    @Override
    public ResourceLocation registryName() {
        return this.registryName;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AssetAccessor<? extends StaticAnimation> getRealAnimation() {
        return (AssetAccessor<? extends StaticAnimation>) (Object) this;
    }

    public <V> StaticAnimation addProperty(StaticAnimationProperty<V> property, V value) {
        this.properties.put(property, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V> Optional<V> getProperty(StaticAnimationProperty<V> property) {
        return Optional.ofNullable((V) this.properties.get(property));
    }

    public StaticAnimation addEvents(AnimationEvent... events) {
        this.events.addAll(List.of(events));
        return this;
    }

    public List<AnimationEvent> getEvents() {
        return this.events;
    }

    @Override
    public String toString() {
        return String.valueOf(this.registryName);
    }
}
