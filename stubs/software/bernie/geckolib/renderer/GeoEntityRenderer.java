// Stand-in for GeckoLib's GeoEntityRenderer.
package software.bernie.geckolib.renderer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    public record Frame(ResourceLocation texture, int light, List<String> animations, boolean nameTag) {}

    private final GeoModel<T> model;
    public Frame lastFrame;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public ResourceLocation m_5478_(T entity) { return model.getTextureResource(entity); }

    public ResourceLocation getTextureLocation(GeoAnimatable animatable) { return m_5478_((T) animatable); }

    /**
     * Draws nothing here: it parses the model and animation files and records a Frame, while
     * GeckoLib renders the model into bufferSource.
     */
    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack,
            MultiBufferSource bufferSource, int packedLight) {
        ResourceLocation texture = getTextureLocation(entity);
        read(model.getModelResource(entity));
        JsonObject animations = read(model.getAnimationResource(entity)).getAsJsonObject("animations");
        boolean moving = entity.m_20185_() != entity.xo || entity.m_20189_() != entity.zo;
        List<String> playing = new ArrayList<>();
        for (AnimationController<?> controller : entity.getAnimatableInstanceCache().controllers()) {
            controller.run(moving);
            if (controller.animation != null) {
                controller.animation.names.stream().filter(animations::has).forEach(playing::add);
            }
        }
        lastFrame = new Frame(texture, packedLight, playing, m_6512_(entity));
    }

    private static JsonObject read(ResourceLocation location) {
        String path = "/assets/" + location.namespace() + "/" + location.path();
        return JsonParser.parseReader(new InputStreamReader(Objects.requireNonNull(
                GeoEntityRenderer.class.getResourceAsStream(path), path))).getAsJsonObject();
    }
}
