// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.main;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.MobPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/** The combat mod itself: loaded by the launcher before its add-ons. */
public class EpicFightMod {
    public static final String MODID = "epicfight";
    private static boolean loaded;

    public static synchronized void bootstrap() {
        if (loaded) {
            return;
        }
        loaded = true;
        NeoForge.EVENT_BUS.addListener(EntityJoinLevelEvent.class, event -> attachPatch(event.getEntity()));
        NeoForge.EVENT_BUS.addListener(EntityTickEvent.Post.class, event -> {
            LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(event.getEntity(), LivingEntityPatch.class);
            if (patch != null) {
                patch.tick();
            }
        });
    }

    private static void attachPatch(Entity entity) {
        LivingEntityPatch<?> patch = entity instanceof ServerPlayer player ? new ServerPlayerPatch(player)
                : entity instanceof LocalPlayer player ? new LocalPlayerPatch(player)
                : entity instanceof Mob mob ? new MobPatch<>(mob) : null;
        if (patch != null) {
            EpicFightCapabilities.attachEntityPatch(entity, patch);
            patch.onJoinWorld();
        }
    }
}
