// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.capabilities.item;

public class GloveCapability extends WeaponCapability {
    public GloveCapability(WeaponCapability.Builder builder) {
        super(builder);
    }
}
