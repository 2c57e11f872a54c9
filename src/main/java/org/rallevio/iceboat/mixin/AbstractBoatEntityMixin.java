/*
 * Changes a boat entity's movement through Mixin hooks that act only while
 * Iceboat.allowBoatChanges is set, except the collision hook, which always answers false. Friction
 * reads for three marker blocks are redirected to another block's friction, and one velocity decay
 * constant is raised. Each tick, onTick counts down a jump cooldown, spends any stored speed boost
 * along the look direction, then checks the block below to launch the boat upward or store a new
 * boost. The cooldown is shared with the decay hook, so velocity decays faster while it runs.
 */
package org.rallevio.iceboat.mixin;

import net.minecraft.class_10255;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;
import org.rallevio.iceboat.Iceboat;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_10255.class)
public abstract class AbstractBoatEntityMixin extends class_1297 {

    // auto boost on boosters
    // auto jump on jump pads
    // avoid collide

    @Shadow
    public abstract void method_64487(boolean leftPaddle, boolean rightPaddle, boolean playSound, boolean gliding);

    @Shadow
    @Nullable
    public abstract class_1309 method_5642();

    // fake slipperiness
    @Redirect(method = "method_64497", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2248;method_9499()F"))
    private float getSlipperiness(class_2248 instance) {
        // Return a fixed block's friction for special blocks
        if (isIgnoredBlock(instance.method_9564()) && Iceboat.allowBoatChanges) {
            // The friction of class_2246.field_10384 is used in place of the marker block's own.
            return class_2246.field_10384.method_9499();
        }
        // Otherwise, return the block's actual friction
        return instance.method_9499();
    }

    /**
     * Matches the same three blocks that onTick reacts to, so the friction override covers exactly
     * the pads and the booster.
     */
    private boolean isIgnoredBlock(class_2680 blockState) {
        return blockState.method_27852(class_2246.field_10550) || // small jump pad
                blockState.method_27852(class_2246.field_10345) || // jump pad
                blockState.method_27852(class_2246.field_10538);   // booster
    }

    // tick delay
    private int jumpBoostCooldown = 0;

    /**
     * Forward push left from the last booster contact. A booster sets it to 0.2, and onTick drains
     * it, never below zero.
     */
    private double speedBoost = 0;

    public AbstractBoatEntityMixin(class_1299<?> entityType, class_1937 world) {
        super(entityType, world);
    }

    // less velocity decay while boat changes are enabled
    @ModifyConstant(constant = @Constant(floatValue = 0.9f, ordinal = 2), method = "method_64481")
    public float updateVelocity(float original) {
        // Only the third 0.9f constant in method_64481 is replaced, and with changes off it stays
        // 0.9.
        if (!Iceboat.allowBoatChanges) {
            return original;
        }
        // Keeps 99% per application with no cooldown running, and 95% for the 40 ticks after a pad
        // launch.
        return jumpBoostCooldown == 0 ? 0.99f : 0.95f;
    }

    // fake collide
    @Inject(method = "method_30949", at = @At("HEAD"), cancellable = true)
    private void collide(CallbackInfoReturnable<Boolean> info) {
        // Cancels at the head on every call, even with boat changes off, so method_30949 always
        // yields false and its own body never runs.
        info.setReturnValue(false);
    }

    @Inject(method = "method_5773", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        // While changes are off, the cooldown and boost are left frozen, not reset, so they resume
        // when changes are turned back on.
        if (!Iceboat.allowBoatChanges)
            return;

        // cooldown
        if (jumpBoostCooldown > 0)
            jumpBoostCooldown--;

        // gradual boost deceleration
        if (speedBoost > 0) {
            // The boost shrinks by 0.05 each tick and stops at zero, so 0.2 from a booster adds
            // 0.15, 0.1 and 0.05 and never pushes backwards.
            speedBoost = Math.max(0, speedBoost - 0.05);
            // boost
            class_243 lookDirection = this.method_5720();
            // The look vector is normalized first, so the added velocity has length speedBoost.
            this.method_18799(this.method_18798().method_1019(lookDirection.method_1029().method_1021(speedBoost)));

        } else {
            speedBoost = 0;
        }

        class_2338 pos = this.method_24515().method_10074();
        // Read after the boost step, so a booster found now pushes from the next tick. Staying on
        // a booster resets the boost to 0.2 each tick, which gives a steady 0.15 per tick.
        class_2680 blockBelow = this.method_73183().method_8320(pos);

        if (blockBelow.method_27852(class_2246.field_10345)) {
            // jump pad
            if (this.jumpBoostCooldown == 0) {
                this.method_18799(this.method_18798().method_1031(0, 0.9, 0));
                // The cooldown counts down at the top of each tick. Set at tick N, it reaches 0 at
                // tick N+40, and the pad can fire again that same tick. Both pads share this
                // cooldown.
                this.jumpBoostCooldown = 40;
            }
        } else if (blockBelow.method_27852(class_2246.field_10550)) {
            // small jump pad
            if (this.jumpBoostCooldown == 0) {
                this.method_18799(this.method_18798().method_1031(0, 0.6, 0));
                this.jumpBoostCooldown = 40;
            }
        } else if (blockBelow.method_27852(class_2246.field_10538)) {
            // boost
            speedBoost = 0.2;
        }
    }
}
