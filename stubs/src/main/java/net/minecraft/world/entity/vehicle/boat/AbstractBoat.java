package net.minecraft.world.entity.vehicle.boat;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's AbstractBoat: friction or drag and gravity, thrust, then the move. */
public abstract class AbstractBoat extends Entity {
    private boolean inputUp;

    protected AbstractBoat(EntityType<? extends AbstractBoat> type, Level level) {
        super(type, level);
    }

    public void setInput(boolean up) {
        inputUp = up;
    }

    /**
     * Simpler than Minecraft's boat: no water states, no turning or reverse thrust, and it lands
     * on any non-air block below.
     */
    public void tick() {
        Vec3 motion = getDeltaMovement();
        double drag = onGround() ? getGroundFriction() : 0.9;
        setDeltaMovement(new Vec3(motion.x() * drag, motion.y() - (onGround() ? 0 : 0.04), motion.z() * drag));
        controlBoat();
        motion = getDeltaMovement();
        Vec3 next = position().add(motion);
        BlockPos under = BlockPos.containing(next.x(), Math.ceil(next.y()) - 1, next.z());
        onGround = motion.y() <= 0 && !level().getBlockState(under).is(Blocks.AIR);
        if (onGround) {
            next = new Vec3(next.x(), under.y() + 1, next.z());
            setDeltaMovement(new Vec3(motion.x(), 0, motion.z()));
        }
        setPos(next);
    }

    public float getGroundFriction() {
        return level().getBlockState(blockPosition().below()).block().getFriction();
    }

    private void controlBoat() {
        float thrust = 0.0F;
        if (inputUp) {
            thrust += 0.04F;
        }
        double yaw = Math.toRadians(getYRot());
        setDeltaMovement(getDeltaMovement().add(-Math.sin(yaw) * thrust, 0, Math.cos(yaw) * thrust));
    }

    public boolean canCollideWith(Entity other) {
        return other instanceof AbstractBoat;
    }
}
