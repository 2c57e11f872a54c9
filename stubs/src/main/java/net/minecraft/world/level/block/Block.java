package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Minecraft's Block. */
public class Block {
    private final float friction;
    private final BlockState defaultState = new BlockState(this);

    /**
     * Takes friction directly, unlike Minecraft, which takes block properties.
     */
    public Block(float friction) {
        this.friction = friction;
    }

    public float getFriction() {
        return friction;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
