package net.fabricmc.loader.impl;

import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for Fabric Loader: reads fabric.mod.json from the class path and boots the real Mixin
 * with its mixin configs as a Java agent.
 */
public final class FabricLoaderImpl {
    private static JsonObject mod() throws Exception {
        try (InputStreamReader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), "UTF-8")) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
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
                return dotted.startsWith("net.minecraft.") ? transformer.transformClassBytes(dotted, dotted, bytes) : null;
            }
        });
    }
}
