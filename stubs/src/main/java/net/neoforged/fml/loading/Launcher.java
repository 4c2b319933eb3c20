// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.data.DataGenerator;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.ParallelDispatchEvent;
import net.neoforged.fml.loading.moddiscovery.ModFile;
import net.neoforged.fml.loading.moddiscovery.ModFileInfo;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.RegisterEvent;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.client.gui.EntityUI;
import yesman.epicfight.client.renderer.RenderEngine;
import yesman.epicfight.main.EpicFightMod;
import yesman.epicfight.registry.entries.EpicFightSkills;
import yesman.epicfight.world.capabilities.item.ItemCapabilityReloadListener;
import yesman.epicfight.world.capabilities.item.WeaponTypeReloadListener;

/**
 * The loader's part: finds the mod through its META-INF/neoforge.mods.toml on the class path,
 * constructs its @Mod class with (IEventBus, ModContainer), registers its @EventBusSubscriber
 * classes, fires the loading events in the host's order and starts the integrated server.
 * Both sides run in this JVM.
 */
public final class Launcher {
    private static final String MOD_DESC = "Lnet/neoforged/fml/common/Mod;";
    private static final String SUBSCRIBER_DESC = "Lnet/neoforged/fml/common/EventBusSubscriber;";
    private static Launcher instance;

    public final ModFileInfo modFile;
    public final ModContainer container;
    public final Object mod;
    public final List<Class<?>> subscribers = new ArrayList<>();
    public final List<Pack> clientPacks;
    public final List<Pack> serverPacks;
    public final MinecraftServer server;

    /** Loads the mod once per JVM; later calls return the same launcher. */
    public static synchronized Launcher start() {
        if (instance == null) {
            instance = new Launcher();
        }
        return instance;
    }

    private Launcher() {
        try {
            Bootstrap.bootStrap();
            EpicFightMod.bootstrap();
            this.modFile = readModFile();
            IEventBus modBus = BusBuilder.builder().build();
            this.container = new ModContainer(this.modFile.modId(), modBus);
            ModList.get().addMod(this.container, this.modFile);

            List<Path> classes;
            try (Stream<Path> files = Files.walk(this.modFile.getFile().getRoot())) {
                classes = files.filter(p -> p.toString().endsWith(".class")).toList();
            }
            Class<?> modClass = null;
            for (Path file : classes) {
                String annotations = annotationsOf(file);
                if (annotations.isEmpty()) continue;
                Class<?> cls = Class.forName(className(file), false, Launcher.class.getClassLoader());
                if (annotations.contains(MOD_DESC) && cls.getAnnotation(Mod.class).value().equals(this.modFile.modId())) {
                    modClass = cls;
                }
                if (annotations.contains(SUBSCRIBER_DESC)) {
                    this.subscribers.add(cls);
                }
            }
            if (modClass == null) {
                throw new IllegalStateException("No @Mod(\"" + this.modFile.modId() + "\") class found");
            }
            this.mod = construct(modClass, modBus, this.container);
            for (Class<?> subscriber : this.subscribers) {
                EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
                // The annotation's Dist list is not checked, so client-only subscribers register
                // too; NeoForge registers a subscriber only when its sides include the running
                // one.
                if (annotation.modid().isEmpty() || annotation.modid().equals(this.modFile.modId())) {
                    (annotation.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(subscriber);
                }
            }

            for (Registry<?> registry : new ArrayList<>(BuiltInRegistries.REGISTRY.values())) {
                modBus.post(new RegisterEvent(registry));
            }
            modBus.post(new RegisterPayloadHandlersEvent());
            this.dispatch(new FMLCommonSetupEvent(this.container));
            modBus.post(new AnimationManager.AnimationRegistryEvent());
            EpicFightSkills.build();
            modBus.post(new SkillBuildEvent());
            WeaponTypeReloadListener.reload();
            ItemCapabilityReloadListener.reload();
            EpicFightMod.loadSkillParameters();
            this.dispatch(new FMLClientSetupEvent(this.container));
            modBus.post(new RegisterParticleProvidersEvent(Minecraft.getInstance().particleEngine));
            RenderEngine.reloadItemRenderers();
            this.clientPacks = this.findPacks(PackType.CLIENT_RESOURCES);
            this.serverPacks = this.findPacks(PackType.SERVER_DATA);
            this.server = new MinecraftServer();
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Loading the mod failed", e);
        }
    }

    public IEventBus modBus() {
        return this.container.getEventBus();
    }

    private void dispatch(Event event) {
        this.modBus().post(event);
        // Runs the listeners one by one on this thread and the queued work straight after; FML
        // dispatches these lifecycle events to mods in parallel.
        if (event instanceof ParallelDispatchEvent parallel) {
            parallel.runQueuedWork();
        }
    }

    /** Builds a pack repository of the given type from the sources the mods add. */
    public List<Pack> findPacks(PackType type) {
        List<Pack> packs = new ArrayList<>();
        this.modBus().post(new AddPackFindersEvent(type, source -> source.loadPacks(packs::add)));
        return packs;
    }

    private static Object construct(Class<?> modClass, IEventBus modBus, ModContainer container) throws ReflectiveOperationException {
        for (Constructor<?> constructor : modClass.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // Only IEventBus and ModContainer parameters are filled, so a constructor that
                // also takes a Dist is skipped; NeoForge's Java mod loader can pass the Dist as
                // well.
                args[i] = types[i] == IEventBus.class ? modBus : types[i] == ModContainer.class ? container : null;
                if (args[i] == null) break;
            }
            if (Stream.of(args).allMatch(a -> a != null)) {
                return constructor.newInstance(args);
            }
        }
        throw new IllegalStateException(modClass + " has no constructor taking the mod bus and container");
    }

    private static ModFileInfo readModFile() throws IOException {
        ModsToml toml = ModsToml.read();
        return new ModFileInfo(new ModFile(rootOf(toml.location())), toml.modId(), toml.mixinConfigs());
    }

    /** The folder or jar root holding META-INF. */
    private static Path rootOf(URL url) throws IOException {
        try {
            URI uri = url.toURI();
            if (uri.getScheme().equals("jar")) {
                try {
                    return FileSystems.getFileSystem(uri).getPath("/");
                } catch (FileSystemNotFoundException e) {
                    return FileSystems.newFileSystem(uri, Map.of()).getPath("/");
                }
            }
            return Path.of(uri).getParent().getParent();
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }

    private String className(Path file) {
        String relative = this.modFile.getFile().getRoot().relativize(file).toString();
        return relative.substring(0, relative.length() - ".class".length()).replace('/', '.').replace('\\', '.');
    }

    /** The descriptors of the class-level annotations, read from the bytes without loading the class. */
    private static String annotationsOf(Path classFile) throws IOException {
        StringBuilder found = new StringBuilder();
        new ClassReader(Files.readAllBytes(classFile)).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (descriptor.equals(MOD_DESC) || descriptor.equals(SUBSCRIBER_DESC)) found.append(descriptor);
                return null;
            }
        }, ClassReader.SKIP_CODE);
        return found.toString();
    }

    /** Data generation: the mods add their providers, which write into the folder. */
    public DataGenerator runDataGeneration(Path outputFolder) throws IOException {
        DataGenerator generator = new DataGenerator(outputFolder);
        this.modBus().post(new GatherDataEvent(generator, new ExistingFileHelper(), true));
        generator.run();
        return generator;
    }

    /**
     * The start: loads the mod and prints what it registered. With --datagen=<folder> it runs data
     * generation into that folder instead of starting the server.
     */
    public static void main(String[] args) throws IOException {
        Launcher launcher = start();
        for (String arg : args) {
            if (arg.startsWith("--datagen=")) {
                Path folder = Path.of(arg.substring("--datagen=".length())).toAbsolutePath();
                launcher.runDataGeneration(folder).getProviders().forEach(provider -> System.out.println("Generated " + provider.getName() + " into " + folder));
                return;
            }
        }
        System.out.println("Loaded mod " + launcher.modFile.modId() + " (" + launcher.mod.getClass().getName() + ")");
        System.out.println("Event bus subscribers: " + launcher.subscribers.stream().map(Class::getSimpleName).toList());
        for (Registry<?> registry : BuiltInRegistries.REGISTRY.values()) {
            List<ResourceLocation> ids = registry.keySet().stream().filter(id -> id.getNamespace().equals(launcher.modFile.modId())).toList();
            if (!ids.isEmpty()) {
                System.out.println(registry.key().location() + " (" + ids.size() + "): " + ids);
            }
        }
        System.out.println("Animations: " + AnimationManager.getAnimations().keySet().stream().filter(id -> id.getNamespace().equals(launcher.modFile.modId())).count() + " under " + launcher.modFile.modId());
        System.out.println("Mixins: " + MixinAgent.CONFIGS + " applied to " + MixinAgent.TRANSFORMED);
        System.out.println("Weapon types: " + WeaponTypeReloadListener.getPresets().size());
        System.out.println("Particle providers: " + BuiltInRegistries.PARTICLE_TYPE.keySet().stream().filter(id -> id.getNamespace().equals(launcher.modFile.modId()))
                .filter(id -> Minecraft.getInstance().particleEngine.getProvider(BuiltInRegistries.PARTICLE_TYPE.get(id)) != null).count() + " of the mod's particle types");
        RenderEngine.getItemRenderers().forEach((item, renderer) -> System.out.println("Item renderer: " + item + " -> " + renderer.getClass().getSimpleName()));
        System.out.println("Entity UIs: " + EntityUI.ENTITY_UI_LIST.stream().map(ui -> ui.getClass().getSimpleName()).toList());
        System.out.println("Payloads: " + NetworkRegistry.getRegisteredPayloads());
        System.out.println("Client resource packs: " + launcher.clientPacks.stream().map(Pack::getId).toList());
        System.out.println("Server data packs: " + launcher.serverPacks.stream().map(Pack::getId).toList());
        launcher.server.tickServer();
        System.out.println("Server ticked " + launcher.server.getTickCount() + " time(s); started.");
    }
}
