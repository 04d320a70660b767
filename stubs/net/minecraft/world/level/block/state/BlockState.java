// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

public record BlockState(boolean m_280296_) {
    public static final BlockState AIR = new BlockState(false);
    public static final BlockState SOLID = new BlockState(true);
    public boolean m_60795_() { return !m_280296_; }
}
