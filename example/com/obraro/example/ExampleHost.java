/*
 * Stands in for Forge and the game so the mod can run without a client. load() puts a fresh event
 * bus into the loading context, builds the mod, then posts its registry, attribute, setup,
 * creative-tab and renderer events. The tab and renderer events stay in static fields so callers
 * can read what the mod added. The helpers place players, fire the spawn egg, tick a level and
 * build the replica's renderer. main strings them into one scripted session whose printed lines
 * show the replica copying a player, stalking, changing after a hit, saving, loading and
 * rendering.
 */
package com.obraro.example;

import com.obraro.ObraRo;
import com.obraro.entity.ReplicaEntity;
import com.obraro.init.ModEntities;
import com.obraro.init.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.apache.logging.log4j.core.config.Configurator;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** Plays the game's and its loader's part: loads the mod as Forge would, then runs a small world. */
public class ExampleHost {
    /**
     * The bus the mod subscribes to. load() installs it in the loading context before constructing
     * the mod, and tests post further events to it directly.
     */
    public static final EventBus MOD_BUS = new EventBus();
    /**
     * Built for the tab key CreativeModeTabs.f_256731_ and kept so that, after load(), callers can
     * read which items the mod put into this tab.
     */
    public static final BuildCreativeModeTabContentsEvent SPAWN_EGGS =
            new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256731_);
    /**
     * After load() this holds the renderer providers the mod registered. renderer() looks the
     * replica's provider up here.
     */
    public static final EntityRenderersEvent.RegisterRenderers RENDERERS = new EntityRenderersEvent.RegisterRenderers();
    /**
     * Guarded by the class lock through load(). The registries it fills are static, so every test
     * instance in the JVM shares one loaded mod.
     */
    private static boolean loaded;

    /** Once per JVM: constructs the mod, then fires the mod-bus events in the loader's order. */
    public static synchronized void load() {
        // ObraRoTest calls this from every test instance's constructor, so later calls return here
        // and reuse the registries the first call filled.
        if (loaded) return;
        loaded = true;
        Configurator.setRootLevel(org.apache.logging.log4j.Level.INFO);
        // Set before the mod is constructed, because the mod decides then whether to register its
        // renderer, as the dedicated-server test shows.
        FMLEnvironment.dist = Dist.CLIENT;
        // Also set before construction, since the mod subscribes to whatever bus the context holds
        // at that moment.
        FMLJavaModLoadingContext.get().modEventBus = MOD_BUS;
        new ObraRo();
        // Sounds, then entity types, then items. Every later event, helper and test reads these
        // registries.
        MOD_BUS.post(new RegisterEvent(ForgeRegistries.SOUND_EVENTS));
        MOD_BUS.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
        MOD_BUS.post(new RegisterEvent(ForgeRegistries.ITEMS));
        // Must come before any replica is created, because the LivingEntity stub throws
        // IllegalStateException when the type has no attributes.
        MOD_BUS.post(new EntityAttributeCreationEvent());
        MOD_BUS.post(new FMLCommonSetupEvent());
        MOD_BUS.post(SPAWN_EGGS);
        MOD_BUS.post(RENDERERS);
    }

    /**
     * Places a new player at height 64 with yaw and pitch 0, which the Entity stub's view vector
     * turns into facing +z, then adds it to the level.
     */
    public static Player addPlayer(Level level, String name, double x, double z) {
        Player player = new Player(level, name);
        player.m_7678_(x, 64, z, 0, 0);
        level.addFreshEntity(player);
        return player;
    }

    /**
     * Fires the registered egg at (x, 64, z) and casts what it spawns. The tests expect the
     * replica to start at x + 0.5, z + 0.5, as EntityType.spawn places it.
     */
    public static ReplicaEntity useEgg(ServerLevel level, int x, int z) {
        return (ReplicaEntity) ((ForgeSpawnEggItem) ModItems.REPLICA_SPAWN_EGG.get()).use(level, new BlockPos(x, 64, z));
    }

    /**
     * Advances the whole level ticks times; zero or a negative count does nothing.
     */
    public static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    /**
     * Builds a fresh renderer from the provider the mod registered for the replica type. This
     * throws NullPointerException if no provider was registered.
     */
    public static GeoEntityRenderer<ReplicaEntity> renderer() {
        return (GeoEntityRenderer<ReplicaEntity>) RENDERERS.renderers.get(ModEntities.REPLICA.get())
                .create(new EntityRendererProvider.Context());
    }

    private static void print(String format, Object... args) {
        System.out.println(String.format(format, args));
    }

    public static void main(String[] args) {
        load();
        print("registered: %s %s %s", ForgeRegistries.ITEMS.keySet(),
                ForgeRegistries.ENTITY_TYPES.keySet(), ForgeRegistries.SOUND_EVENTS.keySet());
        print("spawn-eggs tab holds the Replica egg: %s", SPAWN_EGGS.items.contains(ModItems.REPLICA_SPAWN_EGG.get()));
        ServerLevel level = new ServerLevel();
        Player alex = addPlayer(level, "Alex", 0, 0);
        addPlayer(level, "Sam", -40, 30);
        // Gives the client a connection that lists Alex with a skin, so the replica's renderer can
        // take Alex's skin from the player list. Sam gets no entry.
        Minecraft.m_91087_().connection = new ClientPacketListener();
        Minecraft.m_91087_().connection.players.put(alex.m_20148_(),
                new PlayerInfo(new ResourceLocation("minecraft", "skins/alex")));
        // From about (25.5, 0.5), Alex is about 25.5 blocks away and Sam about 71.8, so Alex is
        // the nearest player and the one copied.
        ReplicaEntity replica = useEgg(level, 25, 0);
        print("Alex (0, 64, 0; in the player list) and Sam (-40, 64, 30); Alex uses the egg at (25, 64, 0), it copies Alex: %s",
                replica.getCopiedPlayer().orElseThrow().equals(alex.m_20148_()));
        for (int t = 20; t <= 200; t += 20) {
            // The hit lands before the ticks of the 120 step, and the change takes 40 ticks. So
            // the 120 row still shows state 1 and the 140 row shows state 2.
            if (t == 120) print("Alex hits it: %s", replica.m_6469_(new DamageSource(alex), 5));
            tick(level, 20);
            // m_20280_ gives the squared distance, hence the square root. The target column prints
            // Alex only when m_5448_ returns Alex's own object, and null otherwise.
            print("tick %d: state %d, corruption %d, distance %.1f, health %.0f, speed %.2f, attack %.0f, target %s,"
                    + " Alex's health %.0f", t, replica.getState(), replica.getCorruption(),
                    Math.sqrt(replica.m_20280_(alex)), replica.getHealth(), replica.m_21051_(Attributes.f_22279_).value(),
                    replica.m_21051_(Attributes.f_22281_).value(), replica.m_5448_() == alex ? "Alex" : null,
                    alex.getHealth());
        }

        CompoundTag tag = new CompoundTag();
        replica.m_7380_(tag);
        // A Level built with true is what this print and the tests treat as the client side.
        ReplicaEntity copy = ModEntities.REPLICA.get().create(new Level(true));
        copy.m_7378_(tag);
        print("saved and loaded on the client: state %d, corruption %d, copies Alex: %s", copy.getState(),
                copy.getCorruption(), copy.getCopiedPlayer().orElseThrow().equals(alex.m_20148_()));
        GeoEntityRenderer<ReplicaEntity> renderer = renderer();
        // Renders the loaded copy with packed light 15 << 20. The result is then read back through
        // lastFrame.
        renderer.m_7392_(copy, 0, 0, null, null, 15 << 20);
        print("client frame: %s, shadow %.1f", renderer.lastFrame, renderer.f_114477_);
        // level.sounds collects every sound an entity played, because the Entity stub appends each
        // non-null sound to it.
        print("sounds played: %s", level.sounds.stream().map(SoundEvent::location).toList());
    }
}
