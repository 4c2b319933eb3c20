// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.neoforged.fml.loading;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * The loader's mixin step, as a java agent: before any game class loads, applies the mixin
 * configs the mod's neoforge.mods.toml names, with the Mixin library, to every class as it loads.
 */
public final class MixinAgent {
    /** The configs applied and the classes the transformer changed, in load order. */
    public static final List<String> CONFIGS = new ArrayList<>();
    public static final List<String> TRANSFORMED = Collections.synchronizedList(new ArrayList<>());

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        for (String config : ModsToml.read().mixinConfigs()) {
            Mixins.addConfiguration(config);
            CONFIGS.add(config);
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((StandInMixinService) MixinService.getService()).createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (className == null || loader == null) return null;
                String name = className.replace('/', '.');
                byte[] transformed = transformer.transformClassBytes(name, name, bytes);
                if (transformed == bytes) return null;
                TRANSFORMED.add(name);
                return transformed;
            }
        });
    }
}
