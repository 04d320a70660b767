// Stand-in for Minecraft's LookControl.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) { this.mob = mob; }

    /**
     * Turns at once with pitch zero, ignoring both limits; Minecraft's control turns the head
     * gradually.
     */
    public void m_24960_(Entity entity, float maxYaw, float maxPitch) {
        Vec3 d = entity.m_146892_().m_82546_(mob.m_146892_());
        float yaw = (float) Math.toDegrees(Math.atan2(-d.f_82479_, d.f_82481_));
        mob.m_7678_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), yaw, 0);
    }
}
