/*
 * Draws a texture marker above living entities that the viewing player's Great Tachi skill has
 * marked. shouldDraw filters entities by life, visibility, a 30-block camera range, spectator mode
 * and an unexpired mark. draw then reads how many ticks the mark has left and sizes the quad with
 * a breathing scale, plus a faster pulse near expiry. Marks are stored in the weapon-innate
 * skill's data as a marked_entities list of compounds, each holding an id and an expire_tick that
 * is compared with the viewer's own tickCount.
 */
package com.zentarel.epicfightx.client.gui;

import com.zentarel.epicfightx.gameassets.EFXSkillDataKeys;
import com.zentarel.epicfightx.skills.weapon_innate.GreatTachiSkill;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

import yesman.epicfight.client.gui.EntityUI;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

@OnlyIn(Dist.CLIENT)
public class OTachiMaker extends EntityUI {
    private static final ResourceLocation OTACHI_MARKER_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("epicfightx", "textures/gui/otachi_marker.png");
    private static final float MARKER_SIZE = 0.85F;
    private static final float HEIGHT_OFFSET = 0.6F;
    /**
     * Kept squared so it can be compared with distanceToSqr without a square root; 900 means 30
     * blocks.
     */
    private static final double MAX_DISTANCE_SQR = 30.0 * 30.0;
    /**
     * BREATH_SPEED turns ticks into radians, so one full breath takes about 2π/0.1 ≈ 63 ticks.
     * BREATH_AMPLITUDE keeps the breath factor between 0.85 and 1.15.
     */
    private static final float BREATH_SPEED = 0.1F;
    private static final float BREATH_AMPLITUDE = 0.15F;

    private static final float BREATH_BASE = 1.0F;
    private static final String MARKED_ENTITIES_KEY = "marked_entities";

    @Override
    public boolean shouldDraw(LivingEntity entity, @Nullable LivingEntityPatch<?> entityPatch, LocalPlayerPatch playerPatch, float partialTicks) {
        if (!entity.isAlive() || entity.isInvisibleTo(playerPatch.getOriginal())) {
            return false;
        }

        Minecraft mc = Minecraft.getInstance();
        if (mc.getCameraEntity() == null) {
            return false;
        }

        double distanceSqr = entity.distanceToSqr(mc.getCameraEntity());
        // Because the test is >=, an entity exactly 30 blocks away is already out of range.
        if (distanceSqr >= MAX_DISTANCE_SQR) {
            return false;
        }

        if (!isEntityMarkedByPlayer(playerPatch, entity)) {
            return false;
        }

        // Players are drawn only while not spectating; other entities pass once they are marked.
        if (entity instanceof Player player) {
            return !player.isSpectator();
        }

        return true;
    }

    /**
     * Walks from the local player to its weapon-innate skill container. Returns true only when
     * that skill is a GreatTachiSkill and the marked list holds an entry with this entity's id
     * whose expire_tick has not passed.
     */
    private boolean isEntityMarkedByPlayer(LocalPlayerPatch playerPatch, LivingEntity entity) {
        PlayerPatch<?> viewerPatch = EpicFightCapabilities.getEntityPatch(playerPatch.getOriginal(), PlayerPatch.class);
        if (viewerPatch == null) {
            return false;
        }

        SkillContainer skillContainer = viewerPatch.getSkill(SkillSlots.WEAPON_INNATE);
        if (skillContainer == null || skillContainer.getSkill() == null) {
            return false;
        }

        if (!(skillContainer.getSkill() instanceof GreatTachiSkill)) {
            return false;
        }

        SkillDataManager dataManager = skillContainer.getDataManager();

        if (!dataManager.hasData(EFXSkillDataKeys.GREAT_TACHI_MARKED_ENTITIES)) {
            return false;
        }

        CompoundTag data = dataManager.getDataValue(EFXSkillDataKeys.GREAT_TACHI_MARKED_ENTITIES);
        if (data == null || !data.contains(MARKED_ENTITIES_KEY)) {
            return false;
        }

        ListTag markedList = data.getList(MARKED_ENTITIES_KEY, Tag.TAG_COMPOUND);
        if (markedList == null || markedList.isEmpty()) {
            return false;
        }

        int currentTick = playerPatch.getOriginal().tickCount;

        // The loop keeps scanning past an expired entry, so a later entry with the same id can
        // still count. The expire tick itself counts as valid: an expire_tick of 200 passes at
        // tick 200.
        for (int i = 0; i < markedList.size(); i++) {
            CompoundTag entityTag = markedList.getCompound(i);
            if (entityTag.getInt("id") == entity.getId()) {
                int expireTick = entityTag.getInt("expire_tick");
                if (currentTick <= expireTick) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Does the same lookup as isEntityMarkedByPlayer but returns expire_tick minus the current
     * tick, clamped at 0. It returns 0 whenever any step finds no data.
     */
    private int getRemainingTicks(LocalPlayerPatch playerPatch, LivingEntity entity) {
        PlayerPatch<?> viewerPatch = EpicFightCapabilities.getEntityPatch(playerPatch.getOriginal(), PlayerPatch.class);
        if (viewerPatch == null) {
            return 0;
        }

        SkillContainer skillContainer = viewerPatch.getSkill(SkillSlots.WEAPON_INNATE);
        if (skillContainer == null || skillContainer.getSkill() == null) {
            return 0;
        }

        SkillDataManager dataManager = skillContainer.getDataManager();

        if (!dataManager.hasData(EFXSkillDataKeys.GREAT_TACHI_MARKED_ENTITIES)) {
            return 0;
        }

        CompoundTag data = dataManager.getDataValue(EFXSkillDataKeys.GREAT_TACHI_MARKED_ENTITIES);
        if (data == null || !data.contains(MARKED_ENTITIES_KEY)) {
            return 0;
        }

        ListTag markedList = data.getList(MARKED_ENTITIES_KEY, Tag.TAG_COMPOUND);
        if (markedList == null || markedList.isEmpty()) {
            return 0;
        }

        int currentTick = playerPatch.getOriginal().tickCount;

        for (int i = 0; i < markedList.size(); i++) {
            CompoundTag entityTag = markedList.getCompound(i);
            // The first entry with this id decides the result, even if it has expired; for
            // example, an expire_tick of 150 at tick 100 gives 50.
            if (entityTag.getInt("id") == entity.getId()) {
                int expireTick = entityTag.getInt("expire_tick");
                return Math.max(0, expireTick - currentTick);
            }
        }

        return 0;
    }

    @Override
    public void draw(LivingEntity entity, @Nullable LivingEntityPatch<?> entityPatch, LocalPlayerPatch playerPatch,
                     PoseStack poseStack, MultiBufferSource multiBufferSource, float partialTicks) {

        float height = entity.getBbHeight() + HEIGHT_OFFSET;

        int remainingTicks = getRemainingTicks(playerPatch, entity);
        // On the expire tick itself shouldDraw still passes, but the remaining ticks are 0 here,
        // so nothing is drawn.
        if (remainingTicks <= 0) {
            return;
        }

        float animationScale = getAnimationScale(remainingTicks, partialTicks);
        float finalSize = MARKER_SIZE * animationScale;

        // Pushing and popping keeps the marker's transforms from leaking into whatever is drawn
        // after it.
        poseStack.pushPose();
        this.setupPoseStack(poseStack, entity, 0, height, 0, true, partialTicks);

        // Draws a square centred on the origin, 2 × finalSize wide, mapped to the whole texture
        // with UVs from 0 to 1.
        this.drawUIAsLevelModel(poseStack.last(), OTACHI_MARKER_TEXTURE, multiBufferSource,
                -finalSize, -finalSize, finalSize, finalSize,
                0, 0, 1, 1);

        poseStack.popPose();
    }

    /**
     * Multiplies a slow breathing factor by a fast pulse that applies only in the final 60 ticks,
     * giving a scale between 0.68 and 1.38.
     */
    private float getAnimationScale(int remainingTicks, float partialTicks) {
        float baseScale = BREATH_BASE;
        float totalTime = 0;

        // With no local player the time stays at 0, so sin(0) leaves the breath factor at exactly
        // 1.
        if (Minecraft.getInstance().player != null) {
            totalTime = (Minecraft.getInstance().player.tickCount + partialTicks) * BREATH_SPEED;
        }

        float breath = (float) Math.sin(totalTime) * BREATH_AMPLITUDE + BREATH_BASE;

        // Extra pulse during the last 60 ticks before the mark expires
        if (remainingTicks < 60) {
            // The pulse repeats every 5 ticks and stays between 0.8 and 1.2. At 30 remaining ticks
            // and partialTicks of 0.25, emergencyTime is 6.05 and the pulse is about 1.06.
            float emergencyTime = (remainingTicks + partialTicks) * 0.2F;
            float pulse = (float) Math.sin(emergencyTime * Math.PI * 2) * 0.2F + 1.0F;
            baseScale *= pulse;
        }

        return baseScale * breath;
    }
}
