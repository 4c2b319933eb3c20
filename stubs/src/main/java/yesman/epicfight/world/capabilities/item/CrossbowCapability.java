// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.capabilities.item;

public class CrossbowCapability extends RangedWeaponCapability {
    public CrossbowCapability(RangedWeaponCapability.Builder builder) {
        super(builder);
    }
}
