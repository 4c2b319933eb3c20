package com.zentarel.epicfightx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.zentarel.epicfightx.item.custom.ScytheItem;
import com.zentarel.epicfightx.registries.EFXItems;
import com.zentarel.epicfightx.registries.EFXMobEffectRegistry;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tiers;
import net.neoforged.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

import yesman.epicfight.world.item.TachiItem;

/** J01/J02/J03/J18: what the start registers, the pack finder and the server work queue. */
class StartTest {
    /**
     * Started once and shared by all tests here, so players and queued work that one test leaves
     * on the server stay there for the next.
     */
    private static final Launcher LAUNCHER = Launcher.start();

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("epicfightx", path);
    }

    @Test
    void registersTheItemsWithTheirProperties() {
        // Compared as a list, so the order the registry gives the items in is checked too.
        List<String> items = BuiltInRegistries.ITEM.keySet().stream().filter(i -> i.getNamespace().equals("epicfightx")).map(ResourceLocation::getPath).toList();
        assertEquals(List.of("eternal_night_scythe", "great_tachi", "yoto", "efx_uchigatana", "efx_uchigatana_sheath", "uchigatana_sheath_alter", "efx_uchigatana_sheath_alter"), items);

        ItemStack scythe = new ItemStack(EFXItems.ETERNAL_NIGHT_SCYTHE.get());
        assertInstanceOf(ScytheItem.class, scythe.getItem());
        assertEquals(Tiers.NETHERITE.getUses(), scythe.get(DataComponents.MAX_DAMAGE));
        assertEquals(Rarity.EPIC, scythe.get(DataComponents.RARITY));
        assertTrue(scythe.has(DataComponents.FIRE_RESISTANT));
        // The scythe's damage (8 + netherite's 4) and speed (-3) reach a player holding it.
        ServerPlayer player = LAUNCHER.server.createPlayer();
        player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, scythe);
        assertEquals(14.0, player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
        // The player's base attack speed of 4.0, less 3, gives 1.0.
        assertEquals(1.0, player.getAttributeValue(Attributes.ATTACK_SPEED), 1e-6);

        ItemStack katana = new ItemStack(EFXItems.EFX_UCHIGATANA.get());
        assertEquals(1625, katana.get(DataComponents.MAX_DAMAGE));
        assertEquals(Rarity.EPIC, katana.get(DataComponents.RARITY));
        assertTrue(katana.has(DataComponents.FIRE_RESISTANT));
        assertInstanceOf(TachiItem.class, EFXItems.YOTO.get());
        Item sheath = EFXItems.EFX_UCHIGATANA_SHEATH.get();
        assertEquals(Rarity.EPIC, new ItemStack(sheath).get(DataComponents.RARITY));
    }

    @Test
    void theTabListsOnlyTheScythe() {
        var tab = EFXItems.ITEM_TAB_MAIN.get();
        assertEquals(Component.translatable("itemGroup.efx.items"), tab.getDisplayName());
        // Only the scythe is shown, though seven items are registered.
        assertEquals(List.of(EFXItems.ETERNAL_NIGHT_SCYTHE.get()), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals(EFXItems.ETERNAL_NIGHT_SCYTHE.get(), tab.getIconItem().getItem());
    }

    @Test
    void theSpeedEffectRaisesMovementSpeedWhileActive() {
        MobEffect effect = BuiltInRegistries.MOB_EFFECT.get(id("efx_speed"));
        assertEquals(MobEffectCategory.BENEFICIAL, effect.getCategory());
        assertEquals(0x1E90FF, effect.getColor());
        AtomicInteger modifiers = new AtomicInteger();
        // Checked at amplifier 2: the effect adds exactly one modifier, to movement speed and
        // nothing else.
        effect.createModifiers(2, (attribute, modifier) -> {
            assertEquals(Attributes.MOVEMENT_SPEED, attribute);
            modifiers.incrementAndGet();
        });
        assertEquals(1, modifiers.get());

        ServerPlayer player = LAUNCHER.server.createPlayer();
        // Lasts 2 ticks at amplifier 2.
        player.addEffect(new MobEffectInstance(EFXMobEffectRegistry.EFX_SPEED, 2, 2));
        // The player's base speed of 0.1 reads 0.13 while the effect holds.
        assertEquals(0.13, player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        player.tick();
        player.tick();
        // After the two ticks of its duration, the effect and its modifier are gone, leaving the
        // base 0.1.
        assertEquals(0.1, player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
    }

    @Test
    void registersParticlesAndSounds() {
        List<String> particles = BuiltInRegistries.PARTICLE_TYPE.keySet().stream().filter(i -> i.getNamespace().equals("epicfightx")).map(ResourceLocation::getPath).toList();
        assertEquals(List.of("hit_particle1", "hit_bloody_magic", "hit_slash", "hit_bloody_slash_1", "hit_bloody_slash_2", "hit_bloody_slash_3", "soul_afterimage"), particles);

        List<ResourceLocation> sounds = BuiltInRegistries.SOUND_EVENT.keySet().stream().filter(i -> i.getNamespace().equals("epicfightx")).toList();
        // Every sound path repeats the namespace as a sound.epicfightx. prefix.
        assertEquals(37, sounds.size());
        assertTrue(sounds.stream().allMatch(s -> s.getPath().startsWith("sound.epicfightx.")));
        // A sound event's location must equal the id it is registered under.
        assertEquals(id("sound.epicfightx.grab"), BuiltInRegistries.SOUND_EVENT.get(id("sound.epicfightx.grab")).getLocation());
    }

    @Test
    void thePackFinderAddsTheResourcePackForClientResourcesOnly() {
        List<Pack> client = LAUNCHER.findPacks(PackType.CLIENT_RESOURCES);
        assertEquals(1, client.size());
        Pack pack = client.get(0);
        assertEquals(Component.translatable("pack.epicfightx.efx_epicfight_resource_pack.title"), pack.getTitle());
        assertEquals(PackSource.BUILT_IN, pack.getPackSource());
        assertEquals(Pack.Position.TOP, pack.getDefaultPosition());
        assertEquals(false, pack.isRequired());
        assertEquals(34, pack.getPackFormat());
        // The same finder adds nothing for server data.
        assertEquals(List.of(), LAUNCHER.findPacks(PackType.SERVER_DATA));
    }

    @Test
    void queuedServerWorkRunsAtTheGivenTickEndOnlyFromTheServerThread() {
        AtomicInteger runs = new AtomicInteger();
        AtomicInteger dropped = new AtomicInteger();
        // Queued from inside the server thread. The call below runs on the test thread and must be
        // dropped.
        LAUNCHER.server.execute(() -> EpicFightExtraMod.queueServerWork(2, runs::incrementAndGet));
        EpicFightExtraMod.queueServerWork(1, dropped::incrementAndGet);

        LAUNCHER.server.tickServer();
        // Work with a delay of 2 has not run after one tick, runs once after the second and never
        // again.
        assertEquals(0, runs.get());
        LAUNCHER.server.tickServer();
        assertEquals(1, runs.get());
        LAUNCHER.server.tickServer();
        assertEquals(1, runs.get());
        // Work queued off the server thread never runs, even after three ticks.
        assertEquals(0, dropped.get());
    }
}
