// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.skill;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.types.player.ComboAttackEvent;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/**
 * The attack button: posts the combo event and, unless a listener cancels it, plays the next
 * animation of the held weapon's combo for its style.
 */
public class BasicAttack extends Skill {
    public BasicAttack(SkillBuilder<?> builder) {
        super(builder);
    }

    @Override
    public boolean isExecutableState(PlayerPatch<?> executor) {
        return executor.getEntityState().canBasicAttack();
    }

    @Override
    public void executeOnServer(SkillContainer container, CompoundTag args) {
        PlayerPatch<?> executor = container.getExecutor();
        if (EpicFightEventHooks.Player.COMBO_ATTACK.postWithListener(new ComboAttackEvent(executor), executor.getEventListener()).isCanceled()) {
            return;
        }
        List<AnimationManager.AnimationAccessor<? extends AttackAnimation>> combo = executor.getHoldingItemCapability(InteractionHand.MAIN_HAND).getAutoAttackMotion(executor);
        if (combo.isEmpty()) return;
        int counter = container.getStack() % combo.size();
        container.setStack(counter + 1);
        executor.playAnimationSynchronized(combo.get(counter), 0.0F);
    }
}
