/*
 * Base weapon innate skill that watches movement input and plays optional animations when forward
 * walking or sprinting starts or stops. onInitiate subscribes to movement input under a fixed
 * UUID, and onRemoved unsubscribes with the same UUID. Each event compares the current input with
 * two flags and plays an animation only on a change. Cancelling on the client plays the end
 * animations for any state still active and clears both flags. The Builder collects the four
 * optional animations before construction.
 */
package com.zentarel.epicfightx.skills;

import com.zentarel.epicfightx.compat.event.LegacyPlayerEventListener;
import com.zentarel.epicfightx.compat.event.MovementInputEvent;

import java.util.UUID;
import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.client.input.PlayerInputState;
import yesman.epicfight.api.event.EntityEventListener;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.weaponinnate.WeaponInnateSkill;

public class EFXWeaponInnateBase extends WeaponInnateSkill {
	/**
	 * The same UUID is used to add and to remove the listener, so removal finds the exact entry
	 * that onInitiate added.
	 */
	protected static final UUID EVENT_UUID = UUID.fromString("d1d114cc-f11f-11ed-a05b-0242ac224514");

	/**
	 * This flag and isSprinting keep the last state seen, so begin and end animations fire once
	 * per transition and do not repeat every event.
	 */
	@OnlyIn(Dist.CLIENT)
	protected boolean isWalking;

	@OnlyIn(Dist.CLIENT)
	protected boolean isSprinting;

	/**
	 * A null accessor here or in the three fields below skips the animation but still updates the
	 * flags.
	 */
	@Nullable
	protected AnimationManager.AnimationAccessor<? extends StaticAnimation> walkBegin;

	@Nullable
	protected AnimationManager.AnimationAccessor<? extends StaticAnimation> walkEnd;

	@Nullable
	protected AnimationManager.AnimationAccessor<? extends StaticAnimation> sprintBegin;

	@Nullable
	protected AnimationManager.AnimationAccessor<? extends StaticAnimation> sprintEnd;

	public EFXWeaponInnateBase(EFXWeaponInnateBase.Builder builder) {
		super(builder);
		this.walkBegin = builder.walkBegin;
		this.walkEnd = builder.walkEnd;
		this.sprintBegin = builder.sprintBegin;
		this.sprintEnd = builder.sprintEnd;
	}

	/**
	 * Presets the weapon innate category and the weapon charge resource, so callers only add
	 * animations and other settings.
	 */
	public static EFXWeaponInnateBase.Builder createEFXWeaponInnateBuilder() {
		return new EFXWeaponInnateBase.Builder().setCategory(SkillCategories.WEAPON_INNATE).setResource(Skill.Resource.WEAPON_CHARGE);
	}

	@Override
	public void onInitiate(SkillContainer container, EntityEventListener eventListener) {
		super.onInitiate(container, eventListener);
		LegacyPlayerEventListener listener = LegacyPlayerEventListener.of(eventListener);
		// The lambda captures this container, so input events drive animations on this skill's own
		// executor.
		listener.addEventListener(LegacyPlayerEventListener.EventType.MOVEMENT_INPUT_EVENT, EVENT_UUID, event -> this.onClientInput(event, container));

	}

	@OnlyIn(Dist.CLIENT)
	protected void onClientInput(MovementInputEvent event, SkillContainer container) {
		PlayerInputState input = event.getInputState();

		// Only forward impulse counts as walking, so backward or sideways movement alone never
		// starts the walk animation.
		boolean isMovingForward = input.hasForwardImpulse();

		if(isMovingForward && ! this.isWalking)
		{
			if(this.walkBegin != null) container.getExecutor().playAnimationSynchronized(this.walkBegin, 0.1F);
			this.isWalking = true;
		}

		if(! isMovingForward && this.isWalking)
		{
			if(this.walkEnd != null) container.getExecutor().playAnimationSynchronized(this.walkEnd, 0.1F);
			this.isWalking = false;
		}

		// Movement input comes only on the client, from the local player.
		boolean isSprinting = event.getPlayerPatch().getOriginal().isSprinting();

		// Sprinting counts only while moving forward as well. For example, if forward is held and
		// sprint turns on, sprintBegin plays. If forward is then released while the player still
		// sprints, the next block plays sprintEnd.
		if(isMovingForward && isSprinting && ! this.isSprinting)
		{
			if(this.sprintBegin != null) container.getExecutor().playAnimationSynchronized(this.sprintBegin, 0.1F);
			this.isSprinting = true;
		}

		if((!isMovingForward || !isSprinting) && this.isSprinting)
		{
			if(this.sprintEnd != null) container.getExecutor().playAnimationSynchronized(this.sprintEnd, 0.1F);
			this.isSprinting = false;
		}
	}

	@Override
	public void onRemoved(SkillContainer container) {
		super.onRemoved(container);
		// The flags are reset so the skill starts idle if it is added again.
		LegacyPlayerEventListener.of(container.getExecutor().getEventListener()).removeListener(LegacyPlayerEventListener.EventType.MOVEMENT_INPUT_EVENT, EVENT_UUID);
		this.isWalking = false;
		this.isSprinting = false;
	}

	@Override
	public void cancelOnClient(SkillContainer container, CompoundTag args) {
		super.cancelOnClient(container, args);

		// Both end animations may play in turn, walk end before sprint end, with a 0.15 value in
		// place of the 0.1 used for input changes.
		if(this.isWalking && this.walkEnd != null) container.getExecutor().playAnimationSynchronized(this.walkEnd, 0.15F);
		if(this.isSprinting && this.sprintEnd != null) container.getExecutor().playAnimationSynchronized(this.sprintEnd, 0.15F);

		this.isWalking = false;
		this.isSprinting = false;
	}

	public static class Builder extends WeaponInnateSkill.Builder<EFXWeaponInnateBase.Builder> {

		@Nullable
		protected AnimationManager.AnimationAccessor<? extends StaticAnimation> walkBegin;

		@Nullable
		protected AnimationManager.AnimationAccessor<? extends StaticAnimation> walkEnd;

		@Nullable
		protected AnimationManager.AnimationAccessor<? extends StaticAnimation> sprintBegin;

		@Nullable
		protected AnimationManager.AnimationAccessor<? extends StaticAnimation> sprintEnd;

		public Builder() {
			// The public constructor builds an EFXWeaponInnateBase. The protected one lets
			// subclasses pass their own constructor so the builder yields their type.
			this(EFXWeaponInnateBase::new);
		}

		protected Builder(Function<EFXWeaponInnateBase.Builder, ? extends Skill> constructor) {
			super((Function) constructor);
		}

		/**
		 * Each setter stores one optional animation and returns this, so the calls can be chained
		 * on the builder.
		 */
		public EFXWeaponInnateBase.Builder setWalkBeginAnim(AnimationManager.AnimationAccessor<? extends StaticAnimation> walkBegin)
		{
			this.walkBegin = walkBegin;
			return this;
		}

		public EFXWeaponInnateBase.Builder setWalkEndAnim(AnimationManager.AnimationAccessor<? extends StaticAnimation> walkEnd)
		{
			this.walkEnd = walkEnd;
			return this;
		}

		public EFXWeaponInnateBase.Builder setSprintBeginAnim(AnimationManager.AnimationAccessor<? extends StaticAnimation> sprintBegin)
		{
			this.sprintBegin = sprintBegin;
			return this;
		}

		public EFXWeaponInnateBase.Builder setSprintEndAnim(AnimationManager.AnimationAccessor<? extends StaticAnimation> sprintEnd)
		{
			this.sprintEnd = sprintEnd;
			return this;
		}
	}
}
