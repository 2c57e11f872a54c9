package net.minecraft.server;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

/** Stand-in for Minecraft's MinecraftServer: singleplayer, in the client's process. */
public class MinecraftServer {
    /**
     * Creates both players and fires JOIN at once; Minecraft's server has no such method.
     */
    public ServerPlayer join(Minecraft client) {
        client.player = new LocalPlayer(client.level);
        ServerPlayer player = new ServerPlayer(client);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerGamePacketListenerImpl(player), new PacketSender() { }, this);
        return player;
    }
}
