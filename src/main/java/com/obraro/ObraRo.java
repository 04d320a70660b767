/*
 * Sets up the mod. The constructor attaches the entity, item and sound deferred registers to the
 * mod event bus and adds three mod-bus listeners: setup logging, creative tab contents and entity
 * attributes. Client-only renderer hooks are added through DistExecutor, and the instance is also
 * registered on the Forge event bus.
 */
package com.obraro;

import com.obraro.client.ClientEvents;
import com.obraro.entity.ReplicaEntity;
import com.obraro.init.ModEntities;
import com.obraro.init.ModItems;
import com.obraro.init.ModSounds;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(ObraRo.MOD_ID)
public class ObraRo {
    public static final String MOD_ID = "obraro";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public ObraRo() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // These registers must join the mod bus in the constructor, because the REPLICA.get()
        // calls in registerAttributes and ClientEvents need their entries to exist when those
        // later events fire.
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::addCreative);
        modEventBus.addListener(this::registerAttributes);

        // The nested supplier runs only on the client, so ClientEvents and the renderer classes it
        // references are not loaded on other sides.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientEvents.register(modEventBus));

        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("The Replica mod initializing...");
    }

    private void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.REPLICA.get(), ReplicaEntity.createAttributes().m_22265_());
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Tab keys are compared by reference, so the egg goes into this one tab and is skipped for
        // every other tab event.
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
            event.accept(ModItems.REPLICA_SPAWN_EGG);
        }
    }
}
