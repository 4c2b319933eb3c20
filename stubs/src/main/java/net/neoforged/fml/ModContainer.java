// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;

/** A loaded mod: its id, its own event bus and the extension points it registered. */
public class ModContainer {
    private final String modId;
    private final IEventBus eventBus;
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    public ModContainer(String modId, IEventBus eventBus) {
        this.modId = modId;
        this.eventBus = eventBus;
    }

    public String getModId() {
        return this.modId;
    }

    public IEventBus getEventBus() {
        return this.eventBus;
    }

    public <T extends IExtensionPoint> void registerExtensionPoint(Class<T> point, Supplier<? extends T> extension) {
        this.extensionPoints.put(point, extension);
    }

    public <T extends IExtensionPoint> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(this.extensionPoints.get(point)).map(supplier -> point.cast(supplier.get()));
    }
}
