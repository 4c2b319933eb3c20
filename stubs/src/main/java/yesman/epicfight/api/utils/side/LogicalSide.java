// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.utils.side;

public enum LogicalSide {
    CLIENT, SERVER
}
