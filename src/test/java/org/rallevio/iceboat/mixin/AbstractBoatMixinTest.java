/*
 * Ticks a boat one step at a time and compares its motion with the base tick in AbstractBoat. That
 * tick scales horizontal motion by the friction of the block below (0.9 in the air) and takes 0.04
 * off vertical motion in the air. It then adds 0.04 thrust along +z when input is set and lands
 * the boat on any non-air block. Where the expected values leave that model, they show the mixin's
 * changes, most of them only while Iceboat.allowBoatChanges is true.
 */
package org.rallevio.iceboat.mixin;

import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.boat.Boat;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.rallevio.iceboat.Iceboat;

class AbstractBoatMixinTest {
    /**
     * JUnit makes a new instance for each test, so each test starts from an empty level, and
     * boat() reuses block (0,0,0).
     */
    private final Level level = new Level();

    /** A boat at height y over the block, after a tick with boat changes off; then they are set. */
    private Boat boat(Block block, double y, boolean boatChanges) {
        level.setBlockAndUpdate(new BlockPos(0, 0, 0), block.defaultBlockState());
        Boat boat = new Boat(new EntityType<>(), level);
        boat.setPos(new Vec3(0.5, y, 0.5));
        // Changes are off for the settling tick so that no pad fires early. At y 1 that tick lands
        // the boat, so its next tick uses ground friction; at y 10 it stays airborne.
        Iceboat.allowBoatChanges = false;
        boat.tick();
        Iceboat.allowBoatChanges = boatChanges;
        return boat;
    }

    @Test
    void padsSlideLikeBlueIceOnlyWithBoatChangesOn() {
        for (Block pad : List.of(BLUE_GLAZED_TERRACOTTA, LIGHT_BLUE_GLAZED_TERRACOTTA, MAGENTA_GLAZED_TERRACOTTA)) {
            for (boolean on : new boolean[] {true, false}) {
                Boat boat = boat(pad, 1, on);
                boat.setDeltaMovement(new Vec3(1, 0, 0)); // across the heading, clear of any push
                boat.tick();
                // With changes on, pads are expected to slide like blue ice at 0.989; with them
                // off, at 0.6.
                assertEquals(on ? 0.989 : 0.6, boat.getDeltaMovement().x(), 1e-6);
            }
        }
    }

    @Test
    void boatsNeverCollideWithOtherEntities() {
        for (boolean on : new boolean[] {true, false}) {
            // The base class lets boats collide, so false in both states shows this change ignores
            // allowBoatChanges.
            assertFalse(boat(BLUE_ICE, 1, on).canCollideWith(boat(BLUE_ICE, 1, on)));
        }
    }

    @Test
    void thrustIsRaisedInTheAirOnlyWithBoatChangesOn() {
        for (double y : new double[] {1, 10}) {
            for (boolean on : new boolean[] {true, false}) {
                Boat boat = boat(BLUE_ICE, y, on);
                boat.setInput(true);
                boat.tick();
                // Starting from rest, z after one tick is just the thrust: 0.04 on the ground, and
                // 0.04 × 2.99 = 0.1196 in the air with changes on.
                assertEquals(y == 10 && on ? 0.04 * 2.99 : 0.04, boat.getDeltaMovement().z(), 1e-6);
            }
        }
    }

    @Test
    void airMotionIsDampedWithBoatChangesOnAndMoreDuringTheJumpCooldown() {
        Boat boat = boat(BLUE_ICE, 10, true);
        boat.setDeltaMovement(new Vec3(1, 0, 0));
        boat.tick();
        // 1 × 0.9 air drag × 0.99 extra damping = 0.891.
        assertEquals(0.99 * 0.9, boat.getDeltaMovement().x(), 1e-6);
        Boat launched = boat(LIGHT_BLUE_GLAZED_TERRACOTTA, 1, true);
        // This tick launches the boat at 0.9, so the next tick is airborne and inside the pad's
        // cooldown.
        launched.tick();
        launched.setInput(true);
        launched.tick();
        // Vertical motion is damped by 0.95 before gravity: 0.855 − 0.04 = 0.815. Thrust is scaled
        // by 2.95 instead of 2.99.
        assertEquals(0.9 * 0.95 - 0.04, launched.getDeltaMovement().y(), 1e-6);
        assertEquals(0.04 * 2.95, launched.getDeltaMovement().z(), 1e-6);
    }

    @Test
    void jumpPadsLaunchOncePerFortyTicks() {
        Map.of(LIGHT_BLUE_GLAZED_TERRACOTTA, 0.9, BLUE_GLAZED_TERRACOTTA, 0.6).forEach((pad, lift) -> {
            Boat boat = boat(pad, 1, true);
            for (int tick = 1; tick <= 41; tick++) {
                // Resetting position and motion every tick leaves the pad as the only source of
                // upward speed; launches are expected only at ticks 1 and 41, 40 ticks apart.
                boat.setPos(new Vec3(0.5, 1, 0.5));
                boat.setDeltaMovement(Vec3.ZERO);
                boat.tick();
                assertEquals(tick % 40 == 1 ? lift : 0, boat.getDeltaMovement().y(), 1e-9);
            }
        });
    }

    @Test
    void boosterPushFadesAlongTheHeadingAndNeverTurnsBackwardsOnlyWithBoatChangesOn() {
        for (int z = 1; z < 20; z++) {
            level.setBlockAndUpdate(new BlockPos(0, 0, z), BLUE_ICE.defaultBlockState());
        }
        for (boolean on : new boolean[] {true, false}) {
            Boat boat = boat(MAGENTA_GLAZED_TERRACOTTA, 1, on);
            // One tick on the booster starts the push.
            boat.tick();
            boat.setPos(new Vec3(0.5, 1, 2.5)); // off the booster, onto blue ice
            List<Double> pushes = new ArrayList<>();
            for (int tick = 0; tick < 6; tick++) {
                double before = boat.getDeltaMovement().z();
                boat.tick();
                // Dividing by blue-ice friction and subtracting the previous z speed leaves the
                // push, taking it to pass through friction along with the rest. Rounding to 1e-6
                // hides float noise.
                pushes.add(Math.round((boat.getDeltaMovement().z() / BLUE_ICE.getFriction() - before) * 1e6) / 1e6);
            }
            // With changes on, the push falls by 0.05 a tick from 0.15 and stops at 0 instead of
            // going negative.
            assertEquals(on ? List.of(0.15, 0.1, 0.05, 0.0, 0.0, 0.0) : List.of(0.0, 0.0, 0.0, 0.0, 0.0, 0.0), pushes);
        }
    }
}
