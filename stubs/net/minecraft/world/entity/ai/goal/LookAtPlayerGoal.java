// Stand-in for Minecraft's LookAtPlayerGoal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    private final float range;
    private Player lookAt;

    /**
     * lookAtType is ignored here, while Minecraft's LookAtPlayerGoal searches for that entity
     * class.
     */
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float range) {
        this.mob = mob;
        this.range = range;
    }

    @Override
    public boolean m_8036_() { return (lookAt = mob.m_9236_().m_45930_(mob, range)) != null; }

    @Override
    public void m_8037_() { mob.m_21563_().m_24960_(lookAt, 10, 10); }
}
