// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.animation;

public enum LivingMotions implements LivingMotion {
    IDLE, WALK, RUN, SNEAK, SWIM, FLOAT, KNEEL, FALL, MOUNT, SIT, FLY, DEATH, JUMP, CLIMB, SLEEP,
    CREATIVE_FLY, CREATIVE_IDLE, DIGGING, AIM, SHOT, DRINK, EAT, SPECTATE, BLOCK, CHASE, RELOAD
}
