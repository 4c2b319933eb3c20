/*
 * Builds position functions for hit particles that place the particle at a joint of the attacker's
 * animated skeleton. The returned lambda takes the target and the attacker, ignores the target,
 * turns the joint's model-space transform from the attacker's current pose into a world-space
 * point, and returns it.
 */
package com.zentarel.epicfightx.client.particle;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;

import org.joml.Vector3d;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class EFXHitParticleTypes {
    public static BiFunction<Entity, Entity, Vector3d> onJointPos(Supplier<Joint> jointSupplier) {
        return (target, attacker) -> {
            LivingEntityPatch<?> attackerEntityPatch = EpicFightCapabilities.getEntityPatch(attacker, LivingEntityPatch.class);

            // An attacker with no living entity patch gets the origin vector (0, 0, 0), not its
            // own position.
            if (attackerEntityPatch == null) {
                return new Vector3d();
            }
            // The pose is sampled with partial tick 0.1, and the joint supplier is resolved on
            // every call, so the joint is only looked up when a particle is actually placed.
            OpenMatrix4f transformMatrix = attackerEntityPatch.getArmature().getBoundTransformFor(attackerEntityPatch.getAnimator().getPose(0.1F), jointSupplier.get());
            // Rotate the model-space joint transform by the attacker's yaw to get a world-space offset
            OpenMatrix4f rotation = new OpenMatrix4f().rotate(-(float) Math.toRadians(attackerEntityPatch.getYRot() + 180.0F), new Vec3f(0.0F, 1.0F, 0.0F));
            // The product is written back into transformMatrix, so the translation read below is
            // already rotated.
            OpenMatrix4f.mul(rotation, transformMatrix, transformMatrix);
            // m30, m31 and m32 are the translation column of the rotated matrix; adding the
            // attacker's coordinates moves that offset from entity-relative to world space.
            return new Vector3d(transformMatrix.m30 + (float) attacker.getX(), transformMatrix.m31 + (float) attacker.getY(), transformMatrix.m32 + (float) attacker.getZ());
        };
    }
}
