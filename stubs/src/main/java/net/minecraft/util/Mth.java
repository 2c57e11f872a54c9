package net.minecraft.util;

/** Stand-in for Minecraft's Mth. */
public class Mth {
    public static final float DEG_TO_RAD = (float) Math.PI / 180;
}
