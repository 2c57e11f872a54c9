package net.minecraft.network.chat;

/** Stand-in for Minecraft's MutableComponent: styled text, shown by toString with its colour. */
public class MutableComponent implements Component {
    private final String text;
    private Style style = Style.EMPTY;

    public MutableComponent(String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        return text;
    }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public String toString() {
        return style.color() == null ? text : text + " [" + style.color() + "]";
    }
}
