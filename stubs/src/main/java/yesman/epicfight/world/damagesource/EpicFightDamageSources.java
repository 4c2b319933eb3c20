// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.damagesource;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.player.Player;

public class EpicFightDamageSources {
    private static final Holder<DamageType> PLAYER_ATTACK = Holder.direct(new DamageType("player", Set.of()));

    public static EpicFightDamageSource playerAttack(Player player) {
        return new EpicFightDamageSource(PLAYER_ATTACK, player);
    }
}
