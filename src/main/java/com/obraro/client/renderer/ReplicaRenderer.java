/*
 * Draws ReplicaEntity through GeckoLib with ReplicaModel but chooses the texture itself, using the
 * skin of a copied player when the entity holds that player's UUID. Transforming and hunting
 * entities get their light values reduced before drawing, and GeckoLib's texture query goes
 * through the same lookup.
 */
package com.obraro.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.obraro.client.model.ReplicaModel;
import com.obraro.entity.ReplicaEntity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ReplicaRenderer extends GeoEntityRenderer<ReplicaEntity> {
    public ReplicaRenderer(EntityRendererProvider.Context context) {
        super(context, new ReplicaModel());
        this.f_114477_ = 0.5F;
    }

    /**
     * With a copied UUID, the skin from the client's PlayerInfo for that UUID is used first. If
     * m_91403_() is null or has no entry for that player, DefaultPlayerSkin.m_118627_ is used for
     * the same UUID. Without a UUID, the inherited lookup is used.
     */
    @Override
    public ResourceLocation m_5478_(ReplicaEntity entity) {
        Optional<UUID> copied = entity.getCopiedPlayer();
        if (copied.isPresent()) {
            PlayerInfo info = Minecraft.m_91087_().m_91403_() != null
                    ? Minecraft.m_91087_().m_91403_().m_104949_(copied.get())
                    : null;
            if (info != null) {
                return info.m_105337_();
            }
            return DefaultPlayerSkin.m_118627_(copied.get());
        }
        return super.m_5478_(entity);
    }

    /**
     * In the corrupted branch only the two 4-bit fields at shifts 4 and 20 are kept, and any other
     * bits of packedLight become zero. Other entities pass packedLight through unchanged.
     */
    @Override
    public void m_7392_(ReplicaEntity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Corrupted forms render darker. Block and sky light are each reduced by 3 and floored at
        // 0, so 10 becomes 7 and 2 becomes 0.
        int light = entity.isCorruptedForm()
                ? Math.max(0, (packedLight >> 4 & 15) - 3) << 4 | Math.max(0, (packedLight >> 20 & 15) - 3) << 20
                : packedLight;
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, light);
    }

    @Override
    public boolean m_6512_(ReplicaEntity entity) {
        return false;
    }

    /**
     * The cast assumes that this renderer only receives ReplicaEntity instances.
     */
    @Override
    public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        return m_5478_((ReplicaEntity) animatable);
    }
}
