// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.client.renderer.patched.item;

import com.google.gson.JsonElement;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.api.utils.math.MathUtils;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/** Draws an item held by an animated entity, at the hand's place in the pose. */
public class RenderItemBase {
    protected final ItemRenderer itemRenderer = Minecraft.getInstance().getItemRenderer();

    public RenderItemBase(JsonElement jsonElement) {
    }

    public void renderItemInHand(ItemStack stack, LivingEntityPatch<?> entityPatch, InteractionHand hand, OpenMatrix4f[] poses, MultiBufferSource buffer, PoseStack poseStack, int packedLight, float partialTicks) {
        poseStack.pushPose();
        MathUtils.mulStack(poseStack, this.getCorrectionMatrix(entityPatch, hand, poses));
        this.itemRenderer.renderStatic(stack, hand == InteractionHand.MAIN_HAND ? ItemDisplayContext.THIRD_PERSON_RIGHT_HAND : ItemDisplayContext.THIRD_PERSON_LEFT_HAND,
                packedLight, OverlayTexture.NO_OVERLAY, poseStack, buffer, null, 0);
        poseStack.popPose();
    }

    /** The hand's tool joint in the pose: poses[0] for the main hand, poses[1] for the off hand. */
    protected OpenMatrix4f getCorrectionMatrix(LivingEntityPatch<?> entityPatch, InteractionHand hand, OpenMatrix4f[] poses) {
        return poses[hand == InteractionHand.MAIN_HAND ? 0 : 1];
    }
}
