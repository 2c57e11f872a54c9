package org.rallevio.iceboat.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.text.DecimalFormat;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.entity.vehicle.boat.Boat;
import net.minecraft.world.phys.Vec3;

import org.lwjgl.glfw.GLFW;
import org.rallevio.iceboat.Iceboat;

public class IceboatClient implements ClientModInitializer {
    private Vec3 pastPos = null;
    private double speed = 0;
    private boolean removeCheck = false;
    private static KeyMapping toggleSpeedGUIKey;
    private boolean showSpeed = true;

    @Override
    public void onInitializeClient() {
        // Watch game messages for the server's marker strings and hide the marker-only ones
        ClientReceiveMessageEvents.ALLOW_GAME.register((message, overlay) -> {
            String raw = message.getString();
            System.out.println(raw);

            if (raw.contains("§f§e§e§a§n§m§v§f§f§e§o§m§n§o")) {
                System.out.println("Boat racing has been enabled by the server!");
                Iceboat.allowBoatChanges = true;
                // A message that is nothing but the marker is hidden, while a longer message that
                // holds it is still shown.
                if(raw.equalsIgnoreCase("§f§e§e§a§n§m§v§f§f§e§o§m§n§o")) {
                    return false;
                }
            } else if (raw.contains("§e§i§r§x§n§o§o§f§f§e§o§m§o§n")) {
                System.out.println("Boat racing has been disabled by the server!");
                Iceboat.allowBoatChanges = false;
                if(raw.equalsIgnoreCase("§e§i§r§x§n§o§o§f§f§e§o§m§o§n")) {
                    return false;
                }
            }
            // Hidden whether or not boat changes are on; every other message passes through.
            if (raw.contains("[⚠] This track requires the IBR mod to function!")){
                return false;
            }
            return true;
        });

        // Register the key binding
        toggleSpeedGUIKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "Speed Display",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_G,
                KeyMapping.Category.GAMEPLAY
        ));

        // Register the client tick event
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // No player on menus or after a disconnect: boat changes and speed start anew.
            if (client.player == null) {
                Iceboat.allowBoatChanges = false;
                pastPos = null;
                return;
            }

            // Check if Keys are being Held
            Iceboat.isHoldingForward = client.options.keyUp.isDown();
            Iceboat.isHoldingJump = client.options.keyJump.isDown();

            // Toggle the speed display when the key is pressed
            if (toggleSpeedGUIKey.consumeClick()) {
                showSpeed = !showSpeed;
                // Clears the overlay at once, because while hidden the speed text would otherwise
                // stay on screen.
                client.player.sendOverlayMessage(Component.literal(" "));
            }

            // removeCheck remembers that a speed overlay may be showing, so leaving the boat
            // clears it once and not every tick.
            if (client.player.getVehicle() instanceof Boat) {
                removeCheck = true;

                // Calculate speed
                if (pastPos != null) {
                    // Distance moved since last tick, in blocks
                    speed = pastPos.distanceTo(client.player.position());
                    pastPos = client.player.position();
                }

                // On the first tick in a boat there is no past position, so speed reads 0.
                if (pastPos == null) {
                    pastPos = client.player.position();
                    speed = 0;
                }

                // Convert speed from blocks per tick to blocks per second
                speed = speed * 20;

                // Draw the speed on the screen
                if (showSpeed) {
                    sendSpeedMessage(client.player, speed);
                }
            } else if (removeCheck) {
                client.player.sendOverlayMessage(Component.literal(" "));
                removeCheck = false;
                pastPos = null;
            }
        });
    }

    public void sendSpeedMessage(LocalPlayer player, double speed) {
        DecimalFormat df = new DecimalFormat("0.00");

        double maxSpeed = 45; // Maximum speed for color scaling
        // Clamping only affects the color; the text still shows the real value, so 60 shows as
        // 60.00 in purple.
        double clampedSpeed = Math.max(0, Math.min(speed, maxSpeed));

        double t = clampedSpeed / maxSpeed;
        int color = getSpeedColor(t);

        player.sendOverlayMessage(Component.literal("ꜱᴘᴇᴇᴅ: " + df.format(speed))
                .setStyle(Style.EMPTY.withColor(TextColor.fromRgb(color))));
    }

    /**
     * t runs 0 to 1 over four equal bands; t = 0.6 is 40% of the way from yellow to green, giving
     * (153, 255, 0).
     */
    private int getSpeedColor(double t) {
        // Color stops (RGB values)
        int[][] colors = {
                {255, 0, 0},      // Red
                {255, 165, 0},    // Orange
                {255, 255, 0},    // Yellow
                {0, 255, 0},      // Green
                {128, 0, 128}     // Purple
        };

        // Calculate which two colors to interpolate between
        if (t < 0.25) {
            // Red to Orange
            return interpolateColor(colors[0], colors[1], t / 0.25);
        } else if (t < 0.5) {
            // Orange to Yellow
            return interpolateColor(colors[1], colors[2], (t - 0.25) / 0.25);
        } else if (t < 0.75) {
            // Yellow to Green
            return interpolateColor(colors[2], colors[3], (t - 0.5) / 0.25);
        } else {
            // Green to Purple
            return interpolateColor(colors[3], colors[4], (t - 0.75) / 0.25);
        }
    }

    // Helper function to interpolate between two colors
    private int interpolateColor(int[] color1, int[] color2, double t) {
        // The cast truncates; channels stay within 0 to 255 because t stays within 0 to 1 for
        // clamped input.
        int r = (int) (color1[0] + (color2[0] - color1[0]) * t);
        int g = (int) (color1[1] + (color2[1] - color1[1]) * t);
        int b = (int) (color1[2] + (color2[2] - color1[2]) * t);
        // Packed as 0xRRGGBB for TextColor.fromRgb.
        return (r << 16) | (g << 8) | b;
    }
}
