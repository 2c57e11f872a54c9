package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

/** Stand-in for Fabric API's KeyMappingHelper. */
public final class KeyMappingHelper {
    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        KeyMapping.REGISTERED.add(mapping);
        return mapping;
    }
}
