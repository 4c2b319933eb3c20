package com.zentarel.epicfightx;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.fml.loading.Launcher;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/** A player on the integrated server and the client that joined as it. */
record Players(ServerPlayerPatch server, LocalPlayerPatch client) {
    /**
     * Touching this field from another class's static block starts the launcher before that class
     * builds anything from the registries.
     */
    static final Launcher LAUNCHER = Launcher.start();
    private static int joined;

    /** Each player stands far from the others, so no attack reaches another test's entities. */
    static Players join() {
        // Only one client player exists at a time, so the previous one leaves before the next
        // joins.
        Minecraft.getInstance().leaveWorld();
        ServerPlayer player = LAUNCHER.server.createPlayer();
        // Players stand 1000 blocks apart on x: the first at x 1000, the second at x 2000, all at
        // z 0.
        player.setPos(++joined * 1000.0, 64.0, 0.0);
        Minecraft.getInstance().joinWorld(player);
        // The patches are read after joinWorld, so the client patch belongs to the player that
        // just joined.
        return new Players(EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class),
                EpicFightCapabilities.getEntityPatch(Minecraft.getInstance().player, LocalPlayerPatch.class));
    }

    /** Both hands, then one tick of each side so the weapon skills follow the items. */
    Players hold(ItemLike main, ItemLike off) {
        // A null item leaves that hand empty.
        this.server.getOriginal().setItemInHand(InteractionHand.MAIN_HAND, main == null ? ItemStack.EMPTY : new ItemStack(main));
        this.server.getOriginal().setItemInHand(InteractionHand.OFF_HAND, off == null ? ItemStack.EMPTY : new ItemStack(off));
        this.tick(1);
        return this;
    }

    Players equip(SkillSlot slot, Skill skill) {
        this.server.getSkill(slot).setSkill(skill);
        return this;
    }

    /**
     * In each tick the server runs before the client.
     */
    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            LAUNCHER.server.tickServer();
            Minecraft.getInstance().tick();
        }
    }

    /** A mob in front of the player, on the server. */
    Mob mob(double distance, double maxHealth) {
        Mob mob = new Mob(LAUNCHER.server.overworld());
        mob.getAttribute(Attributes.MAX_HEALTH).setBaseValue(maxHealth);
        mob.setHealth((float) maxHealth);
        // The player joins at z 0, so the mob stands `distance` blocks from it along z, at the
        // same x.
        mob.setPos(this.server.getOriginal().getX(), 64.0, distance);
        LAUNCHER.server.overworld().addFreshEntity(mob);
        return mob;
    }

    Object serverAnimation() {
        return this.server.getAnimator().getPlayerFor(null).getRealAnimation();
    }
}
