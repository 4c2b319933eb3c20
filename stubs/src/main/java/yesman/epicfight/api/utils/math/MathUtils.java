// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.utils.math;

import com.mojang.blaze3d.vertex.PoseStack;

public class MathUtils {
    /** Multiplies the top of the stack by the matrix. */
    public static void mulStack(PoseStack poseStack, OpenMatrix4f matrix) {
        poseStack.last().pose().mul(matrix.toJoml());
    }
}
