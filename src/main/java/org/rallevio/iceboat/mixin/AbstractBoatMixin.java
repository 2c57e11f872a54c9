package org.rallevio.iceboat.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.rallevio.iceboat.Iceboat;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractBoat.class)
public abstract class AbstractBoatMixin extends Entity {
    public AbstractBoatMixin(EntityType<?> type, Level level) {
        super(type, level);
    }

    /**
     * Only the friction read inside getGroundFriction is swapped, so pads act as blue ice just
     * under the boat.
     */
    @Redirect(method = "getGroundFriction", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/Block;getFriction()F"))
    private float getFriction(Block instance) {
        // Boost pads get blue ice slipperiness while boat changes are enabled
        if (isIgnoredBlock(instance.defaultBlockState()) && Iceboat.allowBoatChanges) {
            return Blocks.BLUE_ICE.getFriction();
        }
        return instance.getFriction();
    }

    private boolean isIgnoredBlock(BlockState state) {
        return state.is(Blocks.BLUE_GLAZED_TERRACOTTA) ||
                state.is(Blocks.LIGHT_BLUE_GLAZED_TERRACOTTA) ||
                state.is(Blocks.MAGENTA_GLAZED_TERRACOTTA);
    }

    private int jumpBoostCooldown = 0;
    private float speedBoost = 0;

    /**
     * Targets the first float stored in controlBoat; air thrust is about tripled, slightly less
     * during the jump cooldown, while boat changes are enabled.
     */
    @ModifyVariable(method = "controlBoat", at = @At("STORE"), ordinal = 0)
    private float modifyAcceleration(float acceleration) {
        boolean airborne = !isInWater() && !onGround();
        if (airborne && Iceboat.allowBoatChanges) {
            return acceleration * (jumpBoostCooldown == 0 ? 2.99f : 2.95f); // Boosted air acceleration
        }
        return acceleration;
    }




    /**
     * Boats never collide with other entities, with or without boat changes enabled.
     */
    @Inject(method="canCollideWith", at = @At("HEAD"), cancellable = true)
    private void collide(CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(false);
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        if (Iceboat.allowBoatChanges){
            // Count down the jump boost cooldown
            if (jumpBoostCooldown > 0) jumpBoostCooldown--;

            // Air control adjustments
            if (!onGround()) {
                // Damp motion while airborne
                setDeltaMovement(
                        getDeltaMovement().scale(
                                jumpBoostCooldown == 0 ? 0.99f : 0.95f
                        )
                );
            }
            if (speedBoost > 0) {
                // The boost fades by 0.05 per tick and stops at zero, so a 0.2 push gives 0.15,
                // 0.1 and 0.05 after leaving magenta and never turns backwards.
                speedBoost = Math.max(0, speedBoost - 0.05f);
                // Get the boat's current yaw (rotation around the Y axis)
                float yaw = this.getYRot();

                // Convert yaw to radians
                double radians = yaw * Mth.DEG_TO_RAD;

                // Calculate x and z based on yaw
                double x = -Math.sin(radians); // Negative sine for correct movement
                double z = Math.cos(radians);

                // Create the look vector
                Vec3 lookVec = new Vec3(x, 0, z);


                // Push the boat along its horizontal heading
                setDeltaMovement(getDeltaMovement().add(lookVec.normalize().scale(speedBoost)));
            } else {
                speedBoost = 0;
            }



            // Terracotta block effects
            BlockPos pos = blockPosition().below();
            BlockState blockState = level().getBlockState(pos);

            if (blockState.is(Blocks.LIGHT_BLUE_GLAZED_TERRACOTTA)) {
                if (jumpBoostCooldown == 0) {
                    setDeltaMovement(getDeltaMovement().add(0, 0.9, 0));
                    // 40 ticks is two seconds before the next launch.
                    jumpBoostCooldown = 40;
                }
            } else if (blockState.is(Blocks.BLUE_GLAZED_TERRACOTTA)) {
                if (jumpBoostCooldown == 0) {
                    setDeltaMovement(getDeltaMovement().add(0, .6, 0));
                    jumpBoostCooldown = 40;
                }
            } else if (blockState.is(Blocks.MAGENTA_GLAZED_TERRACOTTA)){
                // Resets to full each tick on magenta, so the push holds steady while over it.
                speedBoost = .2f;
            }
        }

    }
}
