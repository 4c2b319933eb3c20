/*
 * Exercises the client side of the shared game: the particle providers' lifetimes, sizes, offsets,
 * rolls and sprite frames, the soul afterimage packet finding its entity by id, the uchigatana and
 * trident in-hand renderers, and the great tachi's mark drawn through EntityUI. Players.join gives
 * each test a linked server and client player. spawn, render and drawMarks read back what the
 * particle engine, item renderer or buffer recorded, keeping only entries added by their own call.
 */
package com.zentarel.epicfightx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.zentarel.epicfightx.client.events.ClientModBusEvent;
import com.zentarel.epicfightx.gameassets.animations.AnimationsX;
import com.zentarel.epicfightx.gameassets.animations.ExtraAnimations;
import com.zentarel.epicfightx.client.particle.EFXParticles;
import com.zentarel.epicfightx.client.particle.custom.EFXEntityAfterimageParticle;
import com.zentarel.epicfightx.client.particle.custom.EFXHitParticle1;
import com.zentarel.epicfightx.client.particle.custom.SpriteParticle;
import com.zentarel.epicfightx.client.renderer.RenderTridentX;
import com.zentarel.epicfightx.client.renderer.RenderUchigatanaX;
import com.zentarel.epicfightx.network.EFXNetworkHandler;
import com.zentarel.epicfightx.network.EFXSoulAfterimagePacket;
import com.zentarel.epicfightx.registries.EFXItems;
import com.zentarel.epicfightx.utils.EFXItemData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.client.gui.EntityUI;
import yesman.epicfight.client.renderer.RenderEngine;
import yesman.epicfight.client.renderer.patched.item.RenderItemBase;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/** J32-J36: the particles, item renderers and the great tachi's mark, on the client. */
class ClientTest {
    static {
        // Reading the field runs Players' static setup, which starts the game before any test
        // here.
        Players.LAUNCHER.hashCode();
    }

    /**
     * Spawns at height 64 with no motion and returns the newest particle, the last one in the
     * engine's list.
     */
    private static Particle spawn(ParticleOptions options) {
        Minecraft.getInstance().level.addParticle(options, 0.0, 64.0, 0.0, 0.0, 0.0, 0.0);
        List<Particle> particles = Minecraft.getInstance().particleEngine.getParticles();
        return particles.get(particles.size() - 1);
    }

    @Test
    void eachParticleTypeMakesItsParticleWithTheProvidersSettings() {
        Players.join();
        TextureSheetParticle hit = (TextureSheetParticle) spawn(EFXParticles.HIT_PARTICLE_1.get());
        assertInstanceOf(EFXHitParticle1.class, hit);
        // The provider gives the hit particle a lifetime of 8 ticks.
        assertEquals(8, hit.getLifetime());

        TextureSheetParticle magic = (TextureSheetParticle) spawn(EFXParticles.HIT_BLOODY_MAGIC.get());
        assertInstanceOf(SpriteParticle.class, magic);
        assertEquals(16, magic.getLifetime());
        // Quad size 2.0 but bounding box width 2.5, so the two are set separately.
        assertEquals(2.0F, magic.getQuadSize(0.0F));
        assertEquals(2.5F, magic.getBbWidth());
        assertEquals("epicfightx:hit_bloody_magic_0", magic.getSprite().contents().toString());
        // Two client ticks move the sprite from frame 0 to frame 1.
        Minecraft.getInstance().tick();
        Minecraft.getInstance().tick();
        assertEquals("epicfightx:hit_bloody_magic_1", magic.getSprite().contents().toString());

        Particle slash1 = spawn(EFXParticles.HIT_BLOODY_SLASH_1.get());
        // Spawned at 64 and reported at 64.8, so this provider lifts its particle by 0.8;
        // HIT_SLASH below lifts by 1.2, to 65.2.
        assertEquals(64.8, slash1.getY(), 1e-6);
        assertEquals(8, slash1.getLifetime());
        assertEquals(1.5F, ((TextureSheetParticle) spawn(EFXParticles.HIT_BLOODY_SLASH_2.get())).getQuadSize(0.0F));
        assertEquals(1.25F, ((TextureSheetParticle) spawn(EFXParticles.HIT_BLOODY_SLASH_3.get())).getQuadSize(0.0F));
        TextureSheetParticle slash = (TextureSheetParticle) spawn(EFXParticles.HIT_SLASH.get());
        assertEquals(1.75F, slash.getQuadSize(0.0F));
        assertEquals(65.2, slash.getY(), 1e-6);
        // Two HIT_SLASH particles get different rolls, while HIT_BLOODY_SLASH_1 keeps roll 0.
        assertNotEquals(slash.getRoll(), spawn(EFXParticles.HIT_SLASH.get()).getRoll());
        assertEquals(0.0F, slash1.getRoll());
    }

    @Test
    void theSoulAfterimageFindsTheEntityTheServerNamed() {
        Players players = Players.join();
        LocalPlayer local = players.client().getOriginal();
        // The packet's particle is expected at index before, the first one added after this count.
        int before = Minecraft.getInstance().particleEngine.getParticles().size();
        // Built from the server player, the packet resolves on the client to the local player with
        // the same entity, and the afterimage takes its height.
        EFXNetworkHandler.sendToPlayer(players.server().getOriginal(), new EFXSoulAfterimagePacket(players.server().getOriginal()));
        EFXEntityAfterimageParticle afterimage = (EFXEntityAfterimageParticle) Minecraft.getInstance().particleEngine.getParticles().get(before);
        assertSame(local, afterimage.getEntity());
        assertEquals(local.getY(), afterimage.getY(), 1e-9);

        // This form names an id no entity has; the count stays at before + 1, so no afterimage is
        // added for it.
        EFXNetworkHandler.sendToPlayer(players.server().getOriginal(), new EFXSoulAfterimagePacket(12345678, 0.0, 64.0, 0.0));
        assertEquals(before + 1, Minecraft.getInstance().particleEngine.getParticles().size());
    }

    private static List<Item> render(Item item, LivingEntityPatch<?> patch, InteractionHand hand) {
        // The rendered list size is taken first, so only the items drawn by this call are
        // returned.
        int from = Minecraft.getInstance().getItemRenderer().rendered.size();
        RenderItemBase renderer = RenderEngine.getItemRenderer(item);
        renderer.renderItemInHand(patch.getOriginal().getItemInHand(hand), patch, hand, new OpenMatrix4f[] {new OpenMatrix4f(), new OpenMatrix4f()},
                new MultiBufferSource.BufferSource(), new PoseStack(), 0xF000F0, 0.0F);
        var rendered = Minecraft.getInstance().getItemRenderer().rendered;
        return rendered.subList(from, rendered.size()).stream().map(r -> r.item()).toList();
    }

    @Test
    void theHeldWeaponsLivingAnimationsPlayAndTheUchigatanaShowsWhenItsPassiveSheathesIt() {
        assertInstanceOf(RenderUchigatanaX.class, RenderEngine.getItemRenderer(EFXItems.EFX_UCHIGATANA.get()));
        Players samurai = Players.join().hold(EFXItems.EFX_UCHIGATANA.get(), null);
        Item katana = EFXItems.EFX_UCHIGATANA.get();
        assertSame(AnimationsX.BIPED_HOLD_UCHIGATANA, samurai.serverAnimation());
        // Drawn, the uchigatana renders as two items: the blade and its sheath.
        assertEquals(List.of(katana, EFXItems.EFX_UCHIGATANA_SHEATH.get()), render(katana, samurai.server(), InteractionHand.MAIN_HAND));

        // 45 ticks exceed the passive's 40-tick SHEATH_DELAY, so the blade is sheathed: the hold
        // animation switches and the held stack carries sheath 1.
        samurai.tick(45);
        assertSame(AnimationsX.BIPED_HOLD_UCHIGATANA_SHEATHING, samurai.serverAnimation());
        ItemStack stack = samurai.server().getOriginal().getMainHandItem();
        assertEquals(1, EFXItemData.getInt(stack, "sheath"));
        // Sheathed, only the alternate sheath item is drawn.
        assertEquals(List.of(EFXItems.EFX_UCHIGATANA_SHEATH_ALTER.get()), render(katana, samurai.server(), InteractionHand.MAIN_HAND));
        Mob ronin = samurai.mob(3.0, 20.0);
        ronin.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // A mob holding the very same stack, with sheath 1, still gets the two-item render.
        assertEquals(2, render(katana, EpicFightCapabilities.getEntityPatch(ronin, LivingEntityPatch.class), InteractionHand.MAIN_HAND).size());

        // The next attack draws the blade from the sheath.
        assertTrue(samurai.client().castSkill(SkillSlots.BASIC_ATTACK));
        // The basic attack from the sheath plays the sheathing auto attack, and ten ticks later
        // the stack's sheath is 0.
        assertSame(AnimationsX.UCHIGATANA_SHEATHING_AUTO, samurai.serverAnimation());
        samurai.tick(10);
        assertEquals(0, EFXItemData.getInt(stack, "sheath"));

        // Other held items pick their own hold animation, and empty hands give plain idle.
        assertSame(ExtraAnimations.BIPED_HOLD_ONEHAND_POLEARM, Players.join().hold(EFXItems.ETERNAL_NIGHT_SCYTHE.get(), null).serverAnimation());
        assertSame(AnimationsX.BIPED_IDLE, Players.join().hold(null, null).serverAnimation());
    }

    @Test
    void twoTridentsAreBothDrawnFromTheMainHand() {
        assertInstanceOf(RenderTridentX.class, RenderEngine.getItemRenderer(Items.TRIDENT));
        Players dual = Players.join().hold(Items.TRIDENT, Items.TRIDENT);
        // With two tridents, the main-hand call draws both and the off-hand call draws one.
        assertEquals(List.of(Items.TRIDENT, Items.TRIDENT), render(Items.TRIDENT, dual.server(), InteractionHand.MAIN_HAND));
        assertEquals(List.of(Items.TRIDENT), render(Items.TRIDENT, dual.server(), InteractionHand.OFF_HAND));
        // A single trident is drawn once.
        assertEquals(1, render(Items.TRIDENT, Players.join().hold(Items.TRIDENT, null).server(), InteractionHand.MAIN_HAND).size());
    }

    private static List<Object> drawMarks(Players viewer) {
        // A fresh buffer on each call, so its drawn list holds only what this EntityUI pass
        // produced.
        MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();
        EntityUI.renderAll(viewer.client(), new PoseStack(), buffer, 0.0F);
        return buffer.drawn;
    }

    @Test
    void theMarkIsDrawnOverAMarkedEntityNearbyUntilItExpires() {
        assertTrue(EntityUI.ENTITY_UI_LIST.contains(ClientModBusEvent.OTACHI_MAKER));
        Players swordsman = Players.join().hold(EFXItems.GREAT_TACHI.get(), null);
        swordsman.server().getOriginal().setGameMode(GameType.CREATIVE);
        Mob target = swordsman.mob(2.0, 1000.0);
        // Marks store entity ids, so the client copy reuses the server mob's id and position.
        Mob seen = new Mob(target.getId(), Minecraft.getInstance().level);
        seen.setPos(target.getX(), target.getY(), target.getZ());
        Minecraft.getInstance().level.addFreshEntity(seen);
        // No mark is drawn before the innate skill is cast.
        assertEquals(List.of(), drawMarks(swordsman));

        swordsman.client().castSkill(SkillSlots.WEAPON_INNATE);
        // 40 ticks reach the skill's second phase, which marks the mob.
        swordsman.tick(40);
        List<Object> marks = drawMarks(swordsman);
        assertEquals(1, marks.size());
        EntityUI.Quad quad = (EntityUI.Quad) marks.get(0);
        assertEquals("epicfightx:textures/gui/otachi_marker.png", quad.texture().toString());
        // The quad is centred horizontally, and its half-width lies within 15% of 0.85.
        assertEquals(-quad.maxX(), quad.minX(), 1e-6);
        assertTrue(quad.maxX() > 0.85F * 0.85F && quad.maxX() < 0.85F * 1.15F);

        // Moved to z 31, the client copy gets no mark though its id is still marked, so distance
        // also decides drawing.
        seen.setPos(target.getX(), target.getY(), 31.0);
        assertEquals(List.of(), drawMarks(swordsman));
        seen.discard();
        // A spectator under the marked id gets no mark; switched to survival, it does.
        LocalPlayer spectator = new LocalPlayer(target.getId(), Minecraft.getInstance().level);
        spectator.setPos(target.getX(), target.getY(), target.getZ());
        spectator.setGameMode(GameType.SPECTATOR);
        Minecraft.getInstance().level.addFreshEntity(spectator);
        assertEquals(List.of(), drawMarks(swordsman));
        spectator.setGameMode(GameType.SURVIVAL);
        assertEquals(1, drawMarks(swordsman).size());

        // A mark expires 100 ticks after it is placed, so 100 more ticks leave nothing to draw.
        swordsman.tick(100);
        assertEquals(List.of(), drawMarks(swordsman));
    }
}
