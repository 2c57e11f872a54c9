package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.network.chat.Component;

/** Stand-in for Fabric API's ClientReceiveMessageEvents. */
public final class ClientReceiveMessageEvents {
    public static final Event<AllowGame> ALLOW_GAME = new Event<>(listeners -> (message, overlay) ->
            listeners.stream().allMatch(listener -> listener.allowReceiveMessage(message, overlay)));

    public interface AllowGame {
        boolean allowReceiveMessage(Component message, boolean overlay);
    }
}
