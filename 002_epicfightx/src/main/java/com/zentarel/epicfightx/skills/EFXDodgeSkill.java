/*
 * Implements a directional dodge whose animation is chosen by weapon category, style and
 * direction. A separate table is used when the dodge is cast out of an attack. On the client,
 * getExecutionPacket turns the held movement keys into a direction code and a yaw and writes both
 * into a skill request; executeOnServer reads them back in the same order, resolves the animation
 * through getAnimationForWeapon and plays it. The DODGE_ATTACKING data value is shared state: the
 * cast listener from onInitiate sets it, executeOnServer and updateContainer clear it, and both
 * the server lookup and the client side-animation checks read it. The nested Builder fills the
 * tables and fallbacks that the constructor takes over.
 */
package com.zentarel.epicfightx.skills;

import com.zentarel.epicfightx.animations.type.DodgeAttackAnimation;
import com.zentarel.epicfightx.gameassets.EFXSkillDataKeys;
import com.zentarel.epicfightx.gameassets.ExtraSkills;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.network.client.CPSkillRequest;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.CapabilityItem.Styles;
import yesman.epicfight.world.capabilities.item.Style;
import yesman.epicfight.world.capabilities.item.WeaponCategory;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;

/**
 * Fields are assigned once in the constructor, so per-player state lives only in each container's
 * data manager under DODGE_ATTACKING.
 */
public class EFXDodgeSkill extends Skill {

    /**
     * Direction codes serve as the Integer keys of the innermost animation maps and as the int
     * written to the request packet. Changing a value breaks both the tables built through Builder
     * and the agreement between client and server. Any other value falls back to the forward entry
     * in the default switches.
     */
    public static final int DIRECTION_FORWARD = 0;
    public static final int DIRECTION_BACKWARD = 1;
    public static final int DIRECTION_LEFT = 2;
    public static final int DIRECTION_RIGHT = 3;

    /**
     * Fixed key for the cast listener; onRemoved passes the same UUID to remove exactly the
     * listener that onInitiate added.
     */
    private static final UUID DODGE_EXECUTE_EVENT = UUID.fromString("4074c6de-0268-11ee-be56-0242ac121919");

    /**
     * Maps weapon category to style to direction code to animation for ordinary dodges; entries
     * come only from Builder.addAnimation and its wrappers.
     */
    protected final Map<WeaponCategory, Map<Style, Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>>>> animations;
    /**
     * Same shape as animations but consulted first while DODGE_ATTACKING is set; a style miss here
     * gets no ONE_HAND or TWO_HAND fallback, only the attacking defaults.
     */
    protected final Map<WeaponCategory, Map<Style, Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>>>> attackingAnimations;

    /**
     * Skill-wide defaults returned when no weapon table matches. The two-argument builder setter
     * makes left and right the same object as forward, which the side-animation checks detect by
     * identity.
     */
    protected final AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim;
    protected final AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim;
    protected final AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim;
    protected final AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim;

    /**
     * Defaults for the attacking lookup; when the one chosen is null, the server falls back to the
     * ordinary tables.
     */
    protected final AnimationManager.AnimationAccessor<? extends StaticAnimation> attackingForwardAnim;
    protected final AnimationManager.AnimationAccessor<? extends StaticAnimation> attackingBackwardAnim;
    protected final AnimationManager.AnimationAccessor<? extends StaticAnimation> attackingLeftAnim;
    protected final AnimationManager.AnimationAccessor<? extends StaticAnimation> attackingRightAnim;

    public EFXDodgeSkill(Builder builder) {
        super(builder);

        // The builder's map instances are kept by reference, so adding entries to that builder
        // after construction also changes this skill's tables.
        this.animations = builder.animations;
        this.attackingAnimations = builder.attackingAnimations;

        this.forwardAnim = builder.forwardAnim;
        this.backwardAnim = builder.backwardAnim;
        this.leftAnim = builder.leftAnim;
        this.rightAnim = builder.rightAnim;

        this.attackingForwardAnim = builder.attackingForwardAnim;
        this.attackingBackwardAnim = builder.attackingBackwardAnim;
        this.attackingLeftAnim = builder.attackingLeftAnim;
        this.attackingRightAnim = builder.attackingRightAnim;
    }

    /**
     * The chained setters are inherited from SkillBuilder, hence the cast back to Builder; a dodge
     * built this way is a one-shot DODGE-category skill whose resource is stamina.
     */
    public static Builder createEFXDodgeBuilder() {
        return (Builder) new Builder()
                .setCategory(SkillCategories.DODGE)
                .setActivateType(ActivateType.ONE_SHOT)
                .setResource(Resource.STAMINA);
    }

    /**
     * @param weaponCategory Категория оружия игрока.
     * @param style Стиль, в котором используется оружие.
     * @param direction Направление уклонения (DIRECTION_FORWARD, DIRECTION_BACKWARD, etc.).
     * @param isAttacking Флаг - выполняется ли уклонение во время атаки.
     * @return AnimationAccessor для конкретной анимации или fallback.
     */
    private AnimationManager.AnimationAccessor<? extends StaticAnimation> getAnimationForWeapon(
            WeaponCategory weaponCategory, Style style, int direction, boolean isAttacking) {

        // The attacking lookup returns null only when neither a table entry nor an attacking
        // default exists; in that case control falls through to the ordinary tables below.
        if (isAttacking) {
            AnimationManager.AnimationAccessor<? extends StaticAnimation> attackingAnim =
                    getAttackingAnimationForWeapon(weaponCategory, style, direction);
            if (attackingAnim != null) {
                return attackingAnim;
            }
        }

        // 1. Ищем точную анимацию для категории, стиля и направления
        if (animations.containsKey(weaponCategory)) {
            // Example: a category that registered only ONE_HAND entries, used in style TWO_HAND,
            // misses step 1, then step 2 finds the ONE_HAND map and returns its entry for the
            // requested direction.
            Map<Style, Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>>> styleMap = animations.get(weaponCategory);
            if (styleMap.containsKey(style)) {
                Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>> directionMap = styleMap.get(style);
                // containsKey is tested before get, so a direction missing from the exact style
                // falls through to the ONE_HAND and TWO_HAND maps instead of ending the search.
                if (directionMap.containsKey(direction)) {
                    return directionMap.get(direction);
                }
            }
            // 2. Если не нашли в текущем стиле, ищем в ONE_HAND для этой категории
            if (styleMap.containsKey(Styles.ONE_HAND)) {
                Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>> directionMap = styleMap.get(Styles.ONE_HAND);
                if (directionMap.containsKey(direction)) {
                    return directionMap.get(direction);
                }
            }
            // 3. Если не нашли в текущем стиле, ищем в TWO_HAND для этой категории
            if (styleMap.containsKey(Styles.TWO_HAND)) {
                Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>> directionMap = styleMap.get(Styles.TWO_HAND);
                if (directionMap.containsKey(direction)) {
                    return directionMap.get(direction);
                }
            }
        }

        // 4. Если для данного оружия нет анимаций (или для этого направления),
        // возвращаем дефолтную анимацию Skill'а.
        return switch (direction) {
            case DIRECTION_FORWARD -> forwardAnim;
            case DIRECTION_BACKWARD -> backwardAnim;
            case DIRECTION_LEFT -> leftAnim;
            case DIRECTION_RIGHT -> rightAnim;
            default -> forwardAnim; // Дефолт для случая, если direction некорректен
        };
    }

    private AnimationManager.AnimationAccessor<? extends StaticAnimation> getAttackingAnimationForWeapon(
            WeaponCategory weaponCategory, Style style, int direction) {

        // Unlike the ordinary lookup, a style miss here goes straight to the attacking defaults
        // without trying ONE_HAND or TWO_HAND.
        if (attackingAnimations.containsKey(weaponCategory)) {
            Map<Style, Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>>> styleMap =
                    attackingAnimations.get(weaponCategory);

            if (styleMap.containsKey(style)) {
                Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>> directionMap =
                        styleMap.get(style);

                if (directionMap.containsKey(direction)) {
                    return directionMap.get(direction);
                }
            }
        }

        // A direction of 7, for example, picks attackingForwardAnim, matching the ordinary
        // fallback for out-of-range codes.
        AnimationManager.AnimationAccessor<? extends StaticAnimation> defaultAnim = switch (direction) {
            case DIRECTION_FORWARD -> attackingForwardAnim;
            case DIRECTION_BACKWARD -> attackingBackwardAnim;
            case DIRECTION_LEFT -> attackingLeftAnim;
            case DIRECTION_RIGHT -> attackingRightAnim;
            default -> attackingForwardAnim;
        };

        if (defaultAnim != null) {
            return defaultAnim;
        }

        // 5. Если ничего не найдено и нет fallback, возвращаем null
        return null;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public Object getExecutionPacket(SkillContainer skillContainer, FriendlyByteBuf args) {
        // Runs on the client; the returned packet carries the direction code and the degree, which
        // executeOnServer reads as an int then a float.
        LocalPlayerPatch executor = skillContainer.getClientExecutor();
        LocalPlayer localPlayer = executor.getOriginal();

        // The sneaking speed is 0.3 plus the player's enchantment bonus, clamped to [0, 1], and is
        // fed to the input tick before the key flags are read.
        float sneakingSpeed = Mth.m_14036_(
                0.3F + EnchantmentHelper.m_220302_(executor.getOriginal()), 0.0F, 1.0F
        );
        Input input = localPlayer.f_108618_;
        input.m_214106_(false, sneakingSpeed);

        // Opposite keys cancel: forward and backward held together give vertic 0, and left and
        // right together give horizon 0. A positive horizon means left.
        int forward = input.f_108568_ ? 1 : 0;
        int backward = input.f_108569_ ? -1 : 0;
        int left = input.f_108570_ ? 1 : 0;
        int right = input.f_108571_ ? -1 : 0;

        int vertic = forward + backward;
        int horizon = left + right;

        int animation;
        float degree;
        // yRot is the base angle that every branch below starts from.
        float yRot = Minecraft.m_91087_().f_91063_.m_109153_().m_90590_();

        // With no movement key held, or only opposite keys, the dodge goes forward along yRot.
        if (vertic == 0) {
            if (horizon == 0) {
                animation = DIRECTION_FORWARD;
                degree = yRot;
            } else {
                animation = horizon >= 0 ? DIRECTION_LEFT : DIRECTION_RIGHT;

                // When the weapon has a distinct side animation, that animation carries the
                // sideways motion and the yaw stays at yRot. Otherwise the body is turned instead:
                // left gives yRot - 90 and right gives yRot + 90.
                boolean hasSideAnim = checkIfWeaponHasSideAnimations(executor, animation);

                if (hasSideAnim) {
                    degree = yRot;
                } else {
                    degree = yRot + (horizon >= 0 ? -90.0F : 90.0F);
                }
            }
        } else {
            // Here vertic is 1 or -1, so the 90 * horizon * (1 - |vertic|) term is always 0 and
            // only the diagonal term remains. Forward+left (1, 1) gives yRot - 45 and
            // forward+right (1, -1) gives yRot + 45. Backward+left (-1, 1) gives yRot + 45 and
            // backward+right (-1, -1) gives yRot - 45; pure forward or backward gives yRot.
            animation = vertic >= 0 ? DIRECTION_FORWARD : DIRECTION_BACKWARD;
            degree = -(90 * horizon * (1 - Math.abs(vertic)) + 45 * vertic * horizon) + yRot;
        }

        // The write order here must match the reads in executeOnServer, or the server decodes the
        // degree bytes as a direction.
        CPSkillRequest packet = new CPSkillRequest(skillContainer.getSlot());
        packet.getBuffer().writeInt(animation);
        packet.getBuffer().writeFloat(degree);

        return packet;
    }

    /**
     * Predicts on the client whether a side dodge will use an animation distinct from forward, so
     * getExecutionPacket can decide whether to rotate the body. It reads the same main-hand
     * category and style and the same DODGE_ATTACKING flag that the server uses.
     */
    @OnlyIn(Dist.CLIENT)
    private boolean checkIfWeaponHasSideAnimations(LocalPlayerPatch executor, int direction) {
        CapabilityItem holdingItem = executor.getHoldingItemCapability(InteractionHand.MAIN_HAND);
        WeaponCategory weaponCategory = holdingItem.getWeaponCategory();
        Style style = holdingItem.getStyle(executor);

        boolean isAttacking = false;
        // A missing dodge container or data manager leaves isAttacking false, so the ordinary
        // tables are checked.
        SkillContainer dodgeContainer = executor.getSkill(SkillSlots.DODGE);
        if (dodgeContainer != null) {
            SkillDataManager dataManager = dodgeContainer.getDataManager();
            if (dataManager != null) {
                isAttacking = dataManager.getDataValue(EFXSkillDataKeys.DODGE_ATTACKING.get());
            }
        }

        if (isAttacking) {
            return checkAttackingSideAnimations(weaponCategory, style, direction);
        } else {
            return checkNormalSideAnimations(weaponCategory, style, direction);
        }
    }

    /**
     * If the weapon has an attacking table for this exact style, that table decides; otherwise the
     * skill-wide attacking defaults do.
     */
    @OnlyIn(Dist.CLIENT)
    private boolean checkAttackingSideAnimations(WeaponCategory weaponCategory, Style style, int direction) {
        if (attackingAnimations.containsKey(weaponCategory)) {
            Map<Style, Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>>> styleMap =
                    attackingAnimations.get(weaponCategory);

            if (styleMap.containsKey(style)) {
                return checkSpecificAttackingAnimations(weaponCategory, style, direction);
            }
        }

        return checkDefaultAttackingAnimations(weaponCategory, style, direction);
    }

    @OnlyIn(Dist.CLIENT)
    private boolean checkSpecificAttackingAnimations(WeaponCategory weaponCategory, Style style, int direction) {
        // These guards repeat the caller's checks, so a direct call for an unregistered category
        // or style answers false.
        if (!attackingAnimations.containsKey(weaponCategory)) return false;

        Map<Style, Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>>> styleMap =
                attackingAnimations.get(weaponCategory);

        if (!styleMap.containsKey(style)) return false;

        Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>> directionMap =
                styleMap.get(style);

        AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim =
                directionMap.get(DIRECTION_LEFT);
        AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim =
                directionMap.get(DIRECTION_RIGHT);
        AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim =
                directionMap.get(DIRECTION_FORWARD);

        // A style map that lacks any of the three entries answers false rather than consulting
        // defaults.
        if (leftAnim == null || rightAnim == null || forwardAnim == null) {
            return false;
        }

        // Identity comparison: the two-argument builder wrappers store the same accessor for left,
        // right and forward, so such weapons report no side animation. If either side differs, the
        // answer is true for both sides.
        boolean leftIsDifferent = (leftAnim != forwardAnim);
        boolean rightIsDifferent = (rightAnim != forwardAnim);

        return leftIsDifferent || rightIsDifferent;
    }

    @OnlyIn(Dist.CLIENT)
    private boolean checkDefaultAttackingAnimations(WeaponCategory weaponCategory, Style style, int direction) {
        // getExecutionPacket only asks about left and right; any other code answers false.
        if (direction != DIRECTION_LEFT && direction != DIRECTION_RIGHT) {
            return false;
        }

        // Missing attacking defaults make the server drop through to the normal tables, so the
        // normal check answers.
        if (attackingLeftAnim == null || attackingRightAnim == null || attackingForwardAnim == null) {
            return checkNormalSideAnimations(weaponCategory, style, direction);
        }

        // Same identity test as the per-weapon case, applied to the skill-wide attacking defaults.
        boolean leftIsDifferent = (attackingLeftAnim != attackingForwardAnim);
        boolean rightIsDifferent = (attackingRightAnim != attackingForwardAnim);

        return leftIsDifferent || rightIsDifferent;
    }

    @OnlyIn(Dist.CLIENT)
    private boolean checkNormalSideAnimations(WeaponCategory weaponCategory, Style style, int direction) {
        // An exact category-and-style entry holding all three directions decides the answer.
        if (animations.containsKey(weaponCategory)) {
            Map<Style, Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>>> styleMap =
                    animations.get(weaponCategory);

            if (styleMap.containsKey(style)) {
                Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>> directionMap =
                        styleMap.get(style);

                AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim =
                        directionMap.get(DIRECTION_LEFT);
                AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim =
                        directionMap.get(DIRECTION_RIGHT);
                AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim =
                        directionMap.get(DIRECTION_FORWARD);

                if (leftAnim != null && rightAnim != null && forwardAnim != null) {
                    // These locals shadow the fields of the same names, which is why the fallback
                    // below qualifies them with this.
                    return leftAnim != forwardAnim || rightAnim != forwardAnim;
                }
            }
        }

        // Otherwise the skill-wide defaults decide for side directions. After the two-argument
        // setDefaultAnimations they are identical to forward, so the answer is false.
        if (direction == DIRECTION_LEFT || direction == DIRECTION_RIGHT) {
            if (this.leftAnim != null && this.rightAnim != null && this.forwardAnim != null) {
                return this.leftAnim != this.forwardAnim || this.rightAnim != this.forwardAnim;
            }
        }

        return false;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public List<Object> getTooltipArgsOfScreen(List<Object> list) {
        // Appends this.consumption, formatted through a static formatter on ItemStack, and returns
        // the same list instance it was given.
        list.add(ItemStack.f_41584_.format(this.consumption));
        return list;
    }

    @Override
    public void onInitiate(SkillContainer container) {
        super.onInitiate(container);
        // The executor and data manager come from this container, so the lambda always reads and
        // writes state of this skill's owner, whichever dodge skill the event names.
        PlayerEventListener listener = container.getExecutor().getEventListener();
        SkillDataManager dataManager = container.getDataManager();
        // Runs for every skill cast event of this player and acts only when the cast skill is in
        // the DODGE category.
        listener.addEventListener(PlayerEventListener.EventType.SKILL_CAST_EVENT, DODGE_EXECUTE_EVENT, (event) -> {
            if (event.getSkillContainer().getSkill().getCategory() == SkillCategories.DODGE) {
                SkillContainer combatMasterySkill = event.getPlayerPatch().getSkill(ExtraSkills.COMBAT_MASTERY_I);
                // Without COMBAT_MASTERY_I in a container that actually holds a skill, the event
                // is left unchanged.
                if (combatMasterySkill == null || !combatMasterySkill.hasSkill()) return;
                EntityState entityState = container.getExecutor().getEntityState();
                // requireNonNull makes a missing player for the null layer key fail with an
                // exception instead of passing silently.
                StaticAnimation animation = (StaticAnimation) Objects.requireNonNull(container.getExecutor().getAnimator().getPlayerFor(null)).getRealAnimation()
                        .get();
                // A cast during an attack animation, while not hurt or knocked down, is marked
                // executable.
                if (!entityState.hurt() && !entityState.knockDown() && animation instanceof AttackAnimation) {
                    event.setStateExecutable(true);
                    // The flag is set only when movement is locked and the running attack is not
                    // itself a DodgeAttackAnimation, so a dodge out of a dodge-attack uses the
                    // ordinary tables.
                    if (entityState.movementLocked() && !(animation instanceof DodgeAttackAnimation)) {
                        dataManager.setDataSync(EFXSkillDataKeys.DODGE_ATTACKING.get(), true);
                    }
                }
            }
        });
    }

    @Override
    public void executeOnServer(SkillContainer skillContainer, FriendlyByteBuf args) {
        // The parent call runs before the arguments are read, and args must still hold the int and
        // float written by getExecutionPacket, in that order.
        super.executeOnServer(skillContainer, args);
        SkillDataManager dataManager = skillContainer.getDataManager();
        ServerPlayerPatch executor = skillContainer.getServerExecutor();
        int direction = args.readInt();
        float yRot = args.readFloat();

        CapabilityItem holdingItem = executor.getHoldingItemCapability(InteractionHand.MAIN_HAND);
        WeaponCategory weaponCategory = holdingItem.getWeaponCategory();
        Style style = holdingItem.getStyle(executor);

        // Set earlier by the cast listener when the dodge started from a movement-locked attack.
        boolean isAttacking = dataManager.getDataValue(EFXSkillDataKeys.DODGE_ATTACKING.get());

        AnimationManager.AnimationAccessor<? extends StaticAnimation> animation = getAnimationForWeapon(
                weaponCategory, style, direction, isAttacking);

        // Only a resolved animation clears the flag and turns the model; with no animation the
        // flag stays set and may be cleared later by updateContainer.
        if (animation != null) {
            // The model yaw is set after the animation starts, using the degree computed on the
            // client rather than a server-side angle.
            executor.playAnimationSynchronized(animation, 0);
            dataManager.setDataSync(EFXSkillDataKeys.DODGE_ATTACKING.get(), false);
            executor.setModelYRot(yRot, true);
        }
    }

    @Override
    public boolean isExecutableState(PlayerPatch<?> executor) {
        EntityState playerState = executor.getEntityState();
        // Requires the player to be grounded and the entity state to allow skills. Two further
        // predicates on the underlying player must be false, and one accessor must return null.
        return !executor.isInAir() && playerState.canUseSkill() && !executor.getOriginal().m_20069_() && !executor.getOriginal().m_6147_() && executor.getOriginal().m_20202_() == null;
    }

    @Override
    public void updateContainer(SkillContainer container) {
        super.updateContainer(container);

        SkillDataManager dataManager = container.getDataManager();
        boolean isAttacking = dataManager.getDataValue(EFXSkillDataKeys.DODGE_ATTACKING.get());
        // Only the logical client checks, and only while the flag is set; a flag left over after
        // the attack ends would otherwise make the next plain dodge use the attacking table.
        if (isAttacking && container.getExecutor().isLogicalClient()) {
            // This reads getAnimation, whereas the cast listener reads getRealAnimation;
            // requireNonNull throws if the animator has no player for the null layer key.
            DynamicAnimation currentAnim = Objects.requireNonNull(container.getClientExecutor().getClientAnimator().getPlayerFor(null)).getAnimation().get();
            // Any current animation that is not an AttackAnimation clears the flag.
            boolean needReset = !(currentAnim instanceof AttackAnimation);
            if (needReset) {
                dataManager.setDataSync(EFXSkillDataKeys.DODGE_ATTACKING.get(), false);
            }
        }
    }

    @Override
    public void onRemoved(SkillContainer container) {
        super.onRemoved(container);
        PlayerEventListener listener = container.getExecutor().getEventListener();
        // Removes the listener under the same UUID that onInitiate used; without this, a removed
        // skill would keep reacting to cast events.
        listener.removeListener(PlayerEventListener.EventType.SKILL_CAST_EVENT, DODGE_EXECUTE_EVENT);
    }

    /**
     * Collects the tables and defaults that EFXDodgeSkill takes over. Each setter returns this for
     * chaining, and a later call for the same category, style and direction overwrites an earlier
     * one.
     */
    public static class Builder extends SkillBuilder<EFXDodgeSkill> {
        protected final Map<WeaponCategory, Map<Style, Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>>>> animations = Maps.newHashMap();
        protected final Map<WeaponCategory, Map<Style, Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>>>> attackingAnimations = Maps.newHashMap();

        protected AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim;
        protected AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim;
        protected AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim;
        protected AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim;

        protected AnimationManager.AnimationAccessor<? extends StaticAnimation> attackingForwardAnim;
        protected AnimationManager.AnimationAccessor<? extends StaticAnimation> attackingBackwardAnim;
        protected AnimationManager.AnimationAccessor<? extends StaticAnimation> attackingLeftAnim;
        protected AnimationManager.AnimationAccessor<? extends StaticAnimation> attackingRightAnim;

        /**
         * Left and right receive the forward accessor itself, so checkNormalSideAnimations sees
         * them as identical and the client rotates the body by 90 degrees for sideways dodges.
         */
        public Builder setDefaultAnimations(AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                            AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim)
        {
            this.forwardAnim = forwardAnim;
            this.backwardAnim = backwardAnim;
            this.leftAnim = forwardAnim;
            this.rightAnim = forwardAnim;
            return this;
        }

        public Builder setDefaultAnimations(AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                            AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim,
                                            AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim,
                                            AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim)
        {
            this.forwardAnim = forwardAnim;
            this.backwardAnim = backwardAnim;
            this.leftAnim = leftAnim;
            this.rightAnim = rightAnim;
            return this;
        }

        /**
         * Shares forward with the sides in the same way as setDefaultAnimations. Until one of
         * these setters is called, the attacking defaults are null and the server uses the
         * ordinary tables when no attacking entry matches.
         */
        public Builder setAttackingDefaultAnimations(AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                                     AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim)
        {
            this.attackingForwardAnim = forwardAnim;
            this.attackingBackwardAnim = backwardAnim;
            this.attackingLeftAnim = forwardAnim;
            this.attackingRightAnim = forwardAnim;
            return this;
        }

        /**
         * With four distinct accessors, the side checks report a side animation and the client
         * sends yRot unrotated for left and right.
         */
        public Builder setAttackingDefaultAnimations(AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                                     AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim,
                                                     AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim,
                                                     AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim)
        {
            this.attackingForwardAnim = forwardAnim;
            this.attackingBackwardAnim = backwardAnim;
            this.attackingLeftAnim = leftAnim;
            this.attackingRightAnim = rightAnim;
            return this;
        }



        public Builder addAnimation(WeaponCategory weaponCategory, Style style, int direction,
                                    AnimationManager.AnimationAccessor<? extends StaticAnimation> animation) {

            // Inner maps are created on first use, so entries can be added in any order; a second
            // put for the same direction replaces the first.
            animations.computeIfAbsent(weaponCategory, k -> Maps.newHashMap());
            animations.get(weaponCategory).computeIfAbsent(style, k -> Maps.newHashMap());
            animations.get(weaponCategory).get(style).put(direction, animation);

            return this;
        }

        /**
         * Fills attackingAnimations the same way addAnimation fills animations; these entries are
         * read only while DODGE_ATTACKING is set.
         */
        public Builder addAttackingAnimation(WeaponCategory weaponCategory, Style style, int direction,
                                             AnimationManager.AnimationAccessor<? extends StaticAnimation> animation)
        {
            attackingAnimations.computeIfAbsent(weaponCategory, k -> Maps.newHashMap());
            attackingAnimations.get(weaponCategory).computeIfAbsent(style, k -> Maps.newHashMap());
            attackingAnimations.get(weaponCategory).get(style).put(direction, animation);

            return this;
        }


        /**
         * Registers the forward accessor for left and right too, giving a weapon with no distinct
         * side animation.
         */
        public Builder addAnimationsForWeapon(WeaponCategory weaponCategory, Style style,
                                              AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                              AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim) {

            addAnimation(weaponCategory, style, DIRECTION_FORWARD, forwardAnim);
            addAnimation(weaponCategory, style, DIRECTION_BACKWARD, backwardAnim);
            addAnimation(weaponCategory, style, DIRECTION_LEFT, forwardAnim);
            addAnimation(weaponCategory, style, DIRECTION_RIGHT, forwardAnim);

            return this;
        }

        /**
         * Side directions get their own accessors, which the side checks count as distinct only
         * when they are different objects from forward.
         */
        public Builder addAnimationsForWeapon(WeaponCategory weaponCategory, Style style,
                                              AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                              AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim,
                                              AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim,
                                              AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim)
        {
            addAnimation(weaponCategory, style, DIRECTION_FORWARD, forwardAnim);
            addAnimation(weaponCategory, style, DIRECTION_BACKWARD, backwardAnim);
            addAnimation(weaponCategory, style, DIRECTION_LEFT, leftAnim);
            addAnimation(weaponCategory, style, DIRECTION_RIGHT, rightAnim);

            return this;
        }

        public Builder addAttackingAnimationsForWeapon(WeaponCategory weaponCategory, Style style,
                                                       AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                                       AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim)
        {
            addAttackingAnimation(weaponCategory, style, DIRECTION_FORWARD, forwardAnim);
            addAttackingAnimation(weaponCategory, style, DIRECTION_BACKWARD, backwardAnim);
            addAttackingAnimation(weaponCategory, style, DIRECTION_LEFT, forwardAnim);
            addAttackingAnimation(weaponCategory, style, DIRECTION_RIGHT, forwardAnim);

            return this;
        }

        public Builder addAttackingAnimationsForWeapon(WeaponCategory weaponCategory, Style style,
                                                       AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                                       AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim,
                                                       AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim,
                                                       AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim)
        {
            addAttackingAnimation(weaponCategory, style, DIRECTION_FORWARD, forwardAnim);
            addAttackingAnimation(weaponCategory, style, DIRECTION_BACKWARD, backwardAnim);
            addAttackingAnimation(weaponCategory, style, DIRECTION_LEFT, leftAnim);
            addAttackingAnimation(weaponCategory, style, DIRECTION_RIGHT, rightAnim);

            return this;
        }

        /**
         * Registers under exactly five styles: ONE_HAND, TWO_HAND, COMMON, SHEATH and OCHS. A
         * weapon whose style is none of these misses the exact map and falls to the ONE_HAND entry
         * added here.
         */
        public Builder addAnimationsForWeaponAllStyles(WeaponCategory weaponCategory,
                                                       AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                                       AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim) {

            addAnimationsForWeapon(weaponCategory, Styles.ONE_HAND, forwardAnim, backwardAnim);
            addAnimationsForWeapon(weaponCategory, Styles.TWO_HAND, forwardAnim, backwardAnim);
            addAnimationsForWeapon(weaponCategory, Styles.COMMON, forwardAnim, backwardAnim);
            addAnimationsForWeapon(weaponCategory, Styles.SHEATH, forwardAnim, backwardAnim);
            addAnimationsForWeapon(weaponCategory, Styles.OCHS, forwardAnim, backwardAnim);

            return this;
        }

        public Builder addAnimationsForWeaponAllStyles(WeaponCategory weaponCategory,
                                                       AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                                       AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim,
                                                       AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim,
                                                       AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim)
        {
            addAnimationsForWeapon(weaponCategory, Styles.ONE_HAND, forwardAnim, backwardAnim, leftAnim, rightAnim);
            addAnimationsForWeapon(weaponCategory, Styles.TWO_HAND, forwardAnim, backwardAnim, leftAnim, rightAnim);
            addAnimationsForWeapon(weaponCategory, Styles.COMMON, forwardAnim, backwardAnim, leftAnim, rightAnim);
            addAnimationsForWeapon(weaponCategory, Styles.SHEATH, forwardAnim, backwardAnim, leftAnim, rightAnim);
            addAnimationsForWeapon(weaponCategory, Styles.OCHS, forwardAnim, backwardAnim, leftAnim, rightAnim);

            return this;
        }

        /**
         * The attacking lookup has no style fallback, so a style outside these five uses the
         * attacking defaults instead.
         */
        public Builder addAttackingAnimationsForWeaponAllStyles(WeaponCategory weaponCategory,
                                                                AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                                                AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim)
        {
            addAttackingAnimationsForWeapon(weaponCategory, Styles.ONE_HAND, forwardAnim, backwardAnim);
            addAttackingAnimationsForWeapon(weaponCategory, Styles.TWO_HAND, forwardAnim, backwardAnim);
            addAttackingAnimationsForWeapon(weaponCategory, Styles.COMMON, forwardAnim, backwardAnim);
            addAttackingAnimationsForWeapon(weaponCategory, Styles.SHEATH, forwardAnim, backwardAnim);
            addAttackingAnimationsForWeapon(weaponCategory, Styles.OCHS, forwardAnim, backwardAnim);

            return this;
        }

        public Builder addAttackingAnimationsForWeaponAllStyles(WeaponCategory weaponCategory,
                                                                AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                                                AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim,
                                                                AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim,
                                                                AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim)
        {
            addAttackingAnimationsForWeapon(weaponCategory, Styles.ONE_HAND, forwardAnim, backwardAnim, leftAnim, rightAnim);
            addAttackingAnimationsForWeapon(weaponCategory, Styles.TWO_HAND, forwardAnim, backwardAnim, leftAnim, rightAnim);
            addAttackingAnimationsForWeapon(weaponCategory, Styles.COMMON, forwardAnim, backwardAnim, leftAnim, rightAnim);
            addAttackingAnimationsForWeapon(weaponCategory, Styles.SHEATH, forwardAnim, backwardAnim, leftAnim, rightAnim);
            addAttackingAnimationsForWeapon(weaponCategory, Styles.OCHS, forwardAnim, backwardAnim, leftAnim, rightAnim);

            return this;
        }
    }

}
