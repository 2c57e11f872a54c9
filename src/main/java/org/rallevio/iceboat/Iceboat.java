package org.rallevio.iceboat;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.network.chat.Component;

public class Iceboat implements ModInitializer {
    /**
     * Written every client tick from the forward and jump keys; false until the first tick with a
     * player.
     */
    public static  boolean isHoldingForward = false;
    public static boolean isHoldingJump = false;

    /**
     * Read by the boat mixin; set by the marker strings in chat and cleared on disconnect.
     */
    public static boolean allowBoatChanges = false;


    @Override
    public void onInitialize() {
        // Each player who joins gets the enable marker; the client must see this exact text to
        // turn on boat changes, so both sides have to match.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // Send the marker message that tells the client to enable boat racing
            handler.player.sendSystemMessage(Component.literal("§f§e§e§a§n§m§v§f§f§e§o§m§n§o"));

        });





    }
}
