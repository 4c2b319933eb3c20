// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.world.entity;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A thing in a level: position, facing, movement flags and a tick counter. No physics. */
public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final int id;
    private final Level level;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    public int tickCount;
    /**
     * Starts true, unlike the game's entities, which start off the ground until movement finds the
     * floor.
     */
    private boolean onGround = true;
    private boolean sprinting;
    private boolean swimming;
    private boolean inWater;
    private boolean invisible;
    private boolean removed;
    private Entity vehicle;
    private float bbHeight = 1.8F;

    protected Entity(Level level) {
        this(ENTITY_COUNTER.incrementAndGet(), level);
    }

    /** A copy of an entity on the other side keeps the id the server gave it. */
    protected Entity(int id, Level level) {
        this.id = id;
        this.level = level;
    }

    public void tick() {
        this.tickCount++;
    }

    public int getId() {
        return this.id;
    }

    public Level level() {
        return this.level;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getZ() {
        return this.z;
    }

    public Vec3 position() {
        return new Vec3(this.x, this.y, this.z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double distanceToSqr(Entity other) {
        return this.position().distanceToSqr(other.position());
    }

    public float getYRot() {
        return this.yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public Vec3 getDeltaMovement() {
        return this.deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    /** Turns to face the target from the anchor (feet or eyes). */
    public void lookAt(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        double eyes = anchor == EntityAnchorArgument.Anchor.EYES ? this.bbHeight * 0.85 : 0.0;
        double dx = target.x - this.x, dy = target.y - (this.y + eyes), dz = target.z - this.z;
        // Sets only the yaw; the game also sets the pitch from dy and the head rotation.
        this.yRot = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
    }

    public boolean onGround() {
        return this.onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean isSprinting() {
        return this.sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isSwimming() {
        return this.swimming;
    }

    public void setSwimming(boolean swimming) {
        this.swimming = swimming;
    }

    public boolean isInWater() {
        return this.inWater;
    }

    public void setInWater(boolean inWater) {
        this.inWater = inWater;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    /** Invisible entities are hidden from every player but spectators. */
    public boolean isInvisibleTo(Player player) {
        // Ignores teams; in the game, teammates who may see friendly invisibles also see the
        // entity.
        return this.invisible && !player.isSpectator();
    }

    public boolean isAlive() {
        return !this.removed;
    }

    public boolean isRemoved() {
        return this.removed;
    }

    public void discard() {
        this.removed = true;
    }

    public Entity getVehicle() {
        return this.vehicle;
    }

    public void startRiding(Entity vehicle) {
        // Only records the vehicle; the game also adds this entity to the vehicle's passengers and
        // can refuse the ride.
        this.vehicle = vehicle;
    }

    public float getBbHeight() {
        return this.bbHeight;
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        this.level.playSound(null, this.x, this.y, this.z, sound, this.getSoundSource(), volume, pitch);
    }
}
