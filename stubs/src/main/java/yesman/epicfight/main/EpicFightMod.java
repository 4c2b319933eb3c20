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
import net.neoforged.neoforge.event.tick.EntityTickEvent;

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
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/** The combat mod itself: loaded by the launcher before its add-ons. */
public class EpicFightMod {
    public static final String MODID = "epicfight";
    private static boolean loaded;

    public static synchronized void bootstrap() {
        if (loaded) {
            return;
        }
        loaded = true;
        List.of(EpicFightRegistries.SKILL, EpicFightItems.SKILLBOOK, EpicFightSounds.BLADE_HIT, EpicFightParticles.HIT_BLADE, EpicFightAttributes.IMPACT);
        NeoForge.EVENT_BUS.addListener(EntityJoinLevelEvent.class, event -> attachPatch(event.getEntity()));
        NeoForge.EVENT_BUS.addListener(EntityTickEvent.Post.class, event -> {
            LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(event.getEntity(), LivingEntityPatch.class);
            if (patch != null) {
                patch.tick();
            }
        });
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
