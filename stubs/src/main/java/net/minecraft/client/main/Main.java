package net.minecraft.client.main;

import static net.minecraft.world.level.block.Blocks.*;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.boat.Boat;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's client main: a ride down a track with the pads; with -Dfabric-api.datagen, a data run. */
public class Main {
    /**
     * Unlike Minecraft's main, starts no game: it lays a track (booster at z 10, light-blue pads
     * at z 24–26, blue pads at z 63–65) and rides it for 80 ticks.
     */
    public static void main(String[] args) throws Exception {
        if (System.getProperty("fabric-api.datagen") != null) {
            FabricLoaderImpl.runDataGeneration();
            return;
        }
        FabricLoaderImpl.initialize();
        Minecraft client = new Minecraft();
        for (int z = 0; z < 120; z++) {
            client.level.setBlockAndUpdate(new BlockPos(0, 0, z), (z == 10 ? MAGENTA_GLAZED_TERRACOTTA : z / 3 == 8
                    ? LIGHT_BLUE_GLAZED_TERRACOTTA : z / 3 == 21 ? BLUE_GLAZED_TERRACOTTA : BLUE_ICE).defaultBlockState());
        }
        new MinecraftServer().join(client);
        Boat boat = new Boat(new EntityType<>(), client.level);
        boat.setPos(new Vec3(0.5, 1, 0.5));
        client.player.startRiding(boat);
        client.options.keyUp.setDown(true);
        for (int tick = 1; tick <= 80; tick++) {
            if (tick == 70) {
                KeyMapping.click(71); // G
            }
            client.tick();
            Vec3 at = boat.position();
            System.out.printf("tick %d: boat at %.2f %.2f %.2f%n", tick, at.x(), at.y(), at.z());
        }
        client.player.stopRiding();
        client.tick();
    }
}
