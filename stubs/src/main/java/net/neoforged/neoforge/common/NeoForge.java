// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    /** The game bus: world and gameplay events. */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
