/*
 * Draws an uchigatana together with a sheath, picking between two sheath items built once from the
 * renderer's JSON. The blade is drawn at the main-hand correction and the sheath at the off-hand
 * correction. When a player's stack carries the alternate flag, the blade is skipped and the
 * alternate sheath is drawn in place of the normal one. Both sheath stacks are created in the
 * constructor, so the JSON is read only at construction.
 */
package com.zentarel.epicfightx.client.renderer;

import com.zentarel.epicfightx.utils.EFXItemData;
import com.google.gson.JsonElement;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Objects;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import yesman.epicfight.api.utils.math.MathUtils;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.client.renderer.patched.item.RenderItemBase;
import yesman.epicfight.registry.entries.EpicFightItems;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

@OnlyIn(Dist.CLIENT)
public class RenderUchigatanaX extends RenderItemBase {

    /**
     * Built from the optional "sheath" key, falling back to Epic Fight's uchigatana sheath item.
     */
    private final ItemStack sheathStack;
    /**
     * Built from the optional "sheath_alter" key with the same fallback; drawn only in alternate
     * mode.
     */
    private final ItemStack alterSheathStack;

    public RenderUchigatanaX(JsonElement jsonElement) {
        super(jsonElement);

        if (jsonElement.getAsJsonObject().has("sheath")) {
            // The key's string must parse as a resource location or parsing throws here;
            // requireNonNull turns a null registry result into an immediate exception during
            // construction.
            this.sheathStack = new ItemStack(Objects.requireNonNull(BuiltInRegistries.ITEM.get(ResourceLocation.parse(jsonElement.getAsJsonObject().get("sheath").getAsString()))));
        } else {
            this.sheathStack = new ItemStack(EpicFightItems.UCHIGATANA_SHEATH.get());
        }

        if (jsonElement.getAsJsonObject().has("sheath_alter")) {
            this.alterSheathStack = new ItemStack(Objects.requireNonNull(BuiltInRegistries.ITEM.get(ResourceLocation.parse(jsonElement.getAsJsonObject().get("sheath_alter").getAsString()))));
        } else {
            this.alterSheathStack = new ItemStack(EpicFightItems.UCHIGATANA_SHEATH.get());
        }
    }

    @Override
    public void renderItemInHand(ItemStack stack, LivingEntityPatch<?> entityPatch, InteractionHand hand, OpenMatrix4f[] poses, MultiBufferSource buffer, PoseStack poseStack, int packedLight, float partialTicks) {
        // Only player patches consult the stack data; any other entity always gets the default
        // blade-plus-sheath model.
        boolean useAlterModel = false;
        if (entityPatch instanceof PlayerPatch<?>) {
            // Only the exact value 1 under key "sheath" selects the alternate model; every other
            // value keeps the default.
            useAlterModel = EFXItemData.getInt(stack, "sheath") == 1;
        }

        // In alternate mode the blade itself is not drawn, only the sheath below.
        if (!useAlterModel) {
            // Each draw is wrapped in push and pop so its correction matrix affects only that item
            // and the caller's pose stack is left as it was.
            OpenMatrix4f modelMatrix = this.getCorrectionMatrix(entityPatch, InteractionHand.MAIN_HAND, poses);
            poseStack.pushPose();
            MathUtils.mulStack(poseStack, modelMatrix);
            // Uses THIRD_PERSON_RIGHT_HAND and ignores the hand parameter; placement comes only
            // from the correction matrix.
            this.itemRenderer.renderStatic(stack, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, packedLight, OverlayTexture.NO_OVERLAY, poseStack, buffer, null, 0);
            poseStack.popPose();
        }

        // The sheath always uses the off-hand correction, so it sits at the other hand in both
        // modes.
        OpenMatrix4f modelMatrix = this.getCorrectionMatrix(entityPatch, InteractionHand.OFF_HAND, poses);
        poseStack.pushPose();
        MathUtils.mulStack(poseStack, modelMatrix);

        if (useAlterModel) {
            itemRenderer.renderStatic(alterSheathStack, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, packedLight, OverlayTexture.NO_OVERLAY, poseStack, buffer, null, 0);
        } else {
            itemRenderer.renderStatic(sheathStack, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, packedLight, OverlayTexture.NO_OVERLAY, poseStack, buffer, null, 0);
        }
        poseStack.popPose();
    }
}
