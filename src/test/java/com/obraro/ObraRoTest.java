/*
 * Tests the mod end to end through ExampleHost. Each test instance loads the mod once per JVM and
 * gets a fresh server level with one player at the origin. The tests then spawn replicas with the
 * egg, tick the level, and check positions, states, targets, sounds, saved tags and rendered
 * frames. stalker and hunter build replicas already in the two later situations for the tests that
 * need them. The registries, the mod bus, the shared creative-tab event and Minecraft's client
 * instance are static, so tests that change the dist or the client connection set them back before
 * their assertions.
 */
package com.obraro;

import static com.obraro.example.ExampleHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obraro.entity.ReplicaEntity;
import com.obraro.init.ModEntities;
import com.obraro.init.ModItems;
import com.obraro.init.ModSounds;

import java.io.InputStreamReader;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** Each job booted through the example host, then the rules the jobs rest on. */
class ObraRoTest {
    /**
     * JUnit builds a new instance per test, so each test gets an empty level and its own player
     * while the mod stays loaded.
     */
    final ServerLevel level = new ServerLevel();
    final Player player;

    ObraRoTest() {
        load();
        // Stands at (0, 64, 0) facing +z; most expected distances in these tests are measured from
        // here.
        player = addPlayer(level, "Player", 0, 0);
    }

    /** A creative player is stalked but never appeared to. */
    ReplicaEntity stalker(int x) {
        // Sets the flag on the shared player, so it stays creative for the rest of the calling
        // test.
        player.creative = true;
        return useEgg(level, x, 0);
    }

    ReplicaEntity hunter(int x) {
        ReplicaEntity replica = stalker(x);
        // A player's hit starts the change, and 40 ticks is exactly how long the change takes. So
        // the returned replica is already in state 2.
        replica.m_6469_(new DamageSource(player), 1);
        tick(level, 40);
        return replica;
    }

    @Test
    void loadRegistersTheEntityTheEggAndTheSounds() {
        // Expects a MONSTER sized 0.6 by 1.95. The stub builder's default of 0.6 by 1.8 would show
        // here if the mod set no size.
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.get(new ResourceLocation("obraro", "replica"));
        assertEquals(List.of(ModEntities.REPLICA.get(), MobCategory.MONSTER, 0.6f, 1.95f),
                List.of(type, type.category, type.width, type.height));
        assertSame(ModItems.REPLICA_SPAWN_EGG.get(), ForgeRegistries.ITEMS.get(new ResourceLocation("obraro", "replica_spawn_egg")));
        // Exactly six sounds; the sounds.json test walks the same set.
        assertEquals(6, ForgeRegistries.SOUND_EVENTS.size());
    }

    @Test
    void eggIsInTheSpawnEggsTabOnly() {
        // load() posted this shared event once, so the egg must appear exactly once and nothing
        // else may be added.
        assertEquals(List.of(ModItems.REPLICA_SPAWN_EGG.get()), SPAWN_EGGS.items);
        // Any tab other than spawn eggs must come back empty from the mod's listener.
        BuildCreativeModeTabContentsEvent combat = new BuildCreativeModeTabContentsEvent(new ResourceLocation("minecraft", "combat"));
        MOD_BUS.post(combat);
        assertTrue(combat.items.isEmpty());
    }

    @Test
    void eggSpawnsAReplicaWithItsAttributesCopyingTheNearestPlayerOnce() {
        // The spectator at (5, 1) is closest, about 0.7 from the replica at (5.5, 0.5), but must
        // be skipped. Far is 14.5 away and the player about 5.5, so the player wins.
        addPlayer(level, "Spectator", 5, 1).spectator = true;
        addPlayer(level, "Far", 20, 0);
        ReplicaEntity replica = useEgg(level, 5, 0);
        assertTrue(replica.type == ModEntities.REPLICA.get() && level.entities.contains(replica));
        assertEquals(player.m_20148_(), replica.getCopiedPlayer().orElseThrow());
        // These are the stalking values. After the change, the f_22279_ and f_22281_ values become
        // 0.32 and 9.
        assertEquals(List.of(20.0, 0.23, 6.0, 48.0, 2.0), List.of(Attributes.f_22276_, Attributes.f_22279_,
                Attributes.f_22281_, Attributes.f_22277_, Attributes.f_22284_).stream().map(a -> replica.m_21051_(a).value()).toList());
        // Moved onto Far's spot and asked again within 64, the replica keeps its first copy, so
        // copying happens only once.
        replica.m_7678_(20, 64, 0, 0, 0);
        replica.copyNearestPlayerSkin(64);
        assertEquals(player.m_20148_(), replica.getCopiedPlayer().orElseThrow());
        // From x 100.5, every non-spectator player is farther than 64 (Far at 80.5, the player at
        // 100.5), and this replica copies nobody.
        assertTrue(useEgg(level, 100, 0).getCopiedPlayer().isEmpty());
    }

    @Test
    void stalkingApproachesFromAfarBacksAwayUpCloseAndCorrupts() {
        ReplicaEntity far = stalker(30), near = stalker(-5);
        tick(level, 11);
        // Approach rate is 0.9 × 0.23 = 0.207 blocks per tick toward the player. After 11 ticks, x
        // ≈ 30.5 − 2.277 = 28.223.
        assertEquals(30.5 - 0.9 * 0.23 * 11, far.m_20185_(), 1e-3);
        // Less than the start of −4.5 means the near one moved away from the player at the origin.
        assertTrue(near.m_20185_() < -4.5);
        // Corruption rises by one per stalking tick and, after 2011 ticks, has stopped at 200.
        assertEquals(11, far.getCorruption());
        tick(level, 2000);
        assertEquals(200, far.getCorruption());
        assertTrue(level.sounds.containsAll(List.of(ModSounds.REPLICA_WHISPER.get(), ModSounds.REPLICA_AMBIENT_STALK.get())));
    }

    /** Ticks until the Replica jumps more than 2 blocks, and returns how many ticks that took. */
    int ticksToAppear(ReplicaEntity replica) {
        // Gives up after 1000 ticks and returns −1. Only the horizontal jump is measured, so a
        // move that changes only the height is not counted.
        for (int t = 1; t <= 1000; t++) {
            double x = replica.m_20185_(), z = replica.m_20189_();
            level.tick();
            if (Math.hypot(replica.m_20185_() - x, replica.m_20189_() - z) > 2) return t;
        }
        return -1;
    }

    @Test
    void appearsAheadOfAPlayerThenGivesUpOrVanishesWhenStaredAtOrApproached() {
        ReplicaEntity replica = useEgg(level, 0, -30);
        int wait = ticksToAppear(replica);
        double distance = Math.sqrt(replica.m_20280_(player));
        // The player faces +z, yet the replica started behind it at z −29.5. Its first appearance
        // comes after 201 to 600 ticks, 11 to 23.5 blocks away and ahead of the player (z > 0).
        assertTrue(wait > 200 && wait <= 600 && distance > 11 && distance < 23.5 && replica.m_20189_() > 0);
        tick(level, 100);
        // A further appearance needs more than 200 more ticks.
        assertTrue(ticksToAppear(replica) > 200);
        // Turns the player to face the replica. The stub's view vector for yaw r is (−sin r, 0,
        // cos r), so r = atan2(−x, z) points it at (x, z).
        player.m_7678_(0, 64, 0, (float) Math.toDegrees(Math.atan2(-replica.m_20185_(), replica.m_20189_())), 0);
        // Still present after 55 ticks of being looked at, and gone within the next 10.
        tick(level, 55);
        assertTrue(level.entities.contains(replica));
        tick(level, 10);
        assertFalse(level.entities.contains(replica));

        ReplicaEntity second = useEgg(level, 0, -30);
        ticksToAppear(second);
        // Puts the player 5 blocks on the replica's +x side, facing −x (yaw 90) toward it. A
        // single tick is then enough to remove it.
        player.m_7678_(second.m_20185_() + 5, 64, second.m_20189_(), 90, 0);
        level.tick();
        assertFalse(second.m_6084_());
    }

    @Test
    void neverAppearsToCreativeOrSpectatorPlayers() {
        player.creative = true;
        addPlayer(level, "Spectator", 0, 20).spectator = true;
        // Both the creative player and the spectator 20 blocks ahead are passed over, so no jump
        // happens within 1000 ticks.
        assertEquals(-1, ticksToAppear(useEgg(level, 0, -30)));
    }

    @Test
    void aPlayersHitStartsTheChangeOnceAndOtherDamageIsIgnored() {
        ReplicaEntity replica = stalker(30);
        // Damage with no causing entity is refused while stalking.
        assertFalse(replica.m_6469_(new DamageSource(null), 5));
        assertTrue(replica.m_6469_(new DamageSource(player), 5));
        // The player's hit switches to state 1 and costs no health.
        assertEquals(List.of(1, 20f), List.of((int) replica.getState(), replica.getHealth()));
        // The screech plays before the hurt sound, and nothing else has played yet.
        assertEquals(List.of(ModSounds.REPLICA_SCREECH_TRANSFORM.get(), ModSounds.REPLICA_HURT.get()), level.sounds);
        tick(level, 30);
        replica.m_6469_(new DamageSource(player), 5);
        // 30 + 9 = 39 ticks after the first hit it is still changing. The second hit did not
        // restart the change: the 40th tick ends it.
        tick(level, 9);
        assertEquals(1, replica.getState());
        level.tick();
        // After the change, health is 20 despite the second 5-point hit, and the f_22279_ and
        // f_22281_ values rose from 0.23 and 6 to 0.32 and 9.
        assertEquals(List.of(2, 20f, 0.32, 9.0), List.of((int) replica.getState(), replica.getHealth(),
                replica.m_21051_(Attributes.f_22279_).value(), replica.m_21051_(Attributes.f_22281_).value()));
    }

    @Test
    void neverFinishesTheChangeOnTheClient() {
        ReplicaEntity replica = ModEntities.REPLICA.get().create(new Level(true));
        replica.setState(ReplicaEntity.STATE_TRANSFORMING);
        // A replica on a client-side level, put straight into the transforming state, stays there
        // for 50 ticks.
        for (int i = 0; i < 50; i++) replica.tick();
        assertEquals(1, replica.getState());
    }

    @Test
    void huntsTheCopiedPlayerOverACloserOneAndTakesDamageNormally() {
        // Closer stands 3.5 from the replica and the player 30.5. setCopiedPlayer then makes the
        // player the copied one regardless of distance.
        Player closer = addPlayer(level, "Closer", 27, 0);
        ReplicaEntity replica = hunter(30);
        replica.setCopiedPlayer(player.m_20148_());
        tick(level, 81);
        // The target is the copied player, not the nearer Closer. The player lost 9 health, the
        // hunting f_22281_ value, while Closer lost none.
        assertSame(player, replica.m_5448_());
        assertEquals(List.of(11f, 20f), List.of(player.getHealth(), closer.getHealth()));
        level.sounds.clear();
        tick(level, 1000);
        // While hunting, the hunt loop plays and the stalking ambience never does.
        assertTrue(level.sounds.contains(ModSounds.REPLICA_HUNT_LOOP.get()));
        assertFalse(level.sounds.contains(ModSounds.REPLICA_AMBIENT_STALK.get()));
        level.sounds.clear();
        // Unlike while stalking, damage with no causing entity now counts. 19 leaves 1 health and
        // plays the hurt sound; the last 1 reaches 0 and plays the death sound.
        replica.m_6469_(new DamageSource(null), 19);
        replica.m_6469_(new DamageSource(null), 1);
        assertEquals(List.of(ModSounds.REPLICA_HURT.get(), ModSounds.REPLICA_DEATH.get()), level.sounds);
    }

    @Test
    void huntEndsAfter600TicksOutOfSight() {
        ReplicaEntity replica = hunter(10);
        // Calls m_22100_(0) on its f_22279_ instance. The wall placement below assumes the replica
        // then stays near its start at z 0.5.
        replica.m_21051_(Attributes.f_22279_).m_22100_(0);
        level.tick();
        player.m_7678_(10, 64, -60, 0, 0);
        // 700 ticks with the player 60 blocks away in clear view do not end the hunt, so distance
        // alone does not end it.
        tick(level, 700);
        // A four-block column at x 10, z −20, from y 64 to 67, stands between the player at z −60
        // and the replica near z 0.5.
        for (int y = 64; y < 68; y++) level.blocks.put(new BlockPos(10, y, -20), BlockState.SOLID);
        // The target survives 599 unseen ticks and is dropped on the 600th.
        tick(level, 599);
        assertSame(player, replica.m_5448_());
        level.tick();
        assertNull(replica.m_5448_());
    }

    @Test
    void savesAndLoadsClampingCorruptionAndFinishingAChangeOnItsFirstTick() {
        CompoundTag tag = new CompoundTag();
        hunter(30).m_7380_(tag);
        ReplicaEntity loaded = ModEntities.REPLICA.get().create(level);
        loaded.m_7378_(tag);
        // The hunter's tag reloads as state 2 with corruption 0 and the player still copied.
        assertEquals(List.of(2, 0, player.m_20148_()),
                List.of((int) loaded.getState(), loaded.getCorruption(), loaded.getCopiedPlayer().orElseThrow()));
        tag = new CompoundTag();
        // A hand-built tag with state 1, corruption 999 and no copied player.
        tag.m_128344_("ReplicaState", (byte) 1);
        tag.m_128405_("ReplicaCorruption", 999);
        loaded = ModEntities.REPLICA.get().create(level);
        loaded.m_7378_(tag);
        // The first tick finishes a saved change at once. 999 has been clamped to 200, and the
        // absent UUID leaves no copy.
        loaded.tick();
        assertEquals(List.of(2, 200, false), List.of((int) loaded.getState(), loaded.getCorruption(),
                loaded.getCopiedPlayer().isPresent()));
        tag.m_128405_("ReplicaCorruption", -5);
        // Loading −5 into the same entity clamps to 0, so a loaded corruption always lies in
        // 0..200.
        loaded.m_7378_(tag);
        assertEquals(0, loaded.getCorruption());
    }

    @Test
    void teleportCooldownPassesAfterThatManyStalkingTicks() {
        ReplicaEntity replica = stalker(30);
        // The cooldown counts down one per stalking tick: 29 ticks leave it pending, and the 30th
        // frees it.
        replica.setTeleportCooldown(30);
        tick(level, 29);
        assertFalse(replica.canTeleportAway());
        level.tick();
        assertTrue(replica.canTeleportAway());
    }

    GeoEntityRenderer.Frame frame(ReplicaEntity replica, int light) {
        GeoEntityRenderer<ReplicaEntity> renderer = renderer();
        // Every freshly built renderer's f_114477_ is 0.5.
        assertEquals(0.5f, renderer.f_114477_);
        renderer.m_7392_(replica, 0, 0, null, null, light);
        return renderer.lastFrame;
    }

    @Test
    void rendererDrawsTheCopiedSkinAndTheAnimationForEachState() {
        ReplicaEntity replica = ModEntities.REPLICA.get().create(new Level(true));
        // With no copied player, the renderer uses the mod's fallback texture.
        assertEquals("obraro:textures/entity/replica_fallback.png", frame(replica, 10).texture().toString());
        replica.setCopiedPlayer(player.m_20148_());
        // With a copied player but no client connection, it uses the skin the DefaultPlayerSkin
        // stub picks from the UUID.
        assertEquals(DefaultPlayerSkin.m_118627_(player.m_20148_()), frame(replica, 10).texture());
        Minecraft.m_91087_().connection = new ClientPacketListener();
        // With a player-list entry, that entry's skin wins.
        Minecraft.m_91087_().connection.players.put(player.m_20148_(), new PlayerInfo(new ResourceLocation("x", "skin")));
        GeoEntityRenderer.Frame frame = frame(replica, 10);
        // Minecraft's instance is a static singleton, so the connection is cleared before
        // asserting, even if the assertion then fails.
        Minecraft.m_91087_().connection = null;
        // While stalking, the given light passes through unchanged and stalk_idle plays.
        assertEquals(new GeoEntityRenderer.Frame(new ResourceLocation("x", "skin"), 10,
                List.of("animation.replica.stalk_idle"), false), frame);
        replica.setState(ReplicaEntity.STATE_TRANSFORMING);
        assertEquals(List.of("animation.replica.transform_shudder"), frame(replica, 10).animations());
        replica.setState(ReplicaEntity.STATE_HUNTING);
        replica.m_7678_(1, 64, 0, 0, 0);
        // Hunting at distance 1 darkens the light. Each light field of the expected value is 3
        // below the given one, floored at 0: 10 → 7, 15 → 12, 2 → 0.
        assertEquals(List.of(7 << 4, 12 << 20), List.of(frame(replica, 10 << 4).light(), frame(replica, 2 << 4 | 15 << 20).light()));
        assertEquals(List.of("animation.replica.hunt_walk"), frame(replica, 10).animations());
    }

    @Test
    void noRendererOnADedicatedServer() {
        // The dist and a fresh bus are set before constructing the mod because it reads them then.
        // The dist goes back to CLIENT before the assertion, so a failure cannot leave later tests
        // on the server dist.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        FMLJavaModLoadingContext.get().modEventBus = new EventBus();
        new ObraRo();
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        FMLJavaModLoadingContext.get().modEventBus.post(renderers);
        FMLEnvironment.dist = Dist.CLIENT;
        assertTrue(renderers.renderers.isEmpty());
    }

    @Test
    void eachSoundHasAnEntryNamingAFileThatExists() {
        JsonObject sounds = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/assets/obraro/sounds.json"))).getAsJsonObject();
        for (ResourceLocation id : ForgeRegistries.SOUND_EVENTS.keySet()) {
            // Each registered id needs an entry keyed by its path whose first sound is the full
            // namespaced id, plus a matching .ogg under sounds.
            assertEquals(id.toString(), sounds.getAsJsonObject(id.path()).getAsJsonArray("sounds").get(0).getAsString());
            assertNotNull(getClass().getResource("/assets/obraro/sounds/" + id.path() + ".ogg"), id.path());
        }
    }
}
