// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.animation;

import yesman.epicfight.api.utils.math.OpenMatrix4f;

/** A bone of an armature: its rest transform relative to its parent. */
public class Joint {
    private final String name;
    private final Joint parent;
    private final OpenMatrix4f localTransform;

    public Joint(String name, Joint parent, OpenMatrix4f localTransform) {
        this.name = name;
        this.parent = parent;
        this.localTransform = localTransform;
    }

    public String getName() {
        return this.name;
    }

    public Joint getParent() {
        return this.parent;
    }

    public OpenMatrix4f getLocalTransform() {
        return this.localTransform;
    }
}
