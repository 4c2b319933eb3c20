// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.api.animation;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;

import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.LinkAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.animation.Layer;
import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.types.animation.AnimationBeginEvent;
import yesman.epicfight.api.event.types.animation.AnimationEndEvent;
import yesman.epicfight.api.event.types.animation.StartActionEvent;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.RangedWeaponCapability;
import yesman.epicfight.world.capabilities.item.WeaponCapability;

/**
 * Plays an entity's animations on its base layer: ticks advance the elapsed time at the play
 * speed, the animation's events fire as the time passes them, and when a one-shot animation ends
 * the living animation of the entity's current motion takes over. A living animation that plays
 * gives way when the motion, the held weapon or its style gives another.
 */
public class Animator {
    protected final LivingEntityPatch<?> entityPatch;
    /**
     * Only this one layer plays here; Epic Fight's client animator also keeps composite layers
     * that play over the base layer.
     */
    public final Layer baseLayer = new Layer();
    private final Map<LivingMotion, AssetAccessor<? extends StaticAnimation>> livingAnimations = new LinkedHashMap<>();
    private final Pose pose = new Pose();
    private AssetAccessor<? extends StaticAnimation> nextAnimation;
    private AssetAccessor<? extends StaticAnimation> playingLiving;
    private final java.util.Deque<AssetAccessor<? extends StaticAnimation>> queue = new java.util.ArrayDeque<>();

    public Animator(LivingEntityPatch<?> entityPatch) {
        this.entityPatch = entityPatch;
    }

    public void addLivingAnimation(LivingMotion motion, AnimationManager.AnimationAccessor<? extends StaticAnimation> animation) {
        this.livingAnimations.put(motion, animation);
    }

    /** The main-hand weapon's animation for its style and the motion, where it gives one; else the entity's own. */
    public AssetAccessor<? extends StaticAnimation> getLivingAnimation(LivingMotion motion, AssetAccessor<? extends StaticAnimation> fallback) {
        CapabilityItem item = this.entityPatch.getHoldingItemCapability(InteractionHand.MAIN_HAND);
        AssetAccessor<? extends StaticAnimation> held = item instanceof WeaponCapability weapon ? weapon.getLivingMotion(weapon.getStyle(this.entityPatch), motion)
                : item instanceof RangedWeaponCapability ranged ? ranged.getLivingMotion(motion) : null;
        return held != null ? held : this.livingAnimations.getOrDefault(motion, fallback);
    }

    public Map<LivingMotion, AssetAccessor<? extends StaticAnimation>> getLivingAnimations() {
        return Collections.unmodifiableMap(this.livingAnimations);
    }

    /**
     * A positive transition blends in through a link animation that long; a negative one starts
     * the animation that far into its time.
     */
    public void playAnimation(AssetAccessor<? extends StaticAnimation> animation, float transitionTime) {
        this.queue.clear();
        this.startAnimation(animation, transitionTime);
    }

    /** Plays the animation once the current one (and any queued before it) ends. */
    public void queueAnimation(AssetAccessor<? extends StaticAnimation> animation) {
        this.queue.add(animation);
    }

    private void startAnimation(AssetAccessor<? extends StaticAnimation> animation, float transitionTime) {
        AnimationPlayer player = this.baseLayer.animationPlayer;
        this.playingLiving = animation.equals(this.getLivingAnimation(this.entityPatch.getCurrentLivingMotion(), null)) ? animation : null;
        if (transitionTime > 0.0F) {
            player.setPlayAnimation(new LinkAnimation(animation, transitionTime), 0.0F);
            this.nextAnimation = animation;
        } else {
            player.setPlayAnimation(animation, transitionTime < 0.0F ? -transitionTime : 0.0F);
            this.nextAnimation = null;
        }
        this.fireEvents(animation, true, 0.0F, 0.0F);
        EpicFightEventHooks.Animation.BEGIN.postWithListener(new AnimationBeginEvent(this.entityPatch, animation), this.entityPatch.getEventListener());
        if (animation.get() instanceof ActionAnimation) {
            EpicFightEventHooks.Animation.START_ACTION.postWithListener(new StartActionEvent(this.entityPatch, animation), this.entityPatch.getEventListener());
        }
    }

    /** The base layer's player for null; for an animation, its player while it plays, else null. */
    public AnimationPlayer getPlayerFor(AssetAccessor<? extends DynamicAnimation> animation) {
        AnimationPlayer player = this.baseLayer.animationPlayer;
        if (animation == null) {
            return player.getAnimation() == null ? null : player;
        }
        return player.getAnimation() != null && (player.getAnimation().equals(animation) || player.getRealAnimation().equals(animation)) ? player : null;
    }

    public Pose getPose(float partialTicks) {
        // partialTicks is ignored and the same Pose comes back on every call, so each joint keeps
        // its rest transform; Epic Fight's client animator builds the pose from its layers'
        // keyframes, interpolated by partialTicks.
        return this.pose;
    }

    public void tick() {
        AnimationPlayer player = this.baseLayer.animationPlayer;
        AssetAccessor<? extends StaticAnimation> living = this.getLivingAnimation(this.entityPatch.getCurrentLivingMotion(), null);
        if (player.getAnimation() == null || ((this.livingAnimations.containsValue(player.getAnimation()) || player.getAnimation().equals(this.playingLiving)) && living != null && !living.equals(player.getAnimation()))) {
            if (living != null) this.startAnimation(living, 0.0F);
            return;
        }
        DynamicAnimation playing = player.getAnimation().get();
        float speed = playing.getPlaySpeed(this.entityPatch, playing);
        AnimationProperty.PlaybackSpeedModifier modifier = player.getRealAnimation().get().getProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER).orElse(null);
        if (modifier != null) {
            speed = modifier.modify(playing, this.entityPatch, speed, player.getPrevElapsedTime(), player.getElapsedTime());
        }
        player.tick(speed);
        if (!playing.isLinkAnimation()) {
            if (playing instanceof AttackAnimation attack && !this.entityPatch.isLogicalClient()) {
                for (AttackAnimation.Phase phase : attack.phases) {
                    if (phase.contact <= player.getElapsedTime() && player.getPrevElapsedTime() < phase.recovery) {
                        this.entityPatch.onAttackContact(player.getRealAnimation(), phase);
                    }
                }
            }
            this.fireEvents(player.getRealAnimation(), false, player.getPrevElapsedTime(), player.getElapsedTime());
            if (player.getAnimation().get() != playing) return;
        }
        if (player.isEnd()) {
            if (playing.isLinkAnimation() && this.nextAnimation != null) {
                player.setPlayAnimation(this.nextAnimation, 0.0F);
                this.nextAnimation = null;
            } else {
                EpicFightEventHooks.Animation.END.postWithListener(new AnimationEndEvent(this.entityPatch, player.getRealAnimation()), this.entityPatch.getEventListener());
                if (!this.queue.isEmpty()) this.startAnimation(this.queue.poll(), 0.0F);
                else if (living != null) this.startAnimation(living, 0.0F);
            }
        }
    }

    private void fireEvents(AssetAccessor<? extends StaticAnimation> animation, boolean begin, float prevElapsed, float elapsed) {
        for (AnimationEvent event : animation.get().getEvents()) {
            event.fire(this.entityPatch, animation, begin, prevElapsed, elapsed);
        }
    }
}
