// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.damagesource;

public enum StunType {
    NONE, SHORT, LONG, HOLD, KNOCKDOWN, NEUTRALIZE, FALL
}
