// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.server.packs.repository;

public record KnownPack(String namespace, String id, String version) {
}
