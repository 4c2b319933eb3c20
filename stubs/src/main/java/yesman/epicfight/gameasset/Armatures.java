// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.gameasset;

import java.util.function.Supplier;

import yesman.epicfight.model.armature.Armature;
import yesman.epicfight.model.armature.HumanoidArmature;

public class Armatures {
    /**
     * Built in code here; Epic Fight loads this armature from a model asset.
     */
    public static final ArmatureAccessor<HumanoidArmature> BIPED = new ArmatureAccessor<>(new HumanoidArmature());

    public record ArmatureAccessor<A extends Armature>(A armature) implements Supplier<A> {
        @Override
        public A get() {
            return this.armature;
        }
    }
}
