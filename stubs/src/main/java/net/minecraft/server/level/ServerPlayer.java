package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's ServerPlayer: its messages reach the client in this process. */
public class ServerPlayer {
    private final Minecraft client;

    public ServerPlayer(Minecraft client) {
        this.client = client;
    }

    public void sendSystemMessage(Component message) {
        client.receiveSystemMessage(message);
    }
}
