// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.neoforged.neoforge.data.event;

import net.minecraft.data.DataGenerator;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/** Fired on the mod bus when data generation runs; mods add their providers. */
public class GatherDataEvent extends Event implements IModBusEvent {
    private final DataGenerator generator;
    private final ExistingFileHelper existingFileHelper;
    private final boolean client;

    public GatherDataEvent(DataGenerator generator, ExistingFileHelper existingFileHelper, boolean client) {
        this.generator = generator;
        this.existingFileHelper = existingFileHelper;
        this.client = client;
    }

    public DataGenerator getGenerator() {
        return this.generator;
    }

    public ExistingFileHelper getExistingFileHelper() {
        return this.existingFileHelper;
    }

    public boolean includeClient() {
        return this.client;
    }
}
