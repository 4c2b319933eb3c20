// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.animation;

/** What an entity is doing when no action animation plays: idle, walking, swimming... */
public interface LivingMotion {
}
