/*
 * Draws a held item through Epic Fight's base item renderer and, in one case, draws a second item.
 * When the main-hand call finds both hands holding Items.f_42713_, and the main-hand capability is
 * a TridentCapabilityX in TWO_HAND style, the off-hand stack is also drawn through the same base
 * renderer with the same poses and buffers.
 */
package com.zentarel.epicfightx.client.renderer;

import com.zentarel.epicfightx.capabilities.item.TridentCapabilityX;
import com.google.gson.JsonElement;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.client.renderer.patched.item.RenderItemBase;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public class RenderTridentX extends RenderItemBase {

    public RenderTridentX(JsonElement elements) {
        super(elements);
    }

    @Override
    public void renderItemInHand(ItemStack itemstack, LivingEntityPatch<?> entitypatch, InteractionHand hand, OpenMatrix4f[] poses, MultiBufferSource buffer, PoseStack poseStack, int packedLight, float partialTicks) {
        super.renderItemInHand(itemstack, entitypatch, hand, poses, buffer, poseStack, packedLight, partialTicks);

        // Only the main-hand pass adds the extra draw, so the off-hand stack is drawn once more
        // per call at most, and an off-hand call goes straight through the base renderer.
        if (hand == InteractionHand.MAIN_HAND && isDualWieldingTridents(entitypatch)) {
            renderOffhandTrident(entitypatch, poses, buffer, poseStack, packedLight, partialTicks);
        }
    }

    /**
     * Both stacks must hold Items.f_42713_, but only the main-hand capability is inspected; the
     * off-hand capability is never checked.
     */
    private boolean isDualWieldingTridents(LivingEntityPatch<?> entityPatch) {
        ItemStack mainhandStack = entityPatch.getOriginal().m_21205_();
        ItemStack offhandStack = entityPatch.getOriginal().m_21206_();

        if (mainhandStack.m_41720_() == Items.f_42713_ && offhandStack.m_41720_() == Items.f_42713_) {
            CapabilityItem mainhandCap = EpicFightCapabilities.getItemStackCapability(mainhandStack);

            // The pattern match also fails on null, so any other capability gives false.
            if (mainhandCap instanceof TridentCapabilityX tridentCap) {
                return tridentCap.getStyle(entityPatch) == CapabilityItem.Styles.TWO_HAND;
            }
        }
        return false;
    }

    private void renderOffhandTrident(LivingEntityPatch<?> entityPatch, OpenMatrix4f[] poses, MultiBufferSource buffer, PoseStack poseStack, int packedLight, float partialTicks) {
        ItemStack offhandStack = entityPatch.getOriginal().m_21206_();

        // The off-hand stack is read again instead of passed in, and the main-hand pose array is
        // reused; only the stack and the hand argument differ from the first call.
        super.renderItemInHand(offhandStack, entityPatch, InteractionHand.OFF_HAND, poses, buffer, poseStack, packedLight, partialTicks);
    }
}
