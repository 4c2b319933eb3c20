// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.skill;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.api.event.EntityEventListener;
import yesman.epicfight.client.events.engine.ControlEngine;
import yesman.epicfight.client.gui.BattleModeGui;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/**
 * A skill: its category, what it costs (stamina or weapon charge) and its behaviour. One instance
 * serves every player; per-player state lives in each player's SkillContainer.
 */
public class Skill {
    protected final ResourceLocation registryName;
    protected final SkillCategory category;
    protected final ActivateType activateType;
    protected final Resource resource;
    protected float consumption;
    protected int maxStackSize = 1;

    public Skill(SkillBuilder<?> builder) {
        this.registryName = builder.registryName;
        this.category = builder.category;
        this.activateType = builder.activateType;
        this.resource = builder.resource;
    }

    /** The skill's parameters from data: its cost ("consumption") and stacks ("max_stacks"). */
    public void loadDatapackParameters(CompoundTag parameters) {
        this.consumption = parameters.getFloat("consumption");
        this.maxStackSize = Math.max(1, parameters.getInt("max_stacks"));
    }

    public ResourceLocation getRegistryName() {
        return this.registryName;
    }

    public String getTranslationKey() {
        return String.format("skill.%s.%s", this.registryName.getNamespace(), this.registryName.getPath());
    }

    public ResourceLocation getSkillTexture() {
        return ResourceLocation.fromNamespaceAndPath(this.registryName.getNamespace(), "textures/gui/skills/" + this.registryName.getPath() + ".png");
    }

    public SkillCategory getCategory() {
        return this.category;
    }

    public float getConsumption() {
        return this.consumption;
    }

    public int getMaxStack() {
        return this.maxStackSize;
    }

    public void setStackSynchronize(SkillContainer container, int stack) {
        container.setStack(Math.max(0, Math.min(stack, this.maxStackSize)));
    }

    /** Sets the charge; every full "consumption" of charge becomes a stack, up to the maximum. */
    public void setConsumptionSynchronize(SkillContainer container, float value) {
        int stack = container.getStack();
        while (this.consumption > 0 && value >= this.consumption && stack < this.maxStackSize) {
            value -= this.consumption;
            stack++;
        }
        container.setStack(stack);
        container.setResource(stack >= this.maxStackSize ? 0.0F : value);
    }

    public void onInitiate(SkillContainer container, EntityEventListener eventListener) {
    }

    public void onRemoved(SkillContainer container) {
    }

    /** Runs every tick on both sides while the skill is equipped. */
    public void updateContainer(SkillContainer container) {
    }

    /** Whether the skill's resource allows a cast; creative players always have enough. */
    public boolean canExecute(SkillContainer container) {
        PlayerPatch<?> executor = container.getExecutor();
        if (executor.getOriginal().isCreative()) return true;
        return switch (this.resource) {
            case STAMINA -> executor.getStamina() >= this.consumption;
            case WEAPON_CHARGE -> container.getStack() > 0;
            default -> true;
        };
    }

    /** Whether the player may act at all right now. */
    public boolean isExecutableState(PlayerPatch<?> executor) {
        return executor.getEntityState().canUseSkill() && !executor.getOriginal().isSpectator();
    }

    /** Pays the skill's cost; a skill that is not one-shot is switched on or off. */
    public void executeOnServer(SkillContainer container, CompoundTag args) {
        PlayerPatch<?> executor = container.getExecutor();
        if (this.activateType != ActivateType.ONE_SHOT) {
            container.setActivated(!container.isActivated());
        }
        if (executor.getOriginal().isCreative()) return;
        if (this.resource == Resource.STAMINA) {
            executor.setStamina(executor.getStamina() - this.consumption);
            executor.resetActionTick();
        } else if (this.resource == Resource.WEAPON_CHARGE) {
            this.setStackSynchronize(container, container.getStack() - 1);
        }
    }

    /** Fills the arguments the client sends with the cast request. */
    public void gatherArguments(SkillContainer container, ControlEngine controlEngine, CompoundTag args) {
    }

    public void cancelOnClient(SkillContainer container, CompoundTag args) {
    }

    public List<Object> getTooltipArgsOfScreen(List<Object> list) {
        return list;
    }

    public boolean shouldDraw(SkillContainer container) {
        return false;
    }

    public void drawOnGui(BattleModeGui gui, SkillContainer container, GuiGraphics guiGraphics, float x, float y, float partialTick) {
    }

    @Override
    public String toString() {
        return String.valueOf(this.registryName);
    }

    public enum Resource {
        NONE, WEAPON_CHARGE, COOLDOWN, STAMINA
    }

    public enum ActivateType {
        ONE_SHOT, DURATION, TOGGLE
    }
}
