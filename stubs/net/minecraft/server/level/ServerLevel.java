// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel() { super(false); }

    /**
     * Does nothing here; Minecraft's sends the particles to nearby players.
     */
    public void m_8767_(String particle, double x, double y, double z, int count, double dx, double dy, double dz,
            double speed) {
    }
}
