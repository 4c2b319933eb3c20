// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.capabilities.item;

public class BowCapability extends RangedWeaponCapability {
    public BowCapability(RangedWeaponCapability.Builder builder) {
        super(builder);
    }
}
