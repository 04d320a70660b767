/*
 * Drives the replica's melee pursuit while its state is STATE_HUNTING. When m_8036_ finds no
 * current target, it picks one from the players returned by m_45976_ and sets it before deferring
 * to the parent check. m_8045_ keeps the pursuit going with the countdown in memoryTicks, and
 * m_8041_ clears the target so the next m_8036_ searches again.
 */
package com.obraro.entity.ai;

import com.obraro.entity.ReplicaEntity;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.player.Player;

public class ReplicaHuntGoal extends MeleeAttackGoal {

    private final ReplicaEntity replica;
    private int memoryTicks;
    /**
     * memoryTicks is set to this whenever a target is chosen or passes the m_148306_ check, so 600
     * consecutive failed checks in m_8045_ end the hunt.
     */
    private static final int MEMORY_DURATION = 600;

    public ReplicaHuntGoal(ReplicaEntity replica, double speedModifier, boolean followEvenIfNotSeen) {
        super(replica, speedModifier, followEvenIfNotSeen);
        this.replica = replica;
    }

    @Override
    public boolean m_8036_() {
        if (replica.getState() != ReplicaEntity.STATE_HUNTING) return false;
        if (replica.m_5448_() == null) {
            List<Player> nearby = replica.m_9236_().m_45976_(Player.class,
                replica.m_20191_().m_82377_(48, 16, 48));
            if (!nearby.isEmpty()) {
                // The list's first entry seeds the comparison and only a strictly smaller m_20280_
                // value replaces it, so ties keep the earlier player.
                Player closest = nearby.get(0);
                for (Player p : nearby) {
                    if (replica.m_20280_(p) < replica.m_20280_(closest)) closest = p;
                }
                // The copied player takes priority over the closest one
                for (Player p : nearby) {
                    if (replica.getCopiedPlayer().isPresent() &&
                        p.m_20148_().equals(replica.getCopiedPlayer().get())) {
                        closest = p; break;
                    }
                }
                // The target is set before super.m_8036_ runs, so the parent check already sees
                // it.
                replica.m_6710_(closest);
                memoryTicks = MEMORY_DURATION;
            }
        }
        return super.m_8036_();
    }

    @Override
    public boolean m_8045_() {
        if (replica.getState() != ReplicaEntity.STATE_HUNTING) return false;
        LivingEntity target = replica.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        if (replica.m_21574_().m_148306_(target)) {
            memoryTicks = MEMORY_DURATION;
        } else {
            memoryTicks--;
            if (memoryTicks <= 0) return false;
        }
        return true;
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        replica.m_6710_(null);
    }
}
