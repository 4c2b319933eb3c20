// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Matrix4f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Draws item models; each draw is recorded with the transform it was drawn at. */
public class ItemRenderer {
    public final List<RenderedItem> rendered = new ArrayList<>();

    public void renderStatic(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay, PoseStack poseStack, MultiBufferSource buffer, Level level, int seed) {
        // Light, overlay, buffer, level and seed are ignored here.
        this.rendered.add(new RenderedItem(stack.getItem(), context, new Matrix4f(poseStack.last().pose())));
    }

    public record RenderedItem(Item item, ItemDisplayContext context, Matrix4f transform) {
    }
}
