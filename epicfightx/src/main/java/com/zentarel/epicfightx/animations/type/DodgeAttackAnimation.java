package com.zentarel.epicfightx.animations.type;

import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.collider.Collider;

/**
 * An attack that counts as a dodge: the dodge and combat mastery skills treat its start like a
 * dodge, and a dodge chained out of it uses the normal dodge set.
 */
public class DodgeAttackAnimation extends AttackAnimation {
    /**
     * The subclass adds nothing beyond its type, so any dodge handling has to test for this class.
     */
    public DodgeAttackAnimation(float totalTime, Collider collider) {
        super(totalTime, collider);
    }
}
