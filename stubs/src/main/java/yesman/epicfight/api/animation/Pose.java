// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.animation;

import yesman.epicfight.api.utils.math.OpenMatrix4f;

/** The local transform of each joint; keyframes are art and are not shipped, so joints keep their rest transform. */
public class Pose {
    public OpenMatrix4f getLocalTransform(Joint joint) {
        return joint.getLocalTransform();
    }
}
