// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.model.armature;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.utils.math.OpenMatrix4f;

/** A biped skeleton in model space, origin at the feet. */
public class HumanoidArmature extends Armature {
    /**
     * Right-arm chain only; Epic Fight's biped also has head, legs and left arm.
     */
    public final Joint root = new Joint("Root", null, OpenMatrix4f.createTranslation(0.0F, 0.0F, 0.0F));
    public final Joint torso = new Joint("Torso", this.root, OpenMatrix4f.createTranslation(0.0F, 0.75F, 0.0F));
    public final Joint chest = new Joint("Chest", this.torso, OpenMatrix4f.createTranslation(0.0F, 0.4F, 0.0F));
    public final Joint shoulderR = new Joint("Shoulder_R", this.chest, OpenMatrix4f.createTranslation(-0.3F, 0.3F, 0.0F));
    public final Joint armR = new Joint("Arm_R", this.shoulderR, OpenMatrix4f.createTranslation(0.0F, -0.3F, 0.0F));
    public final Joint handR = new Joint("Hand_R", this.armR, OpenMatrix4f.createTranslation(0.0F, -0.3F, 0.0F));
    public final Joint toolR = new Joint("Tool_R", this.handR, OpenMatrix4f.createTranslation(0.0F, -0.1F, -0.1F));

    public Joint rightToolJoint() {
        return this.toolR;
    }
}
