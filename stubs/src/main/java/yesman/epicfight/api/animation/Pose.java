// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.animation;

import java.util.HashMap;
import java.util.Map;

import yesman.epicfight.api.utils.math.OpenMatrix4f;

/** The local transform of each joint an animation moves; joints it leaves alone keep their rest transform. */
public class Pose {
    private final Map<String, OpenMatrix4f> jointTransforms = new HashMap<>();

    public void putJointData(String joint, OpenMatrix4f transform) {
        this.jointTransforms.put(joint, transform);
    }

    public OpenMatrix4f getLocalTransform(Joint joint) {
        return this.jointTransforms.getOrDefault(joint.getName(), joint.getLocalTransform());
    }
}
