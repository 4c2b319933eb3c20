// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.capabilities.item;

public class ShieldCapability extends CapabilityItem {
    public ShieldCapability(CapabilityItem.Builder<?> builder) {
        super(builder);
    }
}
