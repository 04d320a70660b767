/*
 * Points GeckoLib at fixed model, animation and texture files in the mod's namespace, and each
 * getter ignores the entity passed in. Per-entity skins are chosen in ReplicaRenderer, which
 * overrides texture lookup.
 */
package com.obraro.client.model;

import com.obraro.ObraRo;
import com.obraro.entity.ReplicaEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ReplicaModel extends GeoModel<ReplicaEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation(ObraRo.MOD_ID, "geo/replica.geo.json");
    /**
     * Must define every animation name that ReplicaEntity's movementPredicate requests, such as
     * animation.replica.stalk_walk.
     */
    private static final ResourceLocation ANIMATIONS = new ResourceLocation(ObraRo.MOD_ID, "animations/replica.animation.json");
    private static final ResourceLocation FALLBACK_TEXTURE = new ResourceLocation(ObraRo.MOD_ID, "textures/entity/replica_fallback.png");

    @Override
    public ResourceLocation getModelResource(ReplicaEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(ReplicaEntity animatable) {
        return FALLBACK_TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(ReplicaEntity animatable) {
        return ANIMATIONS;
    }
}
