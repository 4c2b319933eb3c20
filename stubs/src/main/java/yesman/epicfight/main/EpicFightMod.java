// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.main;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.types.entity.DealDamageEvent;
import yesman.epicfight.api.event.types.entity.KillEntityEvent;
import yesman.epicfight.api.event.types.entity.TakeDamageEvent;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.registry.EpicFightRegistries;
import yesman.epicfight.registry.entries.EpicFightAttributes;
import yesman.epicfight.registry.entries.EpicFightItems;
import yesman.epicfight.registry.entries.EpicFightParticles;
import yesman.epicfight.registry.entries.EpicFightSounds;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.MobPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;

/** The combat mod itself: loaded by the launcher before its add-ons. */
public class EpicFightMod {
    public static final String MODID = "epicfight";
    private static boolean loaded;

    /**
     * In this stub the mod starts from a static call that runs once, with a flag guarding repeats;
     * the real combat mod is instead constructed by the NeoForge loader as its mod class and
     * registers its listeners from there.
     */
    public static synchronized void bootstrap() {
        if (loaded) {
            return;
        }
        loaded = true;
        List.of(EpicFightRegistries.SKILL, EpicFightItems.SKILLBOOK, EpicFightSounds.BLADE_HIT, EpicFightParticles.HIT_BLADE, EpicFightAttributes.IMPACT);
        NeoForge.EVENT_BUS.addListener(EntityJoinLevelEvent.class, event -> attachPatch(event.getEntity()));
        NeoForge.EVENT_BUS.addListener(LivingIncomingDamageEvent.class, EpicFightMod::onIncomingDamage);
        NeoForge.EVENT_BUS.addListener(LivingDamageEvent.Post.class, EpicFightMod::onDamage);
        NeoForge.EVENT_BUS.addListener(LivingDeathEvent.class, event -> {
            LivingEntityPatch<?> killer = EpicFightCapabilities.getEntityPatch(event.getSource().getEntity(), LivingEntityPatch.class);
            if (killer != null) {
                EpicFightEventHooks.Entity.KILL_ENTITY.postWithListener(new KillEntityEvent(killer, event.getEntity(), event.getSource()), killer.getEventListener());
            }
        });
        NeoForge.EVENT_BUS.addListener(EntityTickEvent.Post.class, event -> {
            LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(event.getEntity(), LivingEntityPatch.class);
            if (patch != null) {
                patch.tick();
            }
        });
    }

    /** The attacker hears of its hit (and may change the damage), the target of the hit coming. */
    private static void onIncomingDamage(LivingIncomingDamageEvent event) {
        LivingEntityPatch<?> attacker = EpicFightCapabilities.getEntityPatch(event.getSource().getEntity(), LivingEntityPatch.class);
        LivingEntityPatch<?> target = EpicFightCapabilities.getEntityPatch(event.getEntity(), LivingEntityPatch.class);
        if (target != null) {
            EpicFightEventHooks.Entity.TAKE_DAMAGE_INCOME.postWithListener(new TakeDamageEvent.Income(target, event.getSource()), target.getEventListener());
        }
        if (attacker != null && event.getSource() instanceof EpicFightDamageSource source) {
            EpicFightEventHooks.Entity.DELIVER_DAMAGE_INCOME.postWithListener(new DealDamageEvent.Income(attacker, event.getEntity(), source, event.getAmount()), attacker.getEventListener());
            DealDamageEvent.Pre pre = EpicFightEventHooks.Entity.DELIVER_DAMAGE_PRE.postWithListener(new DealDamageEvent.Pre(attacker, event.getEntity(), source, event.getAmount()), attacker.getEventListener());
            event.setAmount(pre.getDamage());
        }
    }

    /** The attacker hears of the damage that landed; a player hit with a stun plays its hit reaction. */
    private static void onDamage(LivingDamageEvent.Post event) {
        if (!(event.getSource() instanceof EpicFightDamageSource source)) return;
        LivingEntityPatch<?> attacker = EpicFightCapabilities.getEntityPatch(source.getEntity(), LivingEntityPatch.class);
        if (attacker != null) {
            EpicFightEventHooks.Entity.DELIVER_DAMAGE_POST.postWithListener(new DealDamageEvent.Post(attacker, event.getEntity(), source, event.getNewDamage()), attacker.getEventListener());
        }
        PlayerPatch<?> target = EpicFightCapabilities.getEntityPatch(event.getEntity(), PlayerPatch.class);
        if (target != null && event.getEntity().isAlive()) {
            var hitAnimation = target.getHitAnimation(source.getStunType());
            if (hitAnimation != null) target.playAnimationSynchronized(hitAnimation, 0.0F);
        }
    }

    private static void attachPatch(Entity entity) {
        LivingEntityPatch<?> patch = entity instanceof ServerPlayer player ? new ServerPlayerPatch(player)
                : entity instanceof LocalPlayer player ? new LocalPlayerPatch(player)
                : entity instanceof Mob mob ? new MobPatch<>(mob) : null;
        if (patch != null) {
            EpicFightCapabilities.attachEntityPatch(entity, patch);
            patch.onJoinWorld();
        }
    }

    /**
     * Hands every skill its parameters from data/<ns>/skill_parameters/<path>.json: first an empty
     * set to the skills that have no file, then each file to its skill.
     */
    public static void loadSkillParameters() throws IOException {
        Map<Skill, CompoundTag> files = new java.util.LinkedHashMap<>();
        for (Skill skill : EpicFightRegistries.SKILL.values()) {
            ResourceLocation id = skill.getRegistryName();
            try (InputStream in = EpicFightMod.class.getClassLoader().getResourceAsStream("data/" + id.getNamespace() + "/skill_parameters/" + id.getPath() + ".json")) {
                if (in == null) {
                    skill.loadDatapackParameters(new CompoundTag());
                } else {
                    files.put(skill, toTag(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))));
                }
            }
        }
        files.forEach(Skill::loadDatapackParameters);
    }

    /** Whole numbers become ints, other numbers floats, booleans bytes. */
    private static CompoundTag toTag(JsonElement json) {
        CompoundTag tag = new CompoundTag();
        json.getAsJsonObject().entrySet().forEach(entry -> {
            var value = entry.getValue().getAsJsonPrimitive();
            if (value.isBoolean()) tag.putBoolean(entry.getKey(), value.getAsBoolean());
            else if (value.isNumber() && value.getAsString().matches("-?\\d+")) tag.putInt(entry.getKey(), value.getAsInt());
            else if (value.isNumber()) tag.putFloat(entry.getKey(), value.getAsFloat());
            else tag.putString(entry.getKey(), value.getAsString());
        });
        return tag;
    }
}
