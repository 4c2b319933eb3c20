// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

/** A stack of transforms; the top one places what is drawn. */
public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        this.poses.push(new Pose(new Matrix4f()));
    }

    public void pushPose() {
        this.poses.push(new Pose(new Matrix4f(this.last().pose())));
    }

    public void popPose() {
        this.poses.pop();
    }

    public Pose last() {
        return this.poses.peek();
    }

    public void translate(float x, float y, float z) {
        this.last().pose().translate(x, y, z);
    }

    /**
     * Unlike the game's Pose, this one has no normal matrix.
     */
    public record Pose(Matrix4f pose) {
    }
}
