// Stand-in for Minecraft's Level: a flat world, ground top at y = 63.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level {
    public final boolean f_46443_;

    public final RandomSource random = new RandomSource(42);
    public final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<SoundEvent> sounds = new ArrayList<>();

    public Level(boolean clientSide) { this.f_46443_ = clientSide; }
    public void addFreshEntity(Entity entity) { entities.add(entity); }

    public void tick() {
        List.copyOf(entities).forEach(e -> { if (e.m_6084_()) e.tick(); });
        entities.removeIf(e -> !e.m_6084_());
    }

    public BlockState m_8055_(BlockPos pos) {
        // Unset positions at y 63 or below read as solid; Minecraft reads stored chunk data.
        return blocks.getOrDefault(pos, pos.m_123342_() <= 63 ? BlockState.SOLID : BlockState.AIR);
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return entities.stream().filter(e -> type.isInstance(e) && e.m_6084_() && !e.m_5833_()
                && e.m_20191_().intersects(box)).map(type::cast).toList();
    }

    /**
     * A negative distance finds no one here; Minecraft treats it as unlimited.
     */
    public Player m_45930_(Entity from, double distance) {
        return m_45976_(Player.class, from.m_20191_().m_82377_(distance, distance, distance)).stream()
                .filter(p -> p.m_20280_(from) <= distance * distance).min(Comparator.comparingDouble(from::m_20280_))
                .orElse(null);
    }
}
