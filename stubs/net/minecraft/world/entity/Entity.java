// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public final EntityType<?> type;
    private final Level level;
    protected final RandomSource f_19796_;

    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    public double xo, zo;
    private float yRot, xRot;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Seeded from the level's random here, while Minecraft's entity makes its own generator.
        this.f_19796_ = new RandomSource(level.random.nextLong());
        m_8097_();
    }

    protected void m_8097_() {}

    public void tick() {
        xo = x;
        zo = z;
    }

    public Level m_9236_() { return level; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public Vec3 m_146892_() { return new Vec3(x, y + type.height * 0.85, z); }

    public AABB m_20191_() {
        double w = type.width / 2;
        return new AABB(x - w, y, z - w, x + w, y + type.height, z + w);
    }

    public double m_20280_(Entity other) {
        Vec3 d = other.m_20182_().m_82546_(m_20182_());
        return d.m_82526_(d);
    }

    public UUID m_20148_() { return uuid; }

    public Vec3 m_20252_(float partialTick) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /**
     * Leaves xo and zo untouched, unlike Minecraft's, which resets the old position too.
     */
    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yaw;
        this.xRot = pitch;
    }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public RandomSource m_217043_() { return f_19796_; }
    public void m_5496_(SoundEvent sound, float volume, float pitch) { if (sound != null) level.sounds.add(sound); }
    /**
     * Only sets the flag here; Minecraft's also takes the entity out of its level.
     */
    public void m_146870_() { removed = true; }
    public boolean m_6084_() { return !removed; }
    public boolean m_5833_() { return false; }
    public void m_7380_(CompoundTag tag) {}
    public void m_7378_(CompoundTag tag) {}
}
