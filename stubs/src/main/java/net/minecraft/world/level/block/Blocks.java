package net.minecraft.world.level.block;

/** Stand-in for Minecraft's Blocks, with the game's frictions. */
public final class Blocks {
    public static final Block AIR = new Block(0.6F);
    public static final Block BLUE_ICE = new Block(0.989F);
    public static final Block BLUE_GLAZED_TERRACOTTA = new Block(0.6F);
    public static final Block LIGHT_BLUE_GLAZED_TERRACOTTA = new Block(0.6F);
    public static final Block MAGENTA_GLAZED_TERRACOTTA = new Block(0.6F);
}
