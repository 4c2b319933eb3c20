// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.fml.ModContainer;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
    public FMLCommonSetupEvent(ModContainer container) {
        super(container);
    }
}
