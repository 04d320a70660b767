// Stand-in for Minecraft's DefaultPlayerSkin.
package net.minecraft.client.resources;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public class DefaultPlayerSkin {
    private static final ResourceLocation[] SKINS = {
        new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png"),
        new ResourceLocation("minecraft", "textures/entity/player/slim/alex.png")};
    public static ResourceLocation m_118627_(UUID uuid) { return SKINS[uuid.hashCode() & 1]; }
}
