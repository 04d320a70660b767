// Stand-in for Minecraft's PathNavigation.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 point;
    private Entity followed;
    private double speedModifier;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public void m_26519_(double x, double y, double z, double speedModifier) {
        this.point = new Vec3(x, y, z);
        this.followed = null;
        this.speedModifier = speedModifier;
    }

    public void m_5624_(Entity entity, double speedModifier) {
        this.followed = entity;
        this.speedModifier = speedModifier;
    }

    public void m_26573_() {
        point = null;
        followed = null;
    }

    /**
     * Moves straight at the goal through blocks, ignoring gravity; Minecraft's navigation follows
     * a computed path.
     */
    public void tick() {
        Vec3 to = followed != null ? followed.m_20182_() : point;
        if (to == null) return;
        Vec3 offset = to.m_82546_(mob.m_20182_());
        double step = speedModifier * mob.m_21051_(Attributes.f_22279_).value();
        if (offset.m_82526_(offset) > step * step) to = mob.m_20182_().m_82549_(offset.m_82541_().m_82490_(step));
        else point = null;
        mob.m_7678_(to.f_82479_, to.f_82480_, to.f_82481_, mob.m_146908_(), mob.m_146909_());
    }
}
