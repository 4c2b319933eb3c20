// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.event.types.player;

import net.minecraft.nbt.CompoundTag;

import yesman.epicfight.api.event.LivingEntityPatchEvent;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/**
 * Posted on the server before a skill runs. Listeners may make the player's state executable
 * (e.g. mid-attack) or cancel the cast.
 */
public class SkillCastEvent extends LivingEntityPatchEvent {
    private final SkillContainer skillContainer;
    private final CompoundTag arguments;
    private boolean stateExecutable;

    public SkillCastEvent(PlayerPatch<?> playerPatch, SkillContainer skillContainer, CompoundTag arguments, boolean stateExecutable) {
        super(playerPatch);
        this.skillContainer = skillContainer;
        this.arguments = arguments;
        this.stateExecutable = stateExecutable;
    }

    public SkillContainer getSkillContainer() {
        return this.skillContainer;
    }

    public PlayerPatch<?> getPlayerPatch() {
        return (PlayerPatch<?>) this.getEntityPatch();
    }

    public boolean isStateExecutable() {
        return this.stateExecutable;
    }

    public void setStateExecutable(boolean stateExecutable) {
        this.stateExecutable = stateExecutable;
    }
}
