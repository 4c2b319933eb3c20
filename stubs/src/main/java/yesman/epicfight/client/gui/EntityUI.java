// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Something drawn over entities in the world (a health bar, a marker). The host draws every UI of
 * ENTITY_UI_LIST over every living entity it should draw over; the quads go to the buffer source.
 */
public abstract class EntityUI {
    public static final List<EntityUI> ENTITY_UI_LIST = new ArrayList<>();

    public abstract boolean shouldDraw(LivingEntity entity, @Nullable LivingEntityPatch<?> entityPatch, LocalPlayerPatch playerPatch, float partialTicks);

    public abstract void draw(LivingEntity entity, @Nullable LivingEntityPatch<?> entityPatch, LocalPlayerPatch playerPatch, PoseStack poseStack, MultiBufferSource buffer, float partialTicks);

    /** Draws every UI over every other living entity of the client level. */
    public static void renderAll(LocalPlayerPatch viewer, PoseStack poseStack, MultiBufferSource buffer, float partialTicks) {
        for (Entity entity : Minecraft.getInstance().level.getEntities()) {
            if (entity instanceof LivingEntity living && entity != viewer.getOriginal()) {
                LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(living, LivingEntityPatch.class);
                for (EntityUI ui : ENTITY_UI_LIST) {
                    if (ui.shouldDraw(living, patch, viewer, partialTicks)) {
                        ui.draw(living, patch, viewer, poseStack, buffer, partialTicks);
                    }
                }
            }
        }
    }

    /** Moves the stack to the entity's position plus the offset, facing the camera when asked. */
    protected void setupPoseStack(PoseStack poseStack, LivingEntity entity, float x, float y, float z, boolean lookCamera, float partialTicks) {
        poseStack.translate((float) entity.getX() + x, (float) entity.getY() + y, (float) entity.getZ() + z);
        if (lookCamera) {
            poseStack.last().pose().rotateY((float) Math.toRadians(180.0F - Minecraft.getInstance().getCameraEntity().getYRot()));
        }
    }

    protected void drawUIAsLevelModel(PoseStack.Pose pose, ResourceLocation texture, MultiBufferSource buffer, float minX, float minY, float maxX, float maxY, float minU, float minV, float maxU, float maxV) {
        // This stub only records a Quad, and only into a BufferSource; any other buffer gets
        // nothing. Epic Fight writes the quad's vertices into the buffer.
        if (buffer instanceof MultiBufferSource.BufferSource recorder) {
            recorder.drawn.add(new Quad(texture, new org.joml.Matrix4f(pose.pose()), minX, minY, maxX, maxY, minU, minV, maxU, maxV));
        }
    }

    public record Quad(ResourceLocation texture, org.joml.Matrix4f transform, float minX, float minY, float maxX, float maxY, float minU, float minV, float maxU, float maxV) {
    }
}
