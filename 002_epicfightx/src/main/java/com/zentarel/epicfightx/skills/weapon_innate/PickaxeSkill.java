/*
 * Runs a pickaxe innate skill whose use is gated by a cooldown counter kept in the container's
 * skill data. Using the skill fills the counter and plays an animation, and each updateContainer
 * call lowers it by one. Dealing damage and breaking blocks each lower it by a configured amount,
 * via a per-player damage handler and one Forge block-break listener shared by every container.
 * The GUI shows the remaining count as seconds under the icon. onInitiate and onRemoved must pair
 * up, since they add and remove both hooks.
 */
package com.zentarel.epicfightx.skills.weapon_innate;

import com.zentarel.epicfightx.gameassets.EFXSkillDataKeys;
import com.zentarel.epicfightx.gameassets.ExtraSkills;
import com.zentarel.epicfightx.gameassets.animations.ExtraAnimations;
import com.zentarel.epicfightx.skills.EFXWeaponInnateBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import yesman.epicfight.client.gui.BattleModeGui;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;

public class PickaxeSkill extends EFXWeaponInnateBase {
    /**
     * A fixed key, so onRemoved can remove exactly the damage handler that onInitiate added.
     */
    private static final UUID DEAL_DAMAGE_UUID = UUID.fromString("e5f6a1b2-c8d1-11ed-a52b-0242ac120201");
    private static final BlockBreakListener BLOCK_BREAK_LISTENER = new BlockBreakListener();
    /**
     * Tracks whether the shared listener is on the Forge bus, so it is registered once no matter
     * how many containers start.
     */
    private static boolean isListenerRegistered = false;

    private int cooldown;
    private int cooldown_reduce_attack;
    /**
     * Static so the static nested listener can read it, which means every instance shares the
     * value set by the most recent setParams call.
     */
    private static int cooldown_reduce_mining;

    public PickaxeSkill(Builder builder) {
        super(builder);
    }

    @Override
    public void setParams(CompoundTag parameters) {
        super.setParams(parameters);
        cooldown = parameters.m_128451_("cooldown");
        // Values of zero or below fall back to defaults: 240 for the cooldown, and 20 for each
        // reduction.
        if (cooldown <= 0) cooldown = 240;
        cooldown_reduce_attack = parameters.m_128451_("cooldown_reduce_attack");
        if (cooldown_reduce_attack <= 0) cooldown_reduce_attack = 20;
        cooldown_reduce_mining = parameters.m_128451_("cooldown_reduce_mining");
        if (cooldown_reduce_mining <= 0) cooldown_reduce_mining = 20;
    }

    @Override
    public void onInitiate(SkillContainer container) {
        super.onInitiate(container);
        SkillDataManager data = container.getDataManager();

        PlayerEventListener listener = container.getExecutor().getEventListener();
        // Each hit that deals damage takes cooldown_reduce_attack off a running cooldown, clamped
        // at zero; for example 240 becomes 220, and 15 becomes 0.
        listener.addEventListener(PlayerEventListener.EventType.DEAL_DAMAGE_EVENT_HURT, DEAL_DAMAGE_UUID, event -> {
            int currentCooldown = data.getDataValue(EFXSkillDataKeys.COOLDOWN.get());
            if (currentCooldown > 0) {
                int newCooldown = Math.max(0, currentCooldown - cooldown_reduce_attack);
                data.setDataSync(EFXSkillDataKeys.COOLDOWN.get(), newCooldown);
            }
        });

        // The first container to start puts the shared listener on the bus; later ones only add
        // themselves to its set.
        if (!isListenerRegistered) {
            MinecraftForge.EVENT_BUS.register(BLOCK_BREAK_LISTENER);
            isListenerRegistered = true;
        }
        BLOCK_BREAK_LISTENER.addContainer(container);
    }

    @Override
    public void onRemoved(SkillContainer container) {
        super.onRemoved(container);
        container.getExecutor().getEventListener().removeListener(PlayerEventListener.EventType.DEAL_DAMAGE_EVENT_HURT,
                DEAL_DAMAGE_UUID);
        BLOCK_BREAK_LISTENER.removeContainer(container);
        // Once the last container leaves, the listener comes off the bus and the flag is cleared,
        // so the next onInitiate registers it again.
        if (BLOCK_BREAK_LISTENER.isEmpty()) {
            MinecraftForge.EVENT_BUS.unregister(BLOCK_BREAK_LISTENER);
            isListenerRegistered = false;
        }
    }

    public boolean canExecute(SkillContainer container) {
        PlayerPatch<?> executor = container.getExecutor();
        boolean isOnGround = ((Player)executor.getOriginal()).m_20096_();
        boolean isCreative = ((Player)executor.getOriginal()).m_7500_();
        // The player must be holding this skill's weapon and be on the ground; being in creative
        // bypasses only the cooldown check.
        return isHoldingWeapon(container) && isOnGround &&
               (isCreative || container.getDataManager().getDataValue(EFXSkillDataKeys.COOLDOWN.get()) <= 0);
    }

    private boolean isHoldingWeapon(SkillContainer container) {
        ItemStack itemstack = ((Player)container.getExecutor().getOriginal()).m_21205_();
        // Matches when the main-hand item's innate skill is this very instance.
        return EpicFightCapabilities.getItemStackCapability(itemstack).getInnateSkill(
                container.getExecutor(), itemstack) == this;
    }

    @Override
    public void executeOnServer(SkillContainer container, FriendlyByteBuf args) {
        // The cooldown is set and synced before the animation runs, so canExecute refuses a repeat
        // right away.
        container.getDataManager().setDataSync(EFXSkillDataKeys.COOLDOWN.get(), cooldown);
        container.getExecutor().playAnimationSynchronized(ExtraAnimations.PICKAXE_SKILL, 0);
        super.executeOnServer(container, args);
    }

    @Override
    public void updateContainer(SkillContainer container) {
        super.updateContainer(container);
        int currentCooldown = container.getDataManager().getDataValue(EFXSkillDataKeys.COOLDOWN.get());
        // Counts down one per call and stops at zero, so the value never goes negative.
        if (currentCooldown > 0) {
            container.getDataManager().setData(EFXSkillDataKeys.COOLDOWN.get(), currentCooldown - 1);
        }
    }

    @OnlyIn(Dist.CLIENT)
    public boolean shouldDraw(SkillContainer container) {
        return true;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void drawOnGui(BattleModeGui gui, SkillContainer container, GuiGraphics guiGraphics, float x, float y, float partialTick) {
        super.drawOnGui(gui, container, guiGraphics, x, y, partialTick);

        int currentCooldown = container.getDataManager().getDataValue(EFXSkillDataKeys.COOLDOWN.get());
        if (currentCooldown > 0) {
            // Treats 20 counts as one second: 240 is shown as "12.0" and 30 as "1.5".
            String cooldownText = String.format("%.1f", currentCooldown / 20.0);
            int textWidth = gui.getFont().m_92895_(cooldownText);
            // Centres the text on x + 16, with textY placing it below the icon.
            float textX = x + 16f - textWidth / 2f;
            float textY = y + 24f;

            guiGraphics.drawString(gui.getFont(), cooldownText, textX, textY, 0xFFFFFF, true);
        }
    }

    // Shared Forge listener that shortens the cooldown when a skill holder breaks a block.
    private static class BlockBreakListener {
        /**
         * Weak keys let a container be collected if onRemoved never runs, so the shared listener
         * does not keep it alive. Client and server threads both use it, so it is synchronized
         * and a break walks a copy.
         */
        private final Set<SkillContainer> containers = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

        public void addContainer(SkillContainer container) {
            containers.add(container);
        }

        public void removeContainer(SkillContainer container) {
            containers.remove(container);
        }

        public boolean isEmpty() {
            return containers.isEmpty();
        }

        @SubscribeEvent
        public void onBlockBreak(BlockEvent.BreakEvent event) {
            // Iterates over a copy, so adding or removing containers during the loop cannot
            // disturb it.
            for (SkillContainer container : new ArrayList<>(containers)) {
                // Only the container whose player broke the block counts, and only while that
                // player has the pickaxe skill and is holding its weapon.
                if (container != null && event.getPlayer() != null &&
                    event.getPlayer() == container.getExecutor().getOriginal() &&
                    container.getExecutor().getSkill(ExtraSkills.PICKAXE_SKILL).hasSkill() && isHoldingWeapon(container)) {

                    int currentCooldown = container.getDataManager().getDataValue(EFXSkillDataKeys.COOLDOWN.get());
                    if (currentCooldown > 0) {
                        // For example, with a reduction of 20 a cooldown of 30 drops to 10, and
                        // the next break takes it to 0.
                        int newCooldown = Math.max(0, currentCooldown - cooldown_reduce_mining);
                        container.getDataManager().setDataSync(EFXSkillDataKeys.COOLDOWN.get(), newCooldown);
                    }
                }
            }
        }

        private boolean isHoldingWeapon(SkillContainer container) {
            ItemStack itemstack = ((Player)container.getExecutor().getOriginal()).m_21205_();
            // Compares against container.getSkill() because this static class has no skill
            // instance of its own.
            return EpicFightCapabilities.getItemStackCapability(itemstack).getInnateSkill(
                    container.getExecutor(), itemstack) == container.getSkill();
        }
    }
}
