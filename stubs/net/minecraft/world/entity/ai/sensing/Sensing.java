// Stand-in for Minecraft's Sensing.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) { this.mob = mob; }

    /**
     * Samples four points per block; Minecraft ray-casts and caches each tick.
     */
    public boolean m_148306_(Entity other) {
        Vec3 from = mob.m_146892_(), along = other.m_146892_().m_82546_(from);
        int steps = (int) (Math.sqrt(along.m_82526_(along)) * 4) + 1;
        for (int i = 0; i <= steps; i++) {
            Vec3 p = from.m_82549_(along.m_82490_((double) i / steps));
            BlockPos pos = new BlockPos((int) Math.floor(p.f_82479_), (int) Math.floor(p.f_82480_),
                    (int) Math.floor(p.f_82481_));
            if (mob.m_9236_().m_8055_(pos).m_280296_()) return false;
        }
        return true;
    }
}
