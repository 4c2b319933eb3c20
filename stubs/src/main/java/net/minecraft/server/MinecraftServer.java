// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.fml.util.thread.SidedThreadGroups;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/** The integrated server: one level, ticked on its own thread in the server thread group. */
public class MinecraftServer {
    private final ExecutorService thread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(SidedThreadGroups.SERVER, r, "Server thread");
        t.setDaemon(true);
        return t;
    });
    private final ServerLevel overworld = new ServerLevel(this);
    private final Map<ResourceKey<LootTable>, LootTable> lootTables = new HashMap<>();
    private int tickCount;

    /** The server loads the built-in loot tables; the game bus hears of each one. */
    public MinecraftServer() {
        for (ResourceKey<LootTable> key : BuiltInLootTables.all()) {
            LootTable table = new LootTable();
            NeoForge.EVENT_BUS.post(new LootTableLoadEvent(key.location(), table));
            this.lootTables.put(key, table);
        }
    }

    public LootTable getLootTable(ResourceKey<LootTable> key) {
        return this.lootTables.get(key);
    }

    public ServerLevel overworld() {
        return this.overworld;
    }

    public int getTickCount() {
        return this.tickCount;
    }

    public ServerPlayer createPlayer() {
        ServerPlayer player = new ServerPlayer(this.overworld);
        this.overworld.addFreshEntity(player);
        return player;
    }

    /** One server tick: the Pre event, every entity's tick, then the Post event. */
    public void tickServer() {
        this.execute(() -> {
            this.tickCount++;
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
            this.overworld.tickEntities();
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
        });
    }

    /** Runs the task on the server thread and waits for it; its exception is rethrown here. */
    public void execute(Runnable task) {
        try {
            // Blocks until the task ends, whereas the game's execute queues a task from another
            // thread and returns at once.
            this.thread.submit(task).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            throw e.getCause() instanceof RuntimeException re ? re : new IllegalStateException(e.getCause());
        }
    }
}
