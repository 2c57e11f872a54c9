package net.fabricmc.loader.impl;

import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/** Stand-in for Fabric Loader: a Java agent that has the real Mixin apply fabric.mod.json's mixins, and calls its entrypoints. */
public final class FabricLoaderImpl {
    private static boolean initialized;

    private static JsonObject mod() throws Exception {
        try (InputStreamReader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), "UTF-8")) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    private static List<Object> entrypoints(String key) throws Exception {
        List<Object> made = new ArrayList<>();
        // Each entry must be a plain class name with a public no-argument constructor; Fabric
        // Loader also takes object entries and Class::member references, which fail here.
        for (JsonElement name : mod().getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            made.add(Class.forName(name.getAsString()).getConstructor().newInstance());
        }
        return made;
    }

    public static void initialize() throws Exception {
        if (!initialized) {
            initialized = true;
            for (Object entrypoint : entrypoints("main")) {
                ((ModInitializer) entrypoint).onInitialize();
            }
            for (Object entrypoint : entrypoints("client")) {
                ((ClientModInitializer) entrypoint).onInitializeClient();
            }
        }
    }

    public static FabricDataGenerator runDataGeneration() throws Exception {
        FabricDataGenerator generator = new FabricDataGenerator();
        for (Object entrypoint : entrypoints("fabric-datagen")) {
            ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(generator);
        }
        System.out.println(generator.packs.size() + " data pack(s) made");
        return generator;
    }

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        for (JsonElement config : mod().getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = StandInMixinService.transformerFactory.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                String dotted = name == null ? "" : name.replace('/', '.');
                // Only classes under net.minecraft. reach the Mixin transformer, unlike Fabric
                // Loader, whose transformer is not limited by package.
                return dotted.startsWith("net.minecraft.") ? transformer.transformClassBytes(dotted, dotted, bytes) : null;
            }
        });
    }
}
