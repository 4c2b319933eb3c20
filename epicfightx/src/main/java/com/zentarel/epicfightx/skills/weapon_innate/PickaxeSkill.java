/*
 * Implements a pickaxe innate skill whose use is limited by a tick cooldown kept in the
 * container's COOLDOWN data value. Executing sets the cooldown to its configured length and plays
 * the pickaxe animation. Each container update lowers the cooldown by one, and dealing damage or
 * breaking blocks with the weapon cuts it by a configured amount, never below zero. Damage is
 * caught by a per-player listener keyed by a fixed UUID. Block breaks are caught by one static
 * NeoForge bus subscriber that holds every initiated container; it is registered on the first
 * initiation and unregistered once its set is empty.
 */
package com.zentarel.epicfightx.skills.weapon_innate;

import com.zentarel.epicfightx.compat.event.LegacyPlayerEventListener;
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
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

import yesman.epicfight.api.event.EntityEventListener;
import yesman.epicfight.client.gui.BattleModeGui;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class PickaxeSkill extends EFXWeaponInnateBase {
    /**
     * Key under which the damage listener is added in onInitiate and removed in onRemoved; every
     * player's event listener uses the same UUID.
     */
    private static final UUID DEAL_DAMAGE_UUID = UUID.fromString("e5f6a1b2-c8d1-11ed-a52b-0242ac120201");
    /**
     * One subscriber is shared by all instances and players; the flag below stops it being
     * registered on the bus more than once.
     */
    private static final BlockBreakListener BLOCK_BREAK_LISTENER = new BlockBreakListener();
    private static boolean isListenerRegistered = false;

    /**
     * Cooldown length in ticks applied on execution; the default 240 shows as 12.0 in the GUI.
     */
    private int cooldown;
    private int cooldown_reduce_attack;
    /**
     * Static, unlike the attack reduction, because the static BlockBreakListener reads it; every
     * instance therefore shares the value set by the most recent loadDatapackParameters call.
     */
    private static int cooldown_reduce_mining;

    public PickaxeSkill(EFXWeaponInnateBase.Builder builder) {
        super(builder);
    }

    @Override
    public void loadDatapackParameters(CompoundTag parameters) {
        super.loadDatapackParameters(parameters);

        // getInt gives 0 for a missing key, so absent or non-positive entries fall back to the
        // defaults 240, 20 and 20.
        cooldown = parameters.getInt("cooldown");
        if (cooldown <= 0) {
            cooldown = 240;
        }

        cooldown_reduce_attack = parameters.getInt("cooldown_reduce_attack");
        if (cooldown_reduce_attack <= 0) {
            cooldown_reduce_attack = 20;
        }
        cooldown_reduce_mining = parameters.getInt("cooldown_reduce_mining");
        if (cooldown_reduce_mining <= 0) {
            cooldown_reduce_mining = 20;
        }
    }

    @Override
    public void onInitiate(SkillContainer container, EntityEventListener eventListener) {
        super.onInitiate(container, eventListener);
        SkillDataManager data = container.getDataManager();

        LegacyPlayerEventListener listener = LegacyPlayerEventListener.of(container.getExecutor().getEventListener());
        // 监听攻击事件
        listener.addEventListener(LegacyPlayerEventListener.EventType.DEAL_DAMAGE_EVENT_HURT, DEAL_DAMAGE_UUID, event -> {
            // 只有在冷却时间大于0时才减少冷却
            int currentCooldown = data.getDataValue(EFXSkillDataKeys.COOLDOWN);
            // Example: a cooldown of 30 with a reduction of 20 becomes 10, and 15 becomes 0 rather
            // than -5; at 0 nothing is written.
            if (currentCooldown > 0) {
                // 计算新冷却时间，确保不会低于0
                int newCooldown = Math.max(0, currentCooldown - cooldown_reduce_attack);
                data.setDataSync(EFXSkillDataKeys.COOLDOWN, newCooldown);
            }
        });
        // Only the first initiation registers the shared subscriber; later containers just join
        // its set.
        if (!isListenerRegistered) {
            NeoForge.EVENT_BUS.register(BLOCK_BREAK_LISTENER);
            isListenerRegistered = true;
        }
        BLOCK_BREAK_LISTENER.addContainer(container);
    }

    @Override
    public void onRemoved(SkillContainer container) {
        super.onRemoved(container);
        // Removal mirrors onInitiate. The damage listener is dropped by its UUID and the container
        // leaves the shared set. Once no container is left, the subscriber is unregistered and the
        // flag cleared, so the next initiation registers it again.
        LegacyPlayerEventListener.of(container.getExecutor().getEventListener()).removeListener(LegacyPlayerEventListener.EventType.DEAL_DAMAGE_EVENT_HURT, DEAL_DAMAGE_UUID);
        BLOCK_BREAK_LISTENER.removeContainer(container);
        if (BLOCK_BREAK_LISTENER.isEmpty()) {
            NeoForge.EVENT_BUS.unregister(BLOCK_BREAK_LISTENER);
            isListenerRegistered = false;
        }
    }

    @Override
    public boolean canExecute(SkillContainer container) {
        PlayerPatch<?> executor = container.getExecutor();
        boolean isOnGround = executor.getOriginal().onGround();
        boolean isCreative = executor.getOriginal().isCreative();
        // The main-hand item's innate skill must be this skill and the player must be on the
        // ground; creative players skip only the cooldown check.
        return isHoldingWeapon(container) && isOnGround && (isCreative || container.getDataManager().getDataValue(EFXSkillDataKeys.COOLDOWN) <= 0);
    }

    private boolean isHoldingWeapon(SkillContainer container) {
        ItemStack itemstack = container.getExecutor().getOriginal().getMainHandItem();
        // Identity comparison: true only when the held item's capability reports this exact skill
        // instance.
        return EpicFightCapabilities.getItemStackCapability(itemstack).getInnateSkill(container.getExecutor(), itemstack) == this;
    }

    @Override
    public void executeOnServer(SkillContainer container, CompoundTag args) {
        // The full cooldown starts before the animation and the base execution run.
        container.getDataManager().setDataSync(EFXSkillDataKeys.COOLDOWN, cooldown);
        container.getExecutor().playAnimationSynchronized(ExtraAnimations.PICKAXE_SKILL, 0.0F);
        super.executeOnServer(container, args);
    }

    @Override
    public void updateContainer(SkillContainer container) {
        super.updateContainer(container);
        int currentCooldown = container.getDataManager().getDataValue(EFXSkillDataKeys.COOLDOWN);
        if (currentCooldown > 0) {
            // The per-tick countdown uses setData, while the attack and mining reductions use
            // setDataSync.
            container.getDataManager().setData(EFXSkillDataKeys.COOLDOWN, currentCooldown - 1);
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
        int currentCooldown = container.getDataManager().getDataValue(EFXSkillDataKeys.COOLDOWN);
        if (currentCooldown > 0) {
            // Converts ticks to seconds at 20 per second with one decimal, so 240 shows as 12.0
            // and 30 as 1.5.
            String cooldownText = String.format("%.1f", currentCooldown / 20.0);
            int textWidth = gui.getFont().width(cooldownText);
            // Centres the text on x + 16, 24 below y; a string 12 pixels wide starts at x + 10.
            float textX = x + 16.0F - textWidth / 2.0F;
            float textY = y + 24.0F;
            guiGraphics.drawString(gui.getFont(), cooldownText, textX, textY, 0xFFFFFF, true);
        }
    }

    // 内部类用于处理方块破坏事件
    private static class BlockBreakListener {
        /**
         * A weak-keyed set, so containers dropped without onRemoved do not stay reachable from the
         * static listener. Client and server threads both use it, so it is synchronized and a
         * break walks a copy.
         */
        private final Set<SkillContainer> containers = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

        public void addContainer(SkillContainer container) {
            this.containers.add(container);
        }

        public void removeContainer(SkillContainer container) {
            this.containers.remove(container);
        }

        public boolean isEmpty() {
            return this.containers.isEmpty();
        }

        /**
         * Receives every block break on the bus. Each container is filtered to the breaking
         * player, who must still have PICKAXE_SKILL and hold a weapon whose innate skill is this
         * container's skill. Iterating a copy lets containers be added or removed during the loop.
         */
        @SubscribeEvent
        public void onBlockBreak(BlockEvent.BreakEvent event) {
            for (SkillContainer container : new ArrayList<>(containers)) {
                if (container != null
                    && event.getPlayer() != null
                    && event.getPlayer() == container.getExecutor().getOriginal()
                    && container.getExecutor().getSkill(ExtraSkills.PICKAXE_SKILL).hasSkill()
                    && isHoldingWeapon(container)
                ) {
                    int currentCooldown = container.getDataManager().getDataValue(EFXSkillDataKeys.COOLDOWN);
                    if (currentCooldown > 0) {
                        // 计算新冷却时间，确保不会低于0
                        int newCooldown = Math.max(0, currentCooldown - PickaxeSkill.cooldown_reduce_mining);
                        container.getDataManager().setDataSync(EFXSkillDataKeys.COOLDOWN, newCooldown);
                    }
                }
            }
        }

        private boolean isHoldingWeapon(SkillContainer container) {
            ItemStack itemstack = container.getExecutor().getOriginal().getMainHandItem();
            // A static nested class has no PickaxeSkill instance, so this compares against the
            // skill the container holds instead of this.
            return EpicFightCapabilities.getItemStackCapability(itemstack).getInnateSkill(container.getExecutor(), itemstack) == container.getSkill();
        }
    }
}
