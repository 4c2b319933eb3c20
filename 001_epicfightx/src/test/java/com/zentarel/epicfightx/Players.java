package com.zentarel.epicfightx;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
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
    static final Launcher LAUNCHER = Launcher.start();

    static Players join() {
        Minecraft.getInstance().leaveWorld();
        ServerPlayer player = LAUNCHER.server.createPlayer();
        Minecraft.getInstance().joinWorld(player);
        return new Players(EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class),
                EpicFightCapabilities.getEntityPatch(Minecraft.getInstance().player, LocalPlayerPatch.class));
    }

    /** Both hands, then one tick of each side so the weapon skills follow the items. */
    Players hold(ItemLike main, ItemLike off) {
        this.server.getOriginal().setItemInHand(InteractionHand.MAIN_HAND, main == null ? ItemStack.EMPTY : new ItemStack(main));
        this.server.getOriginal().setItemInHand(InteractionHand.OFF_HAND, off == null ? ItemStack.EMPTY : new ItemStack(off));
        this.tick(1);
        return this;
    }

    Players equip(SkillSlot slot, Skill skill) {
        this.server.getSkill(slot).setSkill(skill);
        return this;
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            LAUNCHER.server.tickServer();
            Minecraft.getInstance().tick();
        }
    }

    Object serverAnimation() {
        return this.server.getAnimator().getPlayerFor(null).getRealAnimation();
    }
}
