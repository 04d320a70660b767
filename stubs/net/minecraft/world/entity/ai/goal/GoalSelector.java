// Stand-in for Minecraft's GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private record Entry(int priority, Goal goal) {}
    private final List<Entry> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(Entry::priority));
    }

    /**
     * Runs every usable goal at once; Minecraft's selector lets lower-numbered priorities preempt
     * goals sharing their flags.
     */
    public void tick() {
        for (Entry e : goals) {
            if (e.goal.running && !e.goal.m_8045_()) {
                e.goal.running = false;
                e.goal.m_8041_();
            }
        }
        for (Entry e : goals) {
            if (!e.goal.running && e.goal.m_8036_()) {
                e.goal.running = true;
                e.goal.m_8056_();
            }
        }
        for (Entry e : goals) { if (e.goal.running) e.goal.m_8037_(); }
    }
}
