package net.minecraft.network.chat;

/** Stand-in for Minecraft's Component. */
public interface Component {
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }
}
