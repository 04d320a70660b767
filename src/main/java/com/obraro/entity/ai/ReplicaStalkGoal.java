/*
 * Keeps the replica near the nearest player while it is in STATE_STALKING, neither closing in nor
 * letting go. m_8036_ picks the target once. m_8037_ issues a new navigation order every eleventh
 * call, based on where the squared distance falls against the two bounds, and m_8041_ drops the
 * target and calls m_26573_ on the navigator. Corruption rises by one on every m_8037_ call,
 * whether or not it repaths.
 */
package com.obraro.entity.ai;

import com.obraro.entity.ReplicaEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class ReplicaStalkGoal extends Goal {

    private final ReplicaEntity replica;
    private final double speed;
    private final double minDistance;
    private final double maxDistance;
    private Player target;
    private int repathCooldown;

    public ReplicaStalkGoal(ReplicaEntity replica, double speed, double minDistance, double maxDistance) {
        this.replica = replica;
        this.speed = speed;
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (replica.getState() != ReplicaEntity.STATE_STALKING) return false;
        List<Player> nearby = replica.m_9236_().m_45976_(Player.class,
            replica.m_20191_().m_82377_(maxDistance + 15, 10, maxDistance + 15));
        if (nearby.isEmpty()) return false;
        target = nearby.get(0);
        for (Player p : nearby) {
            if (replica.m_20280_(p) < replica.m_20280_(target)) target = p;
        }
        return true;
    }

    @Override
    public boolean m_8045_() {
        // No distance limit applies here, so the goal continues until the target fails m_6084_ or
        // the state changes.
        return target != null && target.m_6084_() && replica.getState() == ReplicaEntity.STATE_STALKING;
    }

    @Override
    public void m_8037_() {
        if (target == null) return;
        double distSq = replica.m_20280_(target);
        // This is a post-decrement: from 0 the test passes and resets the cooldown to 10, then the
        // values 10 down to 1 fail, so a new order goes out every 11 calls.
        if (repathCooldown-- <= 0) {
            repathCooldown = 10;
            if (distSq < minDistance * minDistance) {
                // Too close: back away from the target
                double dx = replica.m_20185_() - target.m_20185_();
                double dz = replica.m_20189_() - target.m_20189_();
                replica.m_21573_().m_26519_(replica.m_20185_() + dx, replica.m_20186_(),
                    replica.m_20189_() + dz, speed);
            } else if (distSq > maxDistance * maxDistance) {
                replica.m_21573_().m_5624_(target, speed);
            } else {
                // Inside the band it heads toward the target at 60 percent of the speed.
                replica.m_21573_().m_26519_(target.m_20185_(), target.m_20186_(),
                    target.m_20189_(), speed * 0.6);
            }
        }
        replica.addCorruption(1);
    }

    @Override
    public void m_8041_() {
        target = null;
        replica.m_21573_().m_26573_();
    }
}
