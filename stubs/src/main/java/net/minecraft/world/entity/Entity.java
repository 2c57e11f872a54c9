package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's Entity: position, motion, heading, ground and riding. */
public abstract class Entity {
    private final Level level;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private Entity vehicle;
    protected boolean onGround;

    public Entity(EntityType<?> type, Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public Vec3 position() {
        // A rider reports its vehicle's position; in Minecraft a passenger keeps its own position,
        // which the vehicle updates.
        return vehicle == null ? position : vehicle.position();
    }

    public void setPos(Vec3 position) {
        this.position = position;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position().x(), position().y(), position().z());
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public float getYRot() {
        return yRot;
    }

    public boolean onGround() {
        return onGround;
    }

    public boolean isInWater() {
        return false; // the stand-in has no fluids
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public void startRiding(Entity vehicle) {
        this.vehicle = vehicle;
    }

    public void stopRiding() {
        position = vehicle.position();
        vehicle = null;
    }
}
