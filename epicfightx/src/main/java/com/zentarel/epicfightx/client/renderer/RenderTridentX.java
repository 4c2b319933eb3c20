/*
 * Renders a held trident through Epic Fight's patched item rendering, and adds a second trident in
 * the off hand when both hands hold tridents and the main-hand capability reports a two-handed
 * style. The main-hand call draws its stack as usual, then checks that condition and, if it holds,
 * draws the off-hand stack through the same base method with OFF_HAND. A call made for OFF_HAND
 * never triggers the extra draw.
 */
package com.zentarel.epicfightx.client.renderer;

import com.zentarel.epicfightx.capabilities.item.TridentCapabilityX;
import com.google.gson.JsonElement;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.client.renderer.patched.item.RenderItemBase;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

@OnlyIn(Dist.CLIENT)
public class RenderTridentX extends RenderItemBase {

    public RenderTridentX(JsonElement jsonElement) {
        super(jsonElement);
    }

    @Override
    public void renderItemInHand(ItemStack stack, LivingEntityPatch<?> entityPatch, InteractionHand hand, OpenMatrix4f[] poses, MultiBufferSource buffer, PoseStack poseStack, int packedLight, float partialTicks) {
        // The given stack is always drawn first; the off-hand pass below only adds to it.
        super.renderItemInHand(stack, entityPatch, hand, poses, buffer, poseStack, packedLight, partialTicks);

        // Limited to the main-hand call, so a call for OFF_HAND, if one is made, does not draw a
        // second extra trident.
        if (hand == InteractionHand.MAIN_HAND && isDualWieldingTridents(entityPatch)) {
            renderOffhandTrident(entityPatch, poses, buffer, poseStack, packedLight, partialTicks);
        }
    }

    /**
     * True only when both held items are the vanilla trident, the main-hand stack's Epic Fight
     * capability is a TridentCapabilityX, and that capability reports TWO_HAND for this entity.
     * Any other capability type, or a non-trident in either hand, gives false.
     */
    private boolean isDualWieldingTridents(LivingEntityPatch<?> entityPatch) {
        ItemStack mainhandStack = entityPatch.getOriginal().getMainHandItem();
        ItemStack offhandStack = entityPatch.getOriginal().getOffhandItem();

        if (mainhandStack.getItem() == Items.TRIDENT && offhandStack.getItem() == Items.TRIDENT) {
            CapabilityItem mainhandCap = EpicFightCapabilities.getItemStackCapability(mainhandStack);
            if (mainhandCap instanceof TridentCapabilityX tridentCap) {
                return tridentCap.getStyle(entityPatch) == CapabilityItem.Styles.TWO_HAND;
            }
        }
        return false;
    }

    /**
     * Reads the off-hand stack fresh from the entity instead of reusing the main-hand stack, and
     * passes the same poses with OFF_HAND so the base method positions it for that hand.
     */
    private void renderOffhandTrident(LivingEntityPatch<?> entityPatch, OpenMatrix4f[] poses, MultiBufferSource buffer, PoseStack poseStack, int packedLight, float partialTicks) {
        ItemStack offhandStack = entityPatch.getOriginal().getOffhandItem();
        super.renderItemInHand(offhandStack, entityPatch, InteractionHand.OFF_HAND, poses, buffer, poseStack, packedLight, partialTicks);
    }
}
