package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's client: the game tick, and the chat shown, printed and kept. */
public class Minecraft {
    public final Options options = new Options();
    public final Level level = new Level();
    public final List<String> chat = new ArrayList<>();
    public LocalPlayer player;

    public void receiveSystemMessage(Component message) {
        if (ClientReceiveMessageEvents.ALLOW_GAME.invoker().allowReceiveMessage(message, false)) {
            chat.add(message.toString());
            System.out.println("[chat] " + message);
        }
    }

    public void tick() {
        // Only a ridden boat is ticked, and it is fed just the forward key; Minecraft ticks the
        // whole level and passes every movement key.
        if (player != null && player.getVehicle() instanceof AbstractBoat boat) {
            boat.setInput(options.keyUp.isDown());
            boat.tick();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
