/*
 * Client-side wiring, called from ObraRo only on the client: register adds a mod-bus listener that
 * binds ReplicaRenderer's constructor to the REPLICA entity type when renderers are registered.
 */
package com.obraro.client;

import com.obraro.client.renderer.ReplicaRenderer;
import com.obraro.init.ModEntities;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public class ClientEvents {
    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(ClientEvents::registerRenderers);
    }

    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.REPLICA.get(), ReplicaRenderer::new);
    }
}
