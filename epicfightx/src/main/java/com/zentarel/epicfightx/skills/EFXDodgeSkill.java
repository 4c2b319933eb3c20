/*
 * Provides a configurable dodge skill that picks its animation from the player's movement input,
 * the main-hand weapon category and style, and whether the player is in the middle of an attack.
 * On the client, gatherArguments turns input and camera yaw into a direction code and a facing
 * angle and writes them into the cast arguments. executeOnServer reads them back, resolves an
 * animation through the weapon-specific maps and then the default fields, plays it and turns the
 * model. A synced DODGE_ATTACKING flag ties the parts together: the cast listener from onInitiate
 * sets it, executeOnServer clears it after playing, and updateContainer clears it on the client
 * once the attack animation is gone. The nested Builder collects the tables and defaults and hands
 * its own map instances to the constructor.
 */
package com.zentarel.epicfightx.skills;

import com.zentarel.epicfightx.animations.type.DodgeAttackAnimation;
import com.zentarel.epicfightx.compat.event.LegacyPlayerEventListener;
import com.zentarel.epicfightx.gameassets.EFXSkillDataKeys;
import com.zentarel.epicfightx.gameassets.ExtraSkills;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.client.camera.EpicFightCameraAPI;
import yesman.epicfight.api.client.input.InputManager;
import yesman.epicfight.api.client.input.MovementDirection;
import yesman.epicfight.api.event.EntityEventListener;
import yesman.epicfight.client.events.engine.ControlEngine;
import yesman.epicfight.client.input.InputUtils;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.Style;
import yesman.epicfight.world.capabilities.item.WeaponCategory;

/**
 * Direction codes are plain ints from 0 to 4, shared by gatherArguments, both lookup tables and
 * the Builder. A code outside that range reaching either server lookup falls back to the forward
 * entry of the default table being consulted.
 */
public class EFXDodgeSkill extends Skill {
    /**
     * These values are the keys of every innermost direction map and the value written under
     * "direction" in the cast arguments. Renumbering them changes which entry any table built
     * through the Builder resolves to.
     */
    public static final int DIRECTION_FORWARD = 0;
    public static final int DIRECTION_BACKWARD = 1;
    public static final int DIRECTION_LEFT = 2;
    public static final int DIRECTION_RIGHT = 3;
    public static final int DIRECTION_UP = 4;
    /**
     * Fixed identifier for the cast-event listener. onInitiate registers under it and onRemoved
     * removes by it, so both must use this exact value or the listener stays attached after the
     * skill is removed.
     */
    private static final UUID DODGE_EXECUTE_EVENT = UUID.fromString("4074c6de-0268-11ee-be56-0242ac121919");

    // 攻击特定动画（闪避时切换）
    protected final Map<WeaponCategory, Map<Style, Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>>>> attackingAnimations;
    // 默认的动画（如果没有武器特定动画）
    protected final AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim;
    /**
     * The normal defaults are the last resort of getAnimationForWeapon. After the two-argument
     * setDefaultAnimations, left, right and up all hold the same accessor object as forward.
     */
    protected final AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim;
    protected final AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim;
    protected final AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim;
    protected final AnimationManager.AnimationAccessor<? extends StaticAnimation> upAnim;
    /**
     * Defaults used while the attacking flag is set and no exact weapon/style attacking entry
     * matches. Each stays null if the Builder never set attacking defaults, and a null here makes
     * the server lookup continue into the normal table.
     */
    protected final AnimationManager.AnimationAccessor<? extends StaticAnimation> attackingForwardAnim;
    protected final AnimationManager.AnimationAccessor<? extends StaticAnimation> attackingBackwardAnim;
    protected final AnimationManager.AnimationAccessor<? extends StaticAnimation> attackingLeftAnim;
    protected final AnimationManager.AnimationAccessor<? extends StaticAnimation> attackingRightAnim;
    protected final AnimationManager.AnimationAccessor<? extends StaticAnimation> attackingUpAnim;
    // 武器特定动画映射
    protected final Map<WeaponCategory, Map<Style, Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>>>> animations;

    /**
     * The two maps are taken from the Builder by reference, not copied, so entries added to that
     * Builder after construction also show up in this skill's lookups.
     */
    public EFXDodgeSkill(Builder builder) {
        super(builder);
        this.animations = builder.animations;
        this.attackingAnimations = builder.attackingAnimations;
        this.forwardAnim = builder.forwardAnim;
        this.backwardAnim = builder.backwardAnim;
        this.leftAnim = builder.leftAnim;
        this.rightAnim = builder.rightAnim;
        this.upAnim = builder.upAnim;
        this.attackingForwardAnim = builder.attackingForwardAnim;
        this.attackingBackwardAnim = builder.attackingBackwardAnim;
        this.attackingLeftAnim = builder.attackingLeftAnim;
        this.attackingRightAnim = builder.attackingRightAnim;
        this.attackingUpAnim = builder.attackingUpAnim;
    }

    /**
     * Callers chain the animation setters of the returned Builder onto these presets before
     * building the skill.
     */
    public static Builder createEFXDodgeBuilder() {
        // A dodge-category, one-shot skill paid for with stamina.
        return new Builder().setCategory(SkillCategories.DODGE).setActivateType(Skill.ActivateType.ONE_SHOT).setResource(Skill.Resource.STAMINA);
    }

    /**
     * 获取当前武器、风格和方向对应的动画
     */
    private AnimationManager.AnimationAccessor<? extends StaticAnimation> getAnimationForWeapon(WeaponCategory weaponCategory, Style style, int direction, boolean isAttacking) {
        //如果是攻击状态的闪避，优先检查攻击移动动画映射
        if (isAttacking) {
            // The attacking result is used only when it is non-null. It is null when the matched
            // attacking entry or the attacking default for that direction is null, and then the
            // normal table below is searched as if not attacking.
            AnimationManager.AnimationAccessor<? extends StaticAnimation> attackingAnim = getAttackingAnimationForWeapon(weaponCategory, style, direction);
            if (attackingAnim != null) {
                return attackingAnim;
            }
        }
        //检查普通武器特定动画
        if (this.animations.containsKey(weaponCategory)) {
            // Search order for the normal table is exact style, then ONE_HAND, then TWO_HAND under
            // the same category, then the default fields. Example: a category registered only for
            // TWO_HAND, held in a style with no entry of its own, resolves through the TWO_HAND
            // map.
            Map<Style, Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>>> styleMap =
                    this.animations.get(weaponCategory);
            //检查是否有特定风格的动画
            if (styleMap.containsKey(style)) {
                Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>> directionMap =
                        styleMap.get(style);
                // containsKey is tested instead of checking get for null, so a direction key
                // explicitly mapped to null is returned as null and stops the search, and
                // executeOnServer then plays nothing.
                if (directionMap.containsKey(direction)) {
                    return directionMap.get(direction);
                }
            }
            //如果没有找到特定风格动画，检查单手持或双手持风格
            if (styleMap.containsKey(CapabilityItem.Styles.ONE_HAND)) {
                // This style fallback exists only in the normal lookup;
                // getAttackingAnimationForWeapon checks the exact style alone.
                Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>> directionMap =
                        styleMap.get(CapabilityItem.Styles.ONE_HAND);
                if (directionMap.containsKey(direction)) {
                    return directionMap.get(direction);
                }
            }
            // TWO_HAND is tried after ONE_HAND, so when a category has both and the held style has
            // no entry, the ONE_HAND animation is chosen.
            if (styleMap.containsKey(CapabilityItem.Styles.TWO_HAND)) {
                Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>> directionMap =
                        styleMap.get(CapabilityItem.Styles.TWO_HAND);
                if (directionMap.containsKey(direction)) {
                    return directionMap.get(direction);
                }
            }
        }
        //如果没有武器特定动画，使用默认动画
        return switch (direction) {
            // Reached when the category is absent or none of the three style maps holds the
            // direction. Example: direction 2 with no weapon entry returns leftAnim, which is the
            // forward accessor if only the two-argument setDefaultAnimations was used.
            case DIRECTION_FORWARD -> this.forwardAnim;
            case DIRECTION_BACKWARD -> this.backwardAnim;
            case DIRECTION_LEFT -> this.leftAnim;
            case DIRECTION_RIGHT -> this.rightAnim;
            case DIRECTION_UP -> this.upAnim;
            default -> this.forwardAnim; // 默认返回前进动画
        };
    }

    /**
     * 获取闪避移动中特定身法武器的动画
     */
    private AnimationManager.AnimationAccessor<? extends StaticAnimation> getAttackingAnimationForWeapon(
            WeaponCategory weaponCategory, Style style, int direction) {
        // 检查是否有武器特定的攻击中动画
        if (this.attackingAnimations.containsKey(weaponCategory)) {
            // Only the exact style is checked here. A category present under a different style
            // drops straight to the attacking defaults, and only if those are null does the caller
            // move on to the normal table.
            Map<Style, Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>>> styleMap =
                    this.attackingAnimations.get(weaponCategory);
            // 检查是否有特定风格的动画
            if (styleMap.containsKey(style)) {
                Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>> directionMap =
                        styleMap.get(style);
                if (directionMap.containsKey(direction)) {
                    return directionMap.get(direction);
                }
            }
        }
        // 如果没有武器特定的攻击动画，使用默认的攻击中动画
        return switch (direction) {
            // These may be null when no attacking defaults were set; getAnimationForWeapon reads
            // null as having no attacking animation.
            case DIRECTION_FORWARD -> this.attackingForwardAnim;
            case DIRECTION_BACKWARD -> this.attackingBackwardAnim;
            case DIRECTION_LEFT -> this.attackingLeftAnim;
            case DIRECTION_RIGHT -> this.attackingRightAnim;
            case DIRECTION_UP -> this.attackingUpAnim;
            // Unknown direction codes fall back to the attacking forward default, matching the
            // normal switch.
            default -> this.attackingForwardAnim;
        };
    }

    /**
     * Client side of the cast: it only fills args, and executeOnServer depends on the "direction"
     * and "yRot" keys written at the end. The direction code and facing angle are decided
     * together, so changing one branch means checking both values it writes.
     */
    @OnlyIn(Dist.CLIENT)
    @Override
    public void gatherArguments(SkillContainer skillContainer, ControlEngine controlEngine, CompoundTag args) {
        LocalPlayerPatch executor = skillContainer.getClientExecutor();
        LocalPlayer localPlayer = executor.getOriginal();
        //获取玩家的潜行速度属性并应用潜行移动
        float sneakingSpeed = (float) localPlayer.getAttributeValue(Attributes.SNEAKING_SPEED);
        InputUtils.sneakingTick(localPlayer, false, sneakingSpeed);
        //方向获取逻辑
        MovementDirection movement = MovementDirection.fromInputState(InputManager.getInputState(localPlayer.input));
        // Only the sign and zero-ness of each axis decide the branch below; their exact size
        // matters only in the diagonal angle formula.
        int vertical = movement.vertical();
        int horizontal = movement.horizontal();
        // The camera's forward yaw is the base of every facing angle written below; only the
        // sideways fallback and the diagonal formula add an offset to it.
        float yRot = EpicFightCameraAPI.getInstance().getForwardYRot();
        //检查是否在空中
        boolean isInAir = !executor.getOriginal().onGround();

        int animation;
        float degree;

        // With no movement input the code depends on ground contact, FORWARD in the air and UP on
        // the ground, and the facing is the camera yaw unchanged.
        if (vertical == 0 && horizontal == 0) {
            //没有方向输入时：在空中使用前进方向，在地面使用上方向
            if (isInAir) {
                degree = yRot;
                animation = DIRECTION_FORWARD;
            } else {
                degree = yRot;
                animation = DIRECTION_UP;
            }
        } else if (vertical == 0) {
            //如果只有左/右输入，且有左右动画，使用左右动画
            if (checkIfWeaponHasSideAnimations(executor, horizontal >= 0 ? DIRECTION_LEFT : DIRECTION_RIGHT)) {
                // horizontal is non-zero in this branch, so a positive value picks LEFT and a
                // negative one RIGHT. The sideways code is chosen only when the held weapon's
                // tables report a side animation distinct from forward.
                animation = horizontal >= 0 ? DIRECTION_LEFT : DIRECTION_RIGHT;
                degree = yRot;
            } else {
                // Fallback: the forward animation is used with the body turned a quarter turn.
                // Example: yRot 30 with horizontal 1 gives a facing of -60, and with horizontal -1
                // gives 120.
                animation = DIRECTION_FORWARD;
                degree = yRot + (horizontal >= 0 ? -90.0F : 90.0F);
            }
        } else {
            // vertical is non-zero here, so positive means FORWARD and negative BACKWARD. Diagonal
            // input keeps that code and only changes the facing.
            animation = vertical >= 0 ? DIRECTION_FORWARD : DIRECTION_BACKWARD;
            // With vertical at 1 or -1 the first term is zero and the offset is -45 times vertical
            // times horizontal. Example: vertical 1, horizontal 1 gives yRot - 45; vertical -1,
            // horizontal 1 gives yRot + 45; horizontal 0 leaves yRot as is.
            degree = -(90 * horizontal * (1 - Math.abs(vertical)) + 45 * vertical * horizontal) + yRot;
        }

        // The key names must match the reads in executeOnServer. isInAir travels with the cast as
        // well.
        args.putInt("direction", animation);
        args.putFloat("yRot", degree);
        args.putBoolean("isInAir", isInAir);
    }

    /**
     * 检查当前武器是否有专门的左右移动动画
     */
    @OnlyIn(Dist.CLIENT)
    private boolean checkIfWeaponHasSideAnimations(LocalPlayerPatch executor, int direction) {
        // Reads the same main-hand category and style that executeOnServer reads, so the client's
        // choice between a sideways code and a rotated forward dodge follows the tables the server
        // will consult.
        CapabilityItem holdingItem = executor.getHoldingItemCapability(InteractionHand.MAIN_HAND);
        WeaponCategory weaponCategory = holdingItem.getWeaponCategory();
        Style style = holdingItem.getStyle(executor);
        // 检查是否在攻击移动中
        boolean isAttacking = false;
        // The flag is read from whatever skill occupies the DODGE slot. A missing container or
        // data manager leaves isAttacking false, so the normal-table check is used.
        SkillContainer dodgeContainer = executor.getSkill(SkillSlots.DODGE);
        if (dodgeContainer != null) {
            SkillDataManager dataManager = dodgeContainer.getDataManager();
            if (dataManager != null) {
                isAttacking = dataManager.getDataValue(EFXSkillDataKeys.DODGE_ATTACKING);
            }
        }
        // 如果在攻击移动中，检查是否有攻击移动左/右动画
        if (isAttacking) {
            // While attacking, only the attacking path is asked; it reaches the normal tables only
            // through checkDefaultAttackingAnimations when an attacking default is null.
            return checkAttackingSideAnimations(weaponCategory, style, direction);
        }
        // 普通移动检查
        return checkNormalSideAnimations(weaponCategory, style, direction);
    }

    /**
     * 检查攻击移动中的左/右动画
     */
    @OnlyIn(Dist.CLIENT)
    private boolean checkAttackingSideAnimations(WeaponCategory weaponCategory, Style style, int direction) {
        // 首先检查特定武器是否有专门的攻击移动左/右动画
        if (this.attackingAnimations.containsKey(weaponCategory)) {
            // The weapon-specific answer is taken as soon as the category has a map for the exact
            // style, even if that map lacks side entries. In that case the result is false, with
            // no fallback to the attacking defaults.
            Map<Style, Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>>> styleMap =
                    this.attackingAnimations.get(weaponCategory);
            // 检查是否有特定风格的动画
            if (styleMap.containsKey(style)) {
                return checkSpecificAttackingAnimations(weaponCategory, style, direction);
            }
        }
        // 如果没有特定武器的动画，检查默认的攻击移动动画
        return checkDefaultAttackingAnimations(weaponCategory, style, direction);
    }

    /**
     * 检查特定武器的攻击移动左/右动画
     */
    @OnlyIn(Dist.CLIENT)
    private boolean checkSpecificAttackingAnimations(WeaponCategory weaponCategory, Style style, int direction) {
        // Repeats its caller's containment checks, so it also returns false when called for a
        // category or style with no entry. The direction argument is not read: the answer covers
        // left and right together.
        if (!this.attackingAnimations.containsKey(weaponCategory)) {
            return false;
        }
        Map<Style, Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>>> styleMap =
                this.attackingAnimations.get(weaponCategory);
        if (!styleMap.containsKey(style)) {
            return false;
        }
        Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>> directionMap =
                styleMap.get(style);
        // 检查左/右动画是否存在且不等于前进动画
        AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim =
                directionMap.get(DIRECTION_LEFT);
        AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim =
                directionMap.get(DIRECTION_RIGHT);
        AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim =
                directionMap.get(DIRECTION_FORWARD);
        // 三者都存在时，左或右任一不同于前进动画即返回true
        if (leftAnim != null && rightAnim != null && forwardAnim != null) {
            // Comparison is by reference, so a slot counts as a side animation only if it holds a
            // different accessor object from forward. Example: the two-animation
            // addAttackingAnimationsForWeapon stores the forward accessor in left and right, so
            // both tests are false and the result is false.
            boolean leftIsDifferent = leftAnim != forwardAnim;
            boolean rightIsDifferent = rightAnim != forwardAnim;
            return leftIsDifferent || rightIsDifferent;
        }
        return false;
    }

    /**
     * 检查默认的攻击移动左/右动画
     */
    @OnlyIn(Dist.CLIENT)
    private boolean checkDefaultAttackingAnimations(WeaponCategory weaponCategory, Style style, int direction) {
        // 只检查左/右方向
        if (direction != DIRECTION_LEFT && direction != DIRECTION_RIGHT) {
            return false;
        }
        // 检查默认的攻击移动左/右动画是否存在且不等于攻击移动前进动画
        if (this.attackingLeftAnim != null && this.attackingRightAnim != null && this.attackingForwardAnim != null) {
            // Example: after the two-argument setAttackingDefaultAnimations, left and right hold
            // the forward accessor, both comparisons are false, and gatherArguments rotates the
            // forward animation instead of sending a sideways code.
            boolean leftIsDifferent = this.attackingLeftAnim != this.attackingForwardAnim;
            boolean rightIsDifferent = this.attackingRightAnim != this.attackingForwardAnim;
            return leftIsDifferent || rightIsDifferent;
        }
        // When any attacking default is null, the server falls through to the normal animations,
        // so the normal check answers.
        return checkNormalSideAnimations(weaponCategory, style, direction);
    }

    /**
     * 检查普通移动的左/右动画
     */
    @OnlyIn(Dist.CLIENT)
    private boolean checkNormalSideAnimations(WeaponCategory weaponCategory, Style style, int direction) {
        // 检查武器特定的左/右动画
        if (this.animations.containsKey(weaponCategory)) {
            // Unlike getAnimationForWeapon, this check uses only the exact style, with no ONE_HAND
            // or TWO_HAND step. When the exact map lacks any of the three entries, control
            // continues to the defaults below.
            Map<Style, Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>>> styleMap =
                    this.animations.get(weaponCategory);
            if (styleMap.containsKey(style)) {
                Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>> directionMap =
                        styleMap.get(style);
                // 检查左/右动画是否存在且不等于前进动画
                AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim =
                        directionMap.get(DIRECTION_LEFT);
                AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim =
                        directionMap.get(DIRECTION_RIGHT);
                AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim =
                        directionMap.get(DIRECTION_FORWARD);
                // 三者都存在时，左或右任一不同于前进动画即返回true
                if (leftAnim != null && rightAnim != null && forwardAnim != null) {
                    // Returns as soon as all three entries exist, so the defaults are not
                    // consulted for a complete category/style map, even when the answer is false.
                    return (leftAnim != forwardAnim) || (rightAnim != forwardAnim);
                }
            }
        }
        // 如果没有武器特定动画，检查默认左/右动画
        if (direction == DIRECTION_LEFT || direction == DIRECTION_RIGHT) {
            // Defaults answer only for LEFT or RIGHT; any other code reaches the final false.
            if (this.leftAnim != null && this.rightAnim != null && this.forwardAnim != null) {
                return (this.leftAnim != this.forwardAnim) || (this.rightAnim != this.forwardAnim);
            }
        }
        return false;
    }

    /**
     * Supplies the skill screen's tooltip argument by formatting the consumption value with the
     * attribute-modifier number format, appending it to the caller's list and returning that same
     * list.
     */
    @OnlyIn(Dist.CLIENT)
    @Override
    public List<Object> getTooltipArgsOfScreen(List<Object> list) {
        list.add(ItemAttributeModifiers.ATTRIBUTE_MODIFIER_FORMAT.format(this.consumption));
        return list;
    }

    /**
     * Registers a cast listener on the owner's event listener, keyed by DODGE_EXECUTE_EVENT so
     * onRemoved can detach it. The lambda captures this container and its data manager, so the
     * flag it writes belongs to this skill's container.
     */
    @Override
    public void onInitiate(SkillContainer container, EntityEventListener eventListener) {
        super.onInitiate(container, eventListener);
        LegacyPlayerEventListener listener = LegacyPlayerEventListener.of(eventListener);
        SkillDataManager dataManager = container.getDataManager();
        listener.addEventListener(LegacyPlayerEventListener.EventType.SKILL_CAST_EVENT, DODGE_EXECUTE_EVENT,
                (event) -> {
                    // Reacts to casts of any DODGE-category skill, not only this one, and returns
                    // early unless the player has a COMBAT_MASTERY_I container that holds a skill.
                    if (event.getSkillContainer().getSkill().getCategory() == SkillCategories.DODGE) {

                        SkillContainer combatMasterySkill = event.getPlayerPatch().
                                getSkill(ExtraSkills.COMBAT_MASTERY_I);

                        if (combatMasterySkill == null) {
                            return;
                        }

                        if (!combatMasterySkill.hasSkill()) {
                            return;
                        }

                        // State and current animation come from this container's executor, not
                        // from event.getPlayerPatch(). requireNonNull throws if getPlayerFor(null)
                        // returns null.
                        EntityState entityState = container.getExecutor().getEntityState();
                        StaticAnimation animation = Objects.requireNonNull(container.getExecutor().getAnimator().getPlayerFor(null)).getRealAnimation().get();

                        // A cast made during an AttackAnimation is marked executable unless the
                        // executor is hurt or knocked down; in any other animation the event is
                        // left as it was.
                        if (!entityState.hurt() && !entityState.knockDown() && animation instanceof AttackAnimation) {
                            event.setStateExecutable(true);

                            // The attacking flag is set only when the attack also locks movement
                            // and is not a DodgeAttackAnimation, so a dodge cast out of a dodge
                            // attack still uses the normal table. The synced write lets the
                            // client's side check read the same flag.
                            if (entityState.movementLocked() && !(animation instanceof DodgeAttackAnimation)) {
                                dataManager.setDataSync(EFXSkillDataKeys.DODGE_ATTACKING, true);
                            }
                        }
                    }
                });
    }

    /**
     * Missing argument keys read as 0 from CompoundTag, which means DIRECTION_FORWARD and a yaw of
     * 0.
     */
    @Override
    public void executeOnServer(SkillContainer skillContainer, CompoundTag args) {
        super.executeOnServer(skillContainer, args);
        SkillDataManager dataManager = skillContainer.getDataManager();
        ServerPlayerPatch executor = skillContainer.getServerExecutor();
        int direction = args.getInt("direction");
        float yRot = args.getFloat("yRot");
        //获取当前武器和风格
        CapabilityItem holdingItem = executor.getHoldingItemCapability(InteractionHand.MAIN_HAND);
        WeaponCategory weaponCategory = holdingItem.getWeaponCategory();
        Style style = holdingItem.getStyle(executor);
        // The flag decides whether the attacking table is tried before the normal one for this
        // dodge.
        boolean isAttacking = dataManager.getDataValue(EFXSkillDataKeys.DODGE_ATTACKING);
        // 获取对应方向的动画，传入isAttacking标志
        AnimationManager.AnimationAccessor<? extends StaticAnimation> animation =
                getAnimationForWeapon(weaponCategory, style, direction, isAttacking);
        // A null result plays nothing and leaves both the flag and the model rotation unchanged.
        if (animation != null) {
            executor.playAnimationSynchronized(animation, 0.0F);
            // Cleared right after playing, so the next dodge starts from the normal table unless
            // the cast listener sets the flag again.
            dataManager.setDataSync(EFXSkillDataKeys.DODGE_ATTACKING, false);
            // The facing computed in gatherArguments is applied after the animation has been
            // started.
            executor.setModelYRot(yRot, true);
        }
    }

    /**
     * Allows the dodge only on the ground: a player in the air, in water, on a climbable block or
     * riding anything is refused, as is any state whose canUseSkill is false.
     */
    public boolean isExecutableState(PlayerPatch<?> executor) {
        EntityState playerState = executor.getEntityState();
        return  !executor.isInAir() &&
                playerState.canUseSkill() &&
                !executor.getOriginal().isInWater() &&
                !executor.getOriginal().onClimbable() &&
                executor.getOriginal().getVehicle() == null;
    }

    /**
     * On each container update on the logical client, the attacking flag is cleared by a synced
     * write once the current animation is no longer an AttackAnimation, so a later ordinary dodge
     * does not pick the attacking table. The server side does not run this check.
     */
    @Override
    public void updateContainer(SkillContainer container) {
        super.updateContainer(container);
        SkillDataManager dataManager = container.getDataManager();
        boolean isAttacking = dataManager.getDataValue(EFXSkillDataKeys.DODGE_ATTACKING);
        if (isAttacking && container.getExecutor().isLogicalClient()) {
            // 如果正在攻击移动，检查是否需要停止
            DynamicAnimation currentAnim = Objects.requireNonNull(container.getClientExecutor()
                    .getClientAnimator().getPlayerFor(null)).getAnimation().get();
            // 如果当前动画不是攻击动画，重置攻击移动状态
            boolean needReset = !(currentAnim instanceof AttackAnimation);
            // This test reads getAnimation, while the cast listener reads getRealAnimation when
            // deciding to set the flag.
            if (needReset) {
                dataManager.setDataSync(EFXSkillDataKeys.DODGE_ATTACKING, false);
            }
        }
    }

    /**
     * Removes the cast listener added in onInitiate using the same id, after the superclass has
     * done its own removal work.
     */
    @Override
    public void onRemoved(SkillContainer container) {
        super.onRemoved(container);
        LegacyPlayerEventListener listener = LegacyPlayerEventListener.of(container.getExecutor().getEventListener());
        listener.removeListener(LegacyPlayerEventListener.EventType.SKILL_CAST_EVENT, DODGE_EXECUTE_EVENT);
    }

    /**
     * Accumulates the lookup tables and default accessors and passes EFXDodgeSkill::new to
     * SkillBuilder as the factory; that constructor reads every field declared here.
     */
    public static class Builder extends SkillBuilder<Builder> {
        // 武器特定动画映射 (WeaponCategory -> Style -> Direction -> Animation)
        protected final Map<WeaponCategory, Map<Style, Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>>>> animations = Maps.newHashMap();
        // 攻击中特定武器动画映射 (用于攻击中的闪避)
        protected final Map<WeaponCategory, Map<Style, Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>>>> attackingAnimations = Maps.newHashMap();
        // 默认动画（当没有武器特定动画时使用）
        protected AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim;
        /**
         * Default fields start null, and any default left unset reaches the skill as null.
         */
        protected AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim;
        protected AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim;
        protected AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim;
        protected AnimationManager.AnimationAccessor<? extends StaticAnimation> upAnim;
        // 攻击中默认动画
        protected AnimationManager.AnimationAccessor<? extends StaticAnimation> attackingForwardAnim;
        protected AnimationManager.AnimationAccessor<? extends StaticAnimation> attackingBackwardAnim;
        protected AnimationManager.AnimationAccessor<? extends StaticAnimation> attackingLeftAnim;
        protected AnimationManager.AnimationAccessor<? extends StaticAnimation> attackingRightAnim;
        protected AnimationManager.AnimationAccessor<? extends StaticAnimation> attackingUpAnim;

        public Builder() {
            super(EFXDodgeSkill::new);
        }

        // ========== 普通动画设置 ==========
        public Builder setDefaultAnimations(AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                            AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim) {
            // Two-argument form: left, right and up reuse the forward accessor, so the client's
            // side check finds no distinct side animation and sideways input rotates the forward
            // dodge.
            this.forwardAnim = forwardAnim;
            this.backwardAnim = backwardAnim;
            this.leftAnim = forwardAnim;
            this.rightAnim = forwardAnim;
            this.upAnim = forwardAnim;
            return this;
        }

        public Builder setDefaultAnimations(AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                            AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim,
                                            AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim,
                                            AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim) {
            // Up reuses forward here. Calling setUpAnimation afterwards gives it its own
            // animation, since any later setDefaultAnimations call overwrites upAnim again.
            this.forwardAnim = forwardAnim;
            this.backwardAnim = backwardAnim;
            this.leftAnim = leftAnim;
            this.rightAnim = rightAnim;
            this.upAnim = forwardAnim;
            return this;
        }

        /**
         * Replaces only upAnim, so call order matters. Example: setUpAnimation(a) followed by
         * setDefaultAnimations(f, b) ends with upAnim equal to f.
         */
        public Builder setUpAnimation(AnimationManager.AnimationAccessor<? extends StaticAnimation> upAnim) {
            this.upAnim = upAnim;
            return this;
        }

        public Builder setDefaultAnimations(AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                            AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim,
                                            AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim,
                                            AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim,
                                            AnimationManager.AnimationAccessor<? extends StaticAnimation> upAnim) {
            // Five-argument form sets every default explicitly and replaces all earlier default
            // settings.
            this.forwardAnim = forwardAnim;
            this.backwardAnim = backwardAnim;
            this.leftAnim = leftAnim;
            this.rightAnim = rightAnim;
            this.upAnim = upAnim;
            return this;
        }

        // ========== 攻击中默认动画设置 ==========
        public Builder setAttackingDefaultAnimations(AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                             AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim) {
            // Attacking counterpart of the two-argument form: side and up slots all take the
            // forward accessor, so checkDefaultAttackingAnimations answers false for sideways
            // input.
            this.attackingForwardAnim = forwardAnim;
            this.attackingBackwardAnim = backwardAnim;
            this.attackingLeftAnim = forwardAnim;
            this.attackingRightAnim = forwardAnim;
            this.attackingUpAnim = forwardAnim;
            return this;
        }

        public Builder setAttackingDefaultAnimations(AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                             AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim,
                                             AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim,
                                             AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim) {
            // Up reuses forward; a later setAttackingUpAnimation is needed for a separate
            // attacking up animation.
            this.attackingForwardAnim = forwardAnim;
            this.attackingBackwardAnim = backwardAnim;
            this.attackingLeftAnim = leftAnim;
            this.attackingRightAnim = rightAnim;
            this.attackingUpAnim = forwardAnim;
            return this;
        }

        /**
         * Only attackingUpAnim changes; any later setAttackingDefaultAnimations call overwrites
         * it.
         */
        public Builder setAttackingUpAnimation(AnimationManager.AnimationAccessor<? extends StaticAnimation> attackingUpAnim) {
            this.attackingUpAnim = attackingUpAnim;
            return this;
        }

        public Builder setAttackingDefaultAnimations(AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                             AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim,
                                             AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim,
                                             AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim,
                                             AnimationManager.AnimationAccessor<? extends StaticAnimation> upAnim) {
            // Sets all five attacking defaults, replacing anything set earlier.
            this.attackingForwardAnim = forwardAnim;
            this.attackingBackwardAnim = backwardAnim;
            this.attackingLeftAnim = leftAnim;
            this.attackingRightAnim = rightAnim;
            this.attackingUpAnim = upAnim;
            return this;
        }

        // ========== 普通武器特定动画设置 ==========
        public Builder addAnimation(WeaponCategory weaponCategory, Style style, int direction,
                                    AnimationManager.AnimationAccessor<? extends StaticAnimation> animation) {
            // Creates the category and style maps on first use. A repeated call for the same
            // category, style and direction replaces the earlier accessor, so the last
            // registration wins.
            animations.computeIfAbsent(weaponCategory, k -> Maps.newHashMap());
            animations.get(weaponCategory).computeIfAbsent(style, k -> Maps.newHashMap());
            animations.get(weaponCategory).get(style).put(direction, animation);
            return this;
        }

        // ========== 攻击中武器特定动画设置 ==========
        public Builder addAttackingAnimation(WeaponCategory weaponCategory, Style style, int direction,
                                             AnimationManager.AnimationAccessor<? extends StaticAnimation> animation) {
            // Same nesting as addAnimation but into the attacking table, which the server consults
            // only while the attacking flag is set and only for the exact style.
            attackingAnimations.computeIfAbsent(weaponCategory, k -> Maps.newHashMap());
            attackingAnimations.get(weaponCategory).computeIfAbsent(style, k -> Maps.newHashMap());
            attackingAnimations.get(weaponCategory).get(style).put(direction, animation);
            return this;
        }

        // ========== 普通武器动画快速添加 ==========
        public Builder addAnimationsForWeapon(WeaponCategory weaponCategory, Style style,
                                              AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                              AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim) {
            // Stores forward in the left, right and up slots too, so this category and style count
            // as having no distinct side animation on the client.
            addAnimation(weaponCategory, style, DIRECTION_FORWARD, forwardAnim);
            addAnimation(weaponCategory, style, DIRECTION_BACKWARD, backwardAnim);
            addAnimation(weaponCategory, style, DIRECTION_LEFT, forwardAnim);
            addAnimation(weaponCategory, style, DIRECTION_RIGHT, forwardAnim);
            addAnimation(weaponCategory, style, DIRECTION_UP, forwardAnim);
            return this;
        }

        public Builder addAnimationsForWeapon(WeaponCategory weaponCategory, Style style,
                                              AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                              AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim,
                                              AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim,
                                              AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim) {
            // Up reuses forward. Left and right count as side animations on the client if either
            // is a different accessor object from forward.
            addAnimation(weaponCategory, style, DIRECTION_FORWARD, forwardAnim);
            addAnimation(weaponCategory, style, DIRECTION_BACKWARD, backwardAnim);
            addAnimation(weaponCategory, style, DIRECTION_LEFT, leftAnim);
            addAnimation(weaponCategory, style, DIRECTION_RIGHT, rightAnim);
            addAnimation(weaponCategory, style, DIRECTION_UP, forwardAnim);
            return this;
        }

        public Builder addAnimationsForWeapon(WeaponCategory weaponCategory, Style style,
                                              AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                              AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim,
                                              AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim,
                                              AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim,
                                              AnimationManager.AnimationAccessor<? extends StaticAnimation> upAnim) {
            // Writes all five slots for one category and style, overriding any earlier entries for
            // that pair.
            addAnimation(weaponCategory, style, DIRECTION_FORWARD, forwardAnim);
            addAnimation(weaponCategory, style, DIRECTION_BACKWARD, backwardAnim);
            addAnimation(weaponCategory, style, DIRECTION_LEFT, leftAnim);
            addAnimation(weaponCategory, style, DIRECTION_RIGHT, rightAnim);
            addAnimation(weaponCategory, style, DIRECTION_UP, upAnim);
            return this;
        }

        // ========== 攻击中武器动画快速添加 ==========
        public Builder addAttackingAnimationsForWeapon(WeaponCategory weaponCategory, Style style,
                                               AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                               AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim) {
            // Attacking twin of the two-animation form. With forward copied into the side slots,
            // checkSpecificAttackingAnimations returns false and sideways attacking dodges rotate
            // the forward animation.
            addAttackingAnimation(weaponCategory, style, DIRECTION_FORWARD, forwardAnim);
            addAttackingAnimation(weaponCategory, style, DIRECTION_BACKWARD, backwardAnim);
            addAttackingAnimation(weaponCategory, style, DIRECTION_LEFT, forwardAnim);
            addAttackingAnimation(weaponCategory, style, DIRECTION_RIGHT, forwardAnim);
            addAttackingAnimation(weaponCategory, style, DIRECTION_UP, forwardAnim);
            return this;
        }

        public Builder addAttackingAnimationsForWeapon(WeaponCategory weaponCategory, Style style,
                                               AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                               AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim,
                                               AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim,
                                               AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim) {
            // Up reuses forward in the attacking table as well.
            addAttackingAnimation(weaponCategory, style, DIRECTION_FORWARD, forwardAnim);
            addAttackingAnimation(weaponCategory, style, DIRECTION_BACKWARD, backwardAnim);
            addAttackingAnimation(weaponCategory, style, DIRECTION_LEFT, leftAnim);
            addAttackingAnimation(weaponCategory, style, DIRECTION_RIGHT, rightAnim);
            addAttackingAnimation(weaponCategory, style, DIRECTION_UP, forwardAnim);
            return this;
        }

        public Builder addAttackingAnimationsForWeapon(WeaponCategory weaponCategory, Style style,
                                               AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                               AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim,
                                               AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim,
                                               AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim,
                                               AnimationManager.AnimationAccessor<? extends StaticAnimation> upAnim) {
            // Writes all five attacking slots for one category and style, overriding earlier
            // entries for that pair.
            addAttackingAnimation(weaponCategory, style, DIRECTION_FORWARD, forwardAnim);
            addAttackingAnimation(weaponCategory, style, DIRECTION_BACKWARD, backwardAnim);
            addAttackingAnimation(weaponCategory, style, DIRECTION_LEFT, leftAnim);
            addAttackingAnimation(weaponCategory, style, DIRECTION_RIGHT, rightAnim);
            addAttackingAnimation(weaponCategory, style, DIRECTION_UP, upAnim);
            return this;
        }

        // ========== 普通武器风格通用动画 ==========
        public Builder addAnimationsForWeaponAllStyles(WeaponCategory weaponCategory,
                                                       AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                                       AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim) {
            // Registers the same pair under five styles: ONE_HAND, TWO_HAND, COMMON, SHEATH and
            // OCHS. A style outside these still reaches the ONE_HAND entry through the server's
            // fallback, but not through the client's side check.
            addAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.ONE_HAND, forwardAnim, backwardAnim);
            addAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.TWO_HAND, forwardAnim, backwardAnim);
            addAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.COMMON, forwardAnim, backwardAnim);
            addAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.SHEATH, forwardAnim, backwardAnim);
            addAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.OCHS, forwardAnim, backwardAnim);
            return this;
        }

        public Builder addAnimationsForWeaponAllStyles(WeaponCategory weaponCategory,
                                                       AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                                       AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim,
                                                       AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim,
                                                       AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim) {
            // Four-animation variant applied to the same five styles; up reuses forward in each.
            addAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.ONE_HAND, forwardAnim, backwardAnim, leftAnim, rightAnim);
            addAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.TWO_HAND, forwardAnim, backwardAnim, leftAnim, rightAnim);
            addAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.COMMON, forwardAnim, backwardAnim, leftAnim, rightAnim);
            addAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.SHEATH, forwardAnim, backwardAnim, leftAnim, rightAnim);
            addAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.OCHS, forwardAnim, backwardAnim, leftAnim, rightAnim);
            return this;
        }

        public Builder addAnimationsForWeaponAllStyles(WeaponCategory weaponCategory,
                                                       AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                                       AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim,
                                                       AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim,
                                                       AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim,
                                                       AnimationManager.AnimationAccessor<? extends StaticAnimation> upAnim) {
            // Five-animation variant applied to the same five styles, overriding earlier entries
            // for each of them.
            addAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.ONE_HAND, forwardAnim, backwardAnim, leftAnim, rightAnim, upAnim);
            addAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.TWO_HAND, forwardAnim, backwardAnim, leftAnim, rightAnim, upAnim);
            addAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.COMMON, forwardAnim, backwardAnim, leftAnim, rightAnim, upAnim);
            addAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.SHEATH, forwardAnim, backwardAnim, leftAnim, rightAnim, upAnim);
            addAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.OCHS, forwardAnim, backwardAnim, leftAnim, rightAnim, upAnim);
            return this;
        }

        // ========== 攻击中武器风格通用动画 ==========
        public Builder addAttackingAnimationsForWeaponAllStyles(WeaponCategory weaponCategory,
                                                        AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                                        AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim) {
            // Each of the five styles gets an exact entry, so the attacking lookup, which has no
            // style fallback, matches for these styles; any other style falls to the attacking
            // defaults.
            addAttackingAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.ONE_HAND, forwardAnim, backwardAnim);
            addAttackingAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.TWO_HAND, forwardAnim, backwardAnim);
            addAttackingAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.COMMON, forwardAnim, backwardAnim);
            addAttackingAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.SHEATH, forwardAnim, backwardAnim);
            addAttackingAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.OCHS, forwardAnim, backwardAnim);
            return this;
        }

        public Builder addAttackingAnimationsForWeaponAllStyles(WeaponCategory weaponCategory,
                                                        AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                                        AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim,
                                                        AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim,
                                                        AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim) {
            // Four-animation attacking variant for the same five styles; up reuses forward in
            // each.
            addAttackingAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.ONE_HAND, forwardAnim, backwardAnim, leftAnim, rightAnim);
            addAttackingAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.TWO_HAND, forwardAnim, backwardAnim, leftAnim, rightAnim);
            addAttackingAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.COMMON, forwardAnim, backwardAnim, leftAnim, rightAnim);
            addAttackingAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.SHEATH, forwardAnim, backwardAnim, leftAnim, rightAnim);
            addAttackingAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.OCHS, forwardAnim, backwardAnim, leftAnim, rightAnim);
            return this;
        }

        public Builder addAttackingAnimationsForWeaponAllStyles(WeaponCategory weaponCategory,
                                                        AnimationManager.AnimationAccessor<? extends StaticAnimation> forwardAnim,
                                                        AnimationManager.AnimationAccessor<? extends StaticAnimation> backwardAnim,
                                                        AnimationManager.AnimationAccessor<? extends StaticAnimation> leftAnim,
                                                        AnimationManager.AnimationAccessor<? extends StaticAnimation> rightAnim,
                                                        AnimationManager.AnimationAccessor<? extends StaticAnimation> upAnim) {
            // Five-animation attacking variant for the same five styles, overriding earlier
            // attacking entries for each of them.
            addAttackingAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.ONE_HAND, forwardAnim, backwardAnim, leftAnim, rightAnim, upAnim);
            addAttackingAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.TWO_HAND, forwardAnim, backwardAnim, leftAnim, rightAnim, upAnim);
            addAttackingAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.COMMON, forwardAnim, backwardAnim, leftAnim, rightAnim, upAnim);
            addAttackingAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.SHEATH, forwardAnim, backwardAnim, leftAnim, rightAnim, upAnim);
            addAttackingAnimationsForWeapon(weaponCategory, CapabilityItem.Styles.OCHS, forwardAnim, backwardAnim, leftAnim, rightAnim, upAnim);
            return this;
        }
    }
}
