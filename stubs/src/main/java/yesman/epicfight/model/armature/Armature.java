// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.model.armature;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.Pose;
import yesman.epicfight.api.utils.math.OpenMatrix4f;

/** A skeleton. */
public class Armature {
    /** The joint's transform in model space: its parents' transforms in the pose, then its own. */
    public OpenMatrix4f getBoundTransformFor(Pose pose, Joint joint) {
        OpenMatrix4f local = pose.getLocalTransform(joint);
        if (joint.getParent() == null) {
            return OpenMatrix4f.mul(new OpenMatrix4f(), local, null);
        }
        return OpenMatrix4f.mul(this.getBoundTransformFor(pose, joint.getParent()), local, null);
    }
}
