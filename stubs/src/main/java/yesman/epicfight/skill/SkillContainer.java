// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.skill;

import net.minecraft.nbt.CompoundTag;

import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.types.player.SkillCastEvent;
import yesman.epicfight.client.events.engine.ControlEngine;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/** One skill slot of one player: the skill, its data, charge and stacks. */
public class SkillContainer {
    private final PlayerPatch<?> executor;
    private final SkillSlot slot;
    private final SkillDataManager dataManager = new SkillDataManager(this);
    private Skill skill;
    private float resource;
    private int stack;
    private boolean activated;

    public SkillContainer(PlayerPatch<?> executor, SkillSlot slot) {
        this.executor = executor;
        this.slot = slot;
    }

    /** Removes the old skill, equips the new one and does the same on the client of this player. */
    public void setSkill(Skill skill) {
        if (this.skill == skill) return;
        if (this.skill != null) this.skill.onRemoved(this);
        this.skill = skill;
        this.resource = 0.0F;
        this.stack = 0;
        this.activated = false;
        this.dataManager.registerKeys(skill);
        if (skill != null) skill.onInitiate(this, this.executor.getEventListener());
        SkillContainer twin = this.getTwin();
        if (!this.executor.isLogicalClient() && twin != null) twin.setSkill(skill);
    }

    /**
     * The server checks the cast: the cast event may make the state executable or cancel it, then
     * the skill's own check decides. True when the skill ran.
     */
    public boolean requestExecute(CompoundTag args) {
        if (this.skill == null) return false;
        ServerPlayerPatch executor = this.getServerExecutor();
        SkillCastEvent event = EpicFightEventHooks.Player.CAST_SKILL.postWithListener(
                new SkillCastEvent(executor, this, args, this.skill.isExecutableState(executor)), executor.getEventListener());
        if (event.isCanceled() || !event.isStateExecutable() || !this.skill.canExecute(this)) return false;
        this.skill.executeOnServer(this, args);
        return true;
    }

    /**
     * The client posts the cast event first, as the server does, and sends nothing when it is
     * cancelled or the state is not executable; else it gathers the cast's arguments and sends
     * them to the server.
     */
    public boolean sendExecuteRequest(ControlEngine controlEngine) {
        if (this.skill == null) return false;
        LocalPlayerPatch executor = this.getClientExecutor();
        SkillCastEvent event = EpicFightEventHooks.Player.CAST_SKILL.postWithListener(
                new SkillCastEvent(executor, this, null, this.skill.isExecutableState(executor)), executor.getEventListener());
        if (event.isCanceled() || !event.isStateExecutable()) return false;
        CompoundTag args = new CompoundTag();
        this.skill.gatherArguments(this, controlEngine, args);
        SkillContainer server = this.getTwin();
        // This stub calls the server's container directly and returns its answer. In the combat
        // mod the request goes to the server as a packet, so the server's decision is not known
        // when this returns.
        return server != null && server.requestExecute(args);
    }

    /** The same slot of the same player on the other side, or null. */
    public SkillContainer getTwin() {
        PlayerPatch<?> twin = this.executor.getTwin();
        return twin == null ? null : twin.getSkill(this.slot);
    }

    public void update() {
        if (this.skill != null) this.skill.updateContainer(this);
    }

    public Skill getSkill() {
        return this.skill;
    }

    public boolean hasSkill() {
        return this.skill != null;
    }

    public boolean hasSkill(Skill skill) {
        return this.skill != null && this.skill == skill;
    }

    public SkillDataManager getDataManager() {
        return this.dataManager;
    }

    public PlayerPatch<?> getExecutor() {
        return this.executor;
    }

    public LocalPlayerPatch getClientExecutor() {
        return (LocalPlayerPatch) this.executor;
    }

    public ServerPlayerPatch getServerExecutor() {
        return (ServerPlayerPatch) this.executor;
    }

    public boolean isActivated() {
        return this.activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public float getResource() {
        return this.resource;
    }

    public void setResource(float resource) {
        this.resource = resource;
        SkillContainer twin = this.getTwin();
        if (twin != null) twin.resource = resource;
    }

    public int getStack() {
        return this.stack;
    }

    public void setStack(int stack) {
        this.stack = stack;
        SkillContainer twin = this.getTwin();
        if (twin != null) twin.stack = stack;
    }
}
