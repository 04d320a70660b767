/*
 * Stages brief sightings while the replica is in STATE_STALKING. After a random cooldown it picks
 * a random nearby player and places itself ahead of that player's gaze; it then stares back and
 * vanishes if approached or watched too long. m_8056_ resets the counters and teleports, m_8037_
 * tracks distance and gaze, and m_8045_ caps a sighting at 100 m_8037_ calls. m_8041_ redraws the
 * cooldown so sightings stay spaced apart.
 */
package com.obraro.entity.ai;

import com.obraro.entity.ReplicaEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ReplicaWatchPlayerGoal extends Goal {

    private final ReplicaEntity replica;
    private Player targetPlayer;
    private int cooldown;
    private int watchedTicks;
    private int visibleTicks;

    private static final int MIN_COOLDOWN = 200;
    private static final int MAX_COOLDOWN = 600;
    private static final int MAX_VISIBLE_TICKS = 100;
    private static final int LOOK_TOLERANCE_TICKS = 60;

    public ReplicaWatchPlayerGoal(ReplicaEntity replica) {
        this.replica = replica;
        // The cooldown is 200 plus a random draw bounded by 400.
        this.cooldown = MIN_COOLDOWN + replica.m_217043_().m_188503_(MAX_COOLDOWN - MIN_COOLDOWN);
        // An empty flag set is passed here, unlike the MOVE flag the stalk goal claims.
        this.m_7021_(EnumSet.noneOf(Goal.Flag.class));
    }

    @Override
    public boolean m_8036_() {
        if (replica.getState() != ReplicaEntity.STATE_STALKING) return false;
        // The cooldown only counts down on calls made while stalking; once it is spent, every
        // later call retries the player pick.
        if (cooldown-- > 0) return false;

        List<Player> nearby = replica.m_9236_().m_45976_(Player.class,
            replica.m_20191_().m_82377_(40, 10, 40));
        if (nearby.isEmpty()) return false;

        targetPlayer = nearby.get(replica.m_217043_().m_188503_(nearby.size()));
        // targetPlayer stays assigned even when this returns false.
        return !targetPlayer.m_5833_() && !targetPlayer.m_7500_();
    }

    @Override
    public void m_8056_() {
        watchedTicks = 0;
        visibleTicks = 0;
        teleportIntoView();
    }

    @Override
    public boolean m_8045_() {
        return targetPlayer != null && targetPlayer.m_6084_()
            && replica.getState() == ReplicaEntity.STATE_STALKING && visibleTicks < MAX_VISIBLE_TICKS;
    }

    @Override
    public void m_8037_() {
        replica.m_21563_().m_24960_(targetPlayer, 30, 30);
        visibleTicks++;

        double distSq = replica.m_20280_(targetPlayer);
        // 36 is 6 squared, so the replica vanishes once the player is within a distance of 6.
        if (distSq < 36) {
            replica.vanish();
            return;
        }

        if (isPlayerLookingAtReplica()) {
            watchedTicks++;
            if (watchedTicks > LOOK_TOLERANCE_TICKS) {
                replica.vanish();
            }
        } else {
            // Looking away takes two off the count per call, so 30 calls of looking away undo 60
            // calls of watching.
            watchedTicks = Math.max(0, watchedTicks - 2);
        }
    }

    @Override
    public void m_8041_() {
        cooldown = MIN_COOLDOWN + replica.m_217043_().m_188503_(MAX_COOLDOWN - MIN_COOLDOWN);
        targetPlayer = null;
    }

    private boolean isPlayerLookingAtReplica() {
        Vec3 lookVec = targetPlayer.m_20252_(1.0f).m_82541_();
        Vec3 toReplica = replica.m_20182_().m_82546_(targetPlayer.m_146892_()).m_82541_();
        // Both vectors are normalized, so the dot product is the cosine of the angle between them;
        // 0.97 means the replica lies within about 14 degrees of the gaze.
        return lookVec.m_82526_(toReplica) > 0.97;
    }

    private void teleportIntoView() {
        Vec3 look = targetPlayer.m_20252_(1.0f).m_82541_();
        // The distance is 12 plus ten times a random double, laid along the player's look
        // direction after rotating it by angleOffset.
        double distance = 12.0 + replica.m_217043_().m_188500_() * 10.0;
        double angleOffset = Mth.m_14139_(replica.m_217043_().m_188500_(), -0.5, 0.5);
        Vec3 rotated = look.m_82524_((float) angleOffset);
        Vec3 targetPos = targetPlayer.m_20182_().m_82549_(rotated.m_82490_(distance));

        BlockPos pos = new BlockPos((int) targetPos.f_82479_, (int) targetPlayer.m_20186_(), (int) targetPos.f_82481_);
        // Search downward for a solid block with air above it
        for (int dy = 2; dy >= -4; dy--) {
            BlockPos check = pos.m_6630_(dy);
            if (replica.m_9236_().m_8055_(check.m_7495_()).m_280296_()
                && replica.m_9236_().m_8055_(check).m_60795_()) {
                // Adding 0.5 places the replica at the centre of the block's footprint.
                replica.m_7678_(check.m_123341_() + 0.5, check.m_123342_(), check.m_123343_() + 0.5,
                    replica.m_146908_(), replica.m_146909_());
                break;
            }
        }
    }
}
