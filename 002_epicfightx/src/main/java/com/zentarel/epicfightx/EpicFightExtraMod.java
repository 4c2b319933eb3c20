package com.zentarel.epicfightx;

import com.zentarel.epicfightx.client.particle.EFXParticles;
import com.zentarel.epicfightx.client.sound.EFXSounds;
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
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.util.thread.SidedThreadGroups;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.slf4j.Logger;

import yesman.epicfight.main.EpicFightExtensions;

@Mod(EpicFightExtraMod.MOD_ID)
public class EpicFightExtraMod {
    public static final String MOD_ID = "epicfightx";
    public static final Logger LOGGER = LogUtils.getLogger();

    private final FMLJavaModLoadingContext context;
    /**
     * Each entry pairs an action with the server ticks it still has to wait.
     */
    private static final Collection<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

    private static final String PROTOCOL_VERSION = "1";

    /**
     * Both sides must report exactly "1". Change it whenever a packet's wire format changes, so
     * mismatched installs cannot connect.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder
            .named(ResourceLocation.fromNamespaceAndPath(MOD_ID, "main"))
            .networkProtocolVersion(() -> PROTOCOL_VERSION)
            .clientAcceptedVersions(PROTOCOL_VERSION::equals)
            .serverAcceptedVersions(PROTOCOL_VERSION::equals)
            .simpleChannel();

    public EpicFightExtraMod(FMLJavaModLoadingContext context) {
        this.context = context;
        IEventBus modEventBus = context.getModEventBus();
        IEventBus forgeEventBus = MinecraftForge.EVENT_BUS;

        EFXParticles.PARTICLES.register(modEventBus);
        EFXSounds.EFXSound.register(modEventBus);

        // HIGHEST priority adds the pack source before other listeners of this event.
        modEventBus.addListener(EventPriority.HIGHEST, this::addPackFindersEvent);
        forgeEventBus.register(this);
        initializeModules(modEventBus, forgeEventBus);
    }

    /**
     * Calls from outside the server thread group are dropped silently. With tick 1, the action
     * runs at the end of the next server tick.
     */
    public static void queueServerWork(int tick, Runnable action) {
        if (Thread.currentThread().getThreadGroup() == SidedThreadGroups.SERVER) {
            workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
        }
    }

    private void initializeModules(IEventBus modEventBus, IEventBus forgeEventBus) {
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::onClientSetup);
        context.registerExtensionPoint(EpicFightExtensions.class,
                () -> new EpicFightExtensions(EFXItems.ITEM_TAB_MAIN));

        registerRegistries(modEventBus);
        registerPackets();
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {

        });
    }

    private void onClientSetup(FMLClientSetupEvent event) {
    }

    private void registerRegistries(IEventBus modEventBus) {
        EFXItems.register(modEventBus);
        EFXItems.EFX_ITEM_TAB.register(modEventBus);
        EFXSkillDataKeys.DATA_KEYS.register(modEventBus);
        EFXMobEffectRegistry.EFFECTS.register(modEventBus);


    }

    private void registerPackets() {
        // Ids follow registration order, so messages must be registered in the same order on
        // client and server.
        int packetId = 0;
        CHANNEL.registerMessage(packetId++, EFXSoulAfterimagePacket.class,
                EFXSoulAfterimagePacket::encode,
                EFXSoulAfterimagePacket::new,
                EFXSoulAfterimagePacket::handle
        );
    }


    private void addPackFindersEvent(AddPackFindersEvent event) {
        // Only client resource packs get this entry. It is read from the mod file's
        // packs/efx_epicfight_resource_pack folder and placed at the top of the pack list.
        if (event.getPackType() == PackType.CLIENT_RESOURCES) {
            Path resourcePath = ModList.get()
                    .getModFileById(MOD_ID)
                    .getFile()
                    .findResource("packs/efx_epicfight_resource_pack");
            Pack pack = Pack.m_245429_(
                    "Epic Fight Extra - Texture Pack",
                    Component.m_237115_("pack.epicfightx.efx_epicfight_resource_pack.title"),
                    false,
                    path -> new PathPackResources(path, resourcePath, false),
                    PackType.CLIENT_RESOURCES,
                    Pack.Position.TOP,
                    PackSource.f_10528_
            );
            event.addRepositorySource(packConsumer -> packConsumer.accept(pack));
        }
    }

    @SubscribeEvent
    public void tick(TickEvent.ServerTickEvent event) {
        // Counting happens once per tick, after that tick's own server logic.
        if (event.phase == TickEvent.Phase.END) {
            processWorkQueue();
        }
    }

    private void processWorkQueue() {
        List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = new ArrayList<>();

        // Counters are decremented in place. Due entries are collected first and removed only
        // after they run. Work queued by a running action is not counted down until the next tick.
        workQueue.forEach(work -> {
            work.setValue(work.getValue() - 1);
            if (work.getValue() == 0) {
                actions.add(work);
            }
        });

        actions.forEach(e -> e.getKey().run());
        workQueue.removeAll(actions);
    }
}
