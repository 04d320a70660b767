// Stand-in for Minecraft's MeleeAttackGoal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MeleeAttackGoal extends Goal {
    private final Mob mob;
    private final double speedModifier;
    private int attackCooldown;

    /**
     * followEvenIfNotSeen is ignored here.
     */
    public MeleeAttackGoal(Mob mob, double speedModifier, boolean followEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;
        mob.m_21563_().m_24960_(target, 30, 30);
        mob.m_21573_().m_5624_(target, speedModifier);
        // Fixed reach of two blocks; Minecraft's reach depends on the mob's width.
        if (--attackCooldown <= 0 && mob.m_20280_(target) <= 4.0) {
            attackCooldown = 20;
            target.m_6469_(new DamageSource(mob), (float) mob.m_21051_(Attributes.f_22281_).value());
        }
    }

    @Override
    public void m_8041_() { mob.m_21573_().m_26573_(); }
}
