/*
 * Drives the mod's client code through the game classes under stubs and checks what it leaves
 * behind: Iceboat.allowBoatChanges, the held-key flags, the chat list and the player's overlay
 * lines. join() sets up each test: it runs the mod's entrypoints, joins a server and lays an ice
 * row. Each client.tick() then ticks the ridden boat before the end-of-tick listeners run, so a
 * listener sees where the boat got to that tick.
 */
package org.rallevio.iceboat.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.boat.Boat;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.rallevio.iceboat.Iceboat;

class IceboatClientTest {
    /**
     * Overlay line expected at zero speed; the bracketed part is the colour that
     * MutableComponent.toString appends, red here.
     */
    private static final String STOPPED = "ꜱᴘᴇᴇᴅ: 0.00 [#FF0000]";
    private final Minecraft client = new Minecraft();
    private ServerPlayer player;

    @BeforeEach
    void join() throws Exception {
        // Entrypoints run only on the first call, so the listeners on the static events are not
        // registered twice across tests.
        FabricLoaderImpl.initialize();
        // The flag is static, so it is cleared first; the first test expects it to be true
        // straight after join(), so joining has to set it.
        Iceboat.allowBoatChanges = false;
        player = new MinecraftServer().join(client);
        client.tick();
        // A boat placed at y 1 over any of these blocks lands on the ice in its first tick and
        // then stays level.
        for (int z = 0; z < 40; z++) {
            client.level.setBlockAndUpdate(new BlockPos(0, 0, z), Blocks.BLUE_ICE.defaultBlockState());
        }
    }

    /**
     * The single tick here adds the first overlay line, STOPPED.
     */
    private Boat board(double z) {
        Boat boat = new Boat(new EntityType<>(), client.level);
        boat.setPos(new Vec3(0.5, 1, z));
        client.player.startRiding(boat);
        client.tick();
        return boat;
    }

    /**
     * With no input and no motion, the boat's own tick moves it nowhere, so dz is the whole
     * distance covered in that tick.
     */
    private void tickAfterMoving(Boat boat, double dz) {
        boat.setPos(boat.position().add(0, 0, dz));
        client.tick();
    }

    @Test
    void serverMarkersSwitchBoatChangesUntilDisconnectAndOnlyBareMarkersAreHidden() {
        List<Boolean> states = new ArrayList<>(List.of(Iceboat.allowBoatChanges));
        // Expected states: the bare marker turns boat changes off, the marker after other text
        // turns them back on, and the warning and the plain text leave them on.
        for (String message : List.of("§e§i§r§x§n§o§o§f§f§e§o§m§o§n", "Race on §f§e§e§a§n§m§v§f§f§e§o§m§n§o",
                "[⚠] This track requires the IBR mod to function!", "hello")) {
            player.sendSystemMessage(Component.literal(message));
            states.add(Iceboat.allowBoatChanges);
        }
        // Disconnect is modelled by clearing the player; the next tick's listener is expected to
        // switch boat changes off.
        client.player = null; // disconnected
        client.tick();
        states.add(Iceboat.allowBoatChanges);
        assertEquals(List.of(true, false, true, true, true, false), states);
        // Chat keeps only what the ALLOW_GAME listeners let through, so the bare marker and the
        // warning line must have been refused.
        assertEquals(List.of("Race on §f§e§e§a§n§m§v§f§f§e§o§m§n§o", "hello"), client.chat);
    }

    @Test
    void eachTickCopiesTheForwardAndJumpKeys() {
        for (boolean held : new boolean[] {true, false}) {
            client.options.keyUp.setDown(held);
            client.options.keyJump.setDown(held);
            client.tick();
            assertEquals(List.of(held, held), List.of(Iceboat.isHoldingForward, Iceboat.isHoldingJump));
        }
    }

    @Test
    void ridingShowsTheColouredSpeedAndLeavingBlanksItOnce() {
        Boat boat = board(0.5);
        client.player.overlay.clear();
        // Shown speed is 20 times the blocks moved per tick: 0.5625 gives 11.25. The colours go
        // from red through orange, yellow and green to purple, which 60 gets as well.
        for (double dz : new double[] {0, 0.5625, 1.125, 1.6875, 2.25, 3}) {
            tickAfterMoving(boat, dz);
        }
        client.player.stopRiding();
        // Two ticks on foot add only one blank line, so the blank is sent once on leaving.
        client.tick();
        client.tick();
        assertEquals(List.of(STOPPED, "ꜱᴘᴇᴇᴅ: 11.25 [#FFA500]", "ꜱᴘᴇᴇᴅ: 22.50 [#FFFF00]", "ꜱᴘᴇᴇᴅ: 33.75 [#00FF00]",
                "ꜱᴘᴇᴇᴅ: 45.00 [#800080]", "ꜱᴘᴇᴇᴅ: 60.00 [#800080]", " "), client.player.overlay);
    }

    @Test
    void eachPressOfGTogglesTheSpeedOverlayAndBlanksIt() {
        board(0.5);
        client.player.overlay.clear();
        // G is clicked before ticks 0 and 2: the first press hides the speed, both hidden ticks
        // show a blank, and the second press brings STOPPED back.
        for (int tick = 0; tick < 3; tick++) {
            if (tick != 1) {
                KeyMapping.click(GLFW.GLFW_KEY_G);
            }
            client.tick();
        }
        assertEquals(List.of(" ", " ", STOPPED), client.player.overlay);
    }

    @Test
    void boardingAgainAfterWalkingAwayStartsTheSpeedAtZero() {
        tickAfterMoving(board(0.5), 0.5);
        client.player.stopRiding();
        client.tick();
        // The last boat was at z 1.0, so carrying that position over would read 19.5 × 20 = 390 on
        // boarding, not 0.
        client.player.setPos(new Vec3(0.5, 1, 20.5));
        tickAfterMoving(board(20.5), 0.5625);
        // 10.00 falls between the 0 and 11.25 stops. The green byte of #FF9200 is 0x92 = 146, the
        // whole part of 165 × 10 / 11.25 = 146.67.
        assertEquals(List.of(STOPPED, "ꜱᴘᴇᴇᴅ: 10.00 [#FF9200]", " ", STOPPED, "ꜱᴘᴇᴇᴅ: 11.25 [#FFA500]"), client.player.overlay);
    }

    @Test
    void aDataRunHandsIceboatDataGeneratorAGeneratorItCreatesItsPackIn() throws Exception {
        // The datagen entrypoint is expected to create exactly one pack on the generator it is
        // given.
        assertEquals(1, FabricLoaderImpl.runDataGeneration().packs.size());
    }
}
