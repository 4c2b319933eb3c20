// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.particle;

import java.util.Random;
import java.util.function.BiFunction;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

import org.joml.Vector3d;

/** A hit effect placed by a position function and given speed arguments by an argument function. */
public class HitParticleType extends ParticleType<HitParticleType> implements ParticleOptions {
    private static final Random RANDOM = new Random();
    public static final BiFunction<Entity, Entity, Vector3d> CENTER_OF_TARGET = (target, attacker) ->
            new Vector3d(target.getX(), target.getY() + target.getBbHeight() * 0.5, target.getZ());
    public static final BiFunction<Entity, Entity, Vector3d> RANDOM_WITHIN_BOUNDING_BOX = (target, attacker) ->
            new Vector3d(target.getX() + (RANDOM.nextDouble() - 0.5) * 0.6, target.getY() + RANDOM.nextDouble() * target.getBbHeight(), target.getZ() + (RANDOM.nextDouble() - 0.5) * 0.6);
    public static final BiFunction<Entity, Entity, Vector3d> ZERO = (target, attacker) -> new Vector3d();

    public final BiFunction<Entity, Entity, Vector3d> positionFunction;
    public final BiFunction<Entity, Entity, Vector3d> argumentFunction;

    public HitParticleType(boolean overrideLimiter) {
        this(overrideLimiter, CENTER_OF_TARGET, ZERO);
    }

    public HitParticleType(boolean overrideLimiter, BiFunction<Entity, Entity, Vector3d> positionFunction, BiFunction<Entity, Entity, Vector3d> argumentFunction) {
        super(overrideLimiter);
        this.positionFunction = positionFunction;
        this.argumentFunction = argumentFunction;
    }

    @Override
    public HitParticleType getType() {
        return this;
    }

    /** Sends the particle to the clients: recorded on the level at the computed position. */
    public void spawnParticleWithArgument(ServerLevel level, BiFunction<Entity, Entity, Vector3d> positionFunction, BiFunction<Entity, Entity, Vector3d> argumentFunction, Entity target, Entity attacker) {
        Vector3d position = positionFunction.apply(target, attacker);
        Vector3d argument = argumentFunction.apply(target, attacker);
        level.addParticle(this, position.x, position.y, position.z, argument.x, argument.y, argument.z);
    }
}
