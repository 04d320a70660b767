// Stand-in for Minecraft's PlayerInfo.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceLocation;

/**
 * A fixed skin here; Minecraft's loads it from the profile.
 */
public record PlayerInfo(ResourceLocation m_105337_) {}
