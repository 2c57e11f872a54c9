package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's LocalPlayer: its overlay lines are printed and kept. */
public class LocalPlayer extends Entity {
    public final List<String> overlay = new ArrayList<>();

    public LocalPlayer(Level level) {
        super(new EntityType<>(), level);
    }

    public void sendOverlayMessage(Component message) {
        overlay.add(message.toString());
        System.out.println("[overlay] " + message);
    }
}
