/*
 * Mod entry point: the constructor attaches the particle, sound, item, creative tab, skill data
 * key and mob effect registers to the mod bus, and hooks the setup, data generation, packet and
 * pack-finder listeners. It also runs a tick-delayed work queue. Server-thread code calls
 * queueServerWork, and each post server tick counts entries down and runs those that reach zero. A
 * client resource pack shipped inside the mod file is offered as a built-in pack.
 */
package com.zentarel.epicfightx;

import com.zentarel.epicfightx.client.events.ClientModBusEvent;
import com.zentarel.epicfightx.client.particle.EFXParticles;
import com.zentarel.epicfightx.client.sound.EFXSounds;
import com.zentarel.epicfightx.data.lang.EFXENLangGenerator;
import com.zentarel.epicfightx.data.lang.EFXZHLangGenerator;
import com.zentarel.epicfightx.data.sound.EFXSoundGenerator;
import com.zentarel.epicfightx.gameassets.EFXSkillDataKeys;
import com.zentarel.epicfightx.network.EFXSoulAfterimagePacket;
import com.zentarel.epicfightx.registries.EFXItems;
import com.zentarel.epicfightx.registries.EFXMobEffectRegistry;
import com.mojang.logging.LogUtils;

import java.nio.file.Path;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.util.thread.SidedThreadGroups;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.slf4j.Logger;

import yesman.epicfight.client.gui.EntityUI;
import yesman.epicfight.main.EpicFightExtensions;

@Mod(EpicFightExtraMod.MOD_ID)
public class EpicFightExtraMod {
    public static final String MOD_ID = "epicfightx";
    public static final Logger LOGGER = LogUtils.getLogger();

    private final ModContainer container;
    /**
     * Each entry pairs an action with its remaining tick count. The concurrent queue lets entries
     * be added while a tick pass is iterating over it.
     */
    private static final Collection<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

    private static final String PROTOCOL_VERSION = "1";

    public EpicFightExtraMod(IEventBus modEventBus, ModContainer container) {
        this.container = container;
        IEventBus forgeEventBus = NeoForge.EVENT_BUS;

        EFXParticles.PARTICLES.register(modEventBus);
        EFXSounds.REGISTER.register(modEventBus);

        modEventBus.addListener(EventPriority.HIGHEST, this::addPackFindersEvent);
        // Registers this instance on the game bus so its @SubscribeEvent tick method receives
        // server ticks.
        forgeEventBus.register(this);
        initializeModules(modEventBus, forgeEventBus);
    }

    /**
     * Calls from any thread outside the server thread group are silently dropped. With tick 3, the
     * count goes 2, 1, 0 over three post ticks, and the action runs at the end of the third. A
     * tick of 0 or below runs on the next post tick.
     */
    public static void queueServerWork(int tick, Runnable action) {
        if (Thread.currentThread().getThreadGroup() == SidedThreadGroups.SERVER) {
            workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
        }
    }

    private void initializeModules(IEventBus modEventBus, IEventBus forgeEventBus) {
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::onClientSetup);
        // Supplies Epic Fight with this mod's main item tab through its extension point.
        container.registerExtensionPoint(EpicFightExtensions.class,
                () -> new EpicFightExtensions(EFXItems.ITEM_TAB_MAIN));

        registerRegistries(modEventBus);
        modEventBus.addListener(this::registerPackets);
        modEventBus.addListener(this::gatherData);
    }

    /**
     * Each provider is added only when client data generation is requested.
     */
    private void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        generator.addProvider(event.includeClient(), new EFXENLangGenerator(output));
        generator.addProvider(event.includeClient(), new EFXZHLangGenerator(output));
        generator.addProvider(event.includeClient(), new EFXSoundGenerator(output, event.getExistingFileHelper()));
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {

        });
    }

    private void onClientSetup(FMLClientSetupEvent event) {
        ClientModBusEvent.registerEpicFightEvents();
        EntityUI.ENTITY_UI_LIST.add(ClientModBusEvent.OTACHI_MAKER);
    }

    private void registerRegistries(IEventBus modEventBus) {
        EFXItems.register(modEventBus);
        EFXItems.EFX_ITEM_TAB.register(modEventBus);
        EFXSkillDataKeys.DATA_KEYS.register(modEventBus);
        EFXMobEffectRegistry.EFFECTS.register(modEventBus);


    }

    /**
     * Uses the version "1" packet channel. The soul afterimage payload goes from server to client,
     * is encoded by its stream codec, and is handled by handle on arrival.
     */
    private void registerPackets(RegisterPayloadHandlersEvent event) {
        event.registrar(PROTOCOL_VERSION).playToClient(EFXSoulAfterimagePacket.TYPE,
                EFXSoulAfterimagePacket.STREAM_CODEC,
                EFXSoulAfterimagePacket::handle
        );
    }


    /**
     * Acts only for client resources. It finds the pack folder inside the mod file and registers
     * it as a built-in pack that is not required, defaults to the top of the list, and is not
     * fixed in place.
     */
    private void addPackFindersEvent(AddPackFindersEvent event) {
        if (event.getPackType() == PackType.CLIENT_RESOURCES) {
            Path resourcePath = ModList.get()
                    .getModFileById(MOD_ID)
                    .getFile()
                    .findResource("packs/efx_epicfight_resource_pack");
            Pack pack = Pack.readMetaAndCreate(
                    new PackLocationInfo("Epic Fight Extra - Texture Pack",
                            Component.translatable("pack.epicfightx.efx_epicfight_resource_pack.title"),
                            PackSource.BUILT_IN, Optional.empty()),
                    new PathPackResources.PathResourcesSupplier(resourcePath),
                    PackType.CLIENT_RESOURCES,
                    new PackSelectionConfig(false, Pack.Position.TOP, false)
            );
            event.addRepositorySource(packConsumer -> packConsumer.accept(pack));
        }
    }

    @SubscribeEvent
    public void tick(ServerTickEvent.Post event) {
        processWorkQueue();
    }

    /**
     * Decrements every entry, collects those at zero or below, then runs them and only afterwards
     * removes them. Work queued by a running action is added after the countdown pass, so it is
     * not counted down until the next tick.
     */
    private void processWorkQueue() {
        List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = new ArrayList<>();

        workQueue.forEach(work -> {
            work.setValue(work.getValue() - 1);
            if (work.getValue() <= 0) {
                actions.add(work);
            }
        });

        actions.forEach(e -> e.getKey().run());
        // Removal matches entries by equality and takes the whole collected batch out in one call.
        workQueue.removeAll(actions);
    }
}
