// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public class ParticleTypes {
    /**
     * Plain strings here, where Minecraft's are particle type objects.
     */
    public static final String f_235898_ = "transform_burst";
    public static final String f_123797_ = "transform_smoke";
    public static final String f_123762_ = "vanish_smoke";
    public static final String f_123760_ = "vanish_spark";
}
