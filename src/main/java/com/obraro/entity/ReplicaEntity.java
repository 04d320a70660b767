/*
 * Implements a hostile mob with a synced state that goes from stalking through a transformation to
 * hunting. While stalking it takes no damage. A hit caused by a player starts a 40-step
 * transformation that m_8107_ counts down, and the server then switches the mob to hunting with
 * higher attribute values. At spawn it records a nearby player's UUID, which ReplicaRenderer uses
 * as its skin. State, corruption and that UUID are synced, saved to NBT and read back, and the
 * GeckoLib controllers choose loops from the state and from movement.
 */
package com.obraro.entity;

import com.obraro.entity.ai.ReplicaHuntGoal;
import com.obraro.entity.ai.ReplicaStalkGoal;
import com.obraro.entity.ai.ReplicaWatchPlayerGoal;
import com.obraro.init.ModSounds;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ReplicaEntity extends Monster implements GeoEntity {
    /** Synced UUID of the player whose skin is copied, if any. */
    private static final EntityDataAccessor<Optional<UUID>> DATA_COPIED_PLAYER =
            SynchedEntityData.m_135353_(ReplicaEntity.class, EntityDataSerializers.f_135041_);

    /** 0 = stalking, 1 = transforming, 2 = hunting. */
    private static final EntityDataAccessor<Byte> DATA_STATE =
            SynchedEntityData.m_135353_(ReplicaEntity.class, EntityDataSerializers.f_135027_);

    /** Corruption level, clamped to 0-200. */
    private static final EntityDataAccessor<Integer> DATA_CORRUPTION =
            SynchedEntityData.m_135353_(ReplicaEntity.class, EntityDataSerializers.f_135028_);

    /**
     * In the shown transitions states only move forward, stalking to transforming in
     * beginTransformation and transforming to hunting in finishTransformation, but m_7378_
     * restores whatever byte was saved.
     */
    public static final byte STATE_STALKING = 0;
    public static final byte STATE_TRANSFORMING = 1;
    public static final byte STATE_HUNTING = 2;

    /**
     * Upper bound for setCorruption, so adding 30 at 190 stores 200, and any sum below 0 stores 0.
     */
    public static final int MAX_CORRUPTION = 200;

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Set to 40 on entering the transforming state and decremented on each m_8107_ call after
     * that. It is not written to NBT, so an entity loaded while transforming starts at 0 and
     * finishes on its first server-side call.
     */
    private int transformTimer = 0;
    /**
     * Counts down only while stalking and only on the server, and it stays frozen in the other
     * states. canTeleportAway reports true once it reaches 0.
     */
    private int teleportCooldown = 0;

    public ReplicaEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 25;
    }

    /**
     * finishTransformation later raises the two values that are set to 0.23 and 6.0 here.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.23D)
                .m_22268_(Attributes.f_22281_, 6.0D)
                .m_22268_(Attributes.f_22277_, 48.0D)
                .m_22268_(Attributes.f_22284_, 2.0D);
    }

    /**
     * Defaults: no copied player, stalking, and zero corruption.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_COPIED_PLAYER, Optional.empty());
        this.f_19804_.m_135372_(DATA_STATE, STATE_STALKING);
        this.f_19804_.m_135372_(DATA_CORRUPTION, 0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new ReplicaHuntGoal(this, 1.15D, true));
        this.f_21345_.m_25352_(2, new ReplicaStalkGoal(this, 0.9D, 10.0D, 20.0D));
        this.f_21345_.m_25352_(3, new ReplicaWatchPlayerGoal(this));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 12.0F));
    }

    public byte getState() {
        return this.f_19804_.m_135370_(DATA_STATE);
    }

    public void setState(byte state) {
        this.f_19804_.m_135381_(DATA_STATE, state);
    }

    public int getCorruption() {
        return this.f_19804_.m_135370_(DATA_CORRUPTION);
    }

    public void setCorruption(int value) {
        this.f_19804_.m_135381_(DATA_CORRUPTION, Mth.m_14045_(value, 0, MAX_CORRUPTION));
    }

    public void addCorruption(int amount) {
        setCorruption(getCorruption() + amount);
    }

    /**
     * Both non-stalking states count as corrupted. The renderer dims such entities, and m_7515_
     * returns no sound for them.
     */
    public boolean isCorruptedForm() {
        return getState() == STATE_TRANSFORMING || getState() == STATE_HUNTING;
    }

    public Optional<UUID> getCopiedPlayer() {
        return this.f_19804_.m_135370_(DATA_COPIED_PLAYER);
    }

    public void setCopiedPlayer(@Nullable UUID uuid) {
        this.f_19804_.m_135381_(DATA_COPIED_PLAYER, Optional.ofNullable(uuid));
    }

    /**
     * Keeps the first recorded player: once a UUID is set, this method never replaces it. If the
     * level finds no player for the radius, the value stays empty.
     */
    public void copyNearestPlayerSkin(double radius) {
        if (getCopiedPlayer().isPresent()) {
            return;
        }
        Player nearest = this.m_9236_().m_45930_(this, radius);
        if (nearest != null) {
            setCopiedPlayer(nearest.m_20148_());
        }
    }

    /**
     * Runs only from stalking, so later hits during the transformation or the hunt neither restart
     * the count of 40 nor replay the screech.
     */
    public void beginTransformation() {
        if (getState() != STATE_STALKING) {
            return;
        }
        setState(STATE_TRANSFORMING);
        transformTimer = 40;
        this.m_5496_(ModSounds.REPLICA_SCREECH_TRANSFORM.get(), 1.6F, 0.8F);
        this.m_21573_().m_26573_();
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_235898_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                    30, 0.4, 0.6, 0.4, 0.01);
        }
    }

    /**
     * Switches to hunting, calls m_21153_ with m_21233_(), and raises the two attributes from 0.23
     * to 0.32 and from 6.0 to 9.0.
     */
    private void finishTransformation() {
        setState(STATE_HUNTING);
        this.m_21153_(this.m_21233_());
        this.m_21051_(Attributes.f_22279_).m_22100_(0.32D);
        this.m_21051_(Attributes.f_22281_).m_22100_(9.0D);
    }

    /**
     * The transformation count is decremented before the side check, so it drops on both sides.
     * finishTransformation and the random sounds run only where the level's f_46443_ flag is
     * false.
     */
    @Override
    public void m_8107_() {
        super.m_8107_();

        if (getState() == STATE_TRANSFORMING) {
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123797_, this.m_20185_(), this.m_20186_() + 1.0,
                        this.m_20189_(), 4, 0.3, 0.5, 0.3, 0.02);
            }
            if (--transformTimer <= 0 && !this.m_9236_().f_46443_) {
                finishTransformation();
            }
        }

        if (!this.m_9236_().f_46443_ && getState() == STATE_STALKING) {
            if (teleportCooldown > 0) {
                teleportCooldown--;
            }
            if (this.f_19796_.m_188503_(400) == 0) {
                this.m_5496_(ModSounds.REPLICA_WHISPER.get(), 0.6F, 0.7F + this.f_19796_.m_188501_() * 0.3F);
            }
        }

        if (!this.m_9236_().f_46443_ && getState() == STATE_HUNTING && this.f_19796_.m_188503_(140) == 0) {
            this.m_5496_(ModSounds.REPLICA_HUNT_LOOP.get(), 1.0F, 0.9F);
        }
    }

    /**
     * Particles are emitted only on a ServerLevel, but m_146870_ runs either way.
     */
    public void vanish() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                    20, 0.3, 0.5, 0.3, 0.02);
            serverLevel.m_8767_(ParticleTypes.f_123760_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                    15, 0.3, 0.5, 0.3, 0.05);
        }
        this.m_146870_();
    }

    public boolean canTeleportAway() {
        return teleportCooldown <= 0;
    }

    public void setTeleportCooldown(int ticks) {
        this.teleportCooldown = ticks;
    }

    /**
     * While stalking, damage never reaches super. A player-caused source starts the
     * transformation, plays the hurt sound and returns true. Any other source, including one with
     * no causing entity, returns false. From the transforming state on, damage goes through super.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (getState() == STATE_STALKING) {
            if (source.m_7639_() instanceof Player) {
                beginTransformation();
                this.m_5496_(ModSounds.REPLICA_HURT.get(), 1.0F, 0.6F);
                return true;
            }
            return false;
        }
        return super.m_6469_(source, amount);
    }

    /**
     * Records a player within 64 before super finishes spawn setup. A replica spawned with no
     * player that close stays without a copied player.
     */
    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        copyNearestPlayerSkin(64.0);
        return super.m_6518_(level, difficulty, reason, data, tag);
    }

    @Override
    protected SoundEvent m_7515_() {
        return isCorruptedForm() ? null : ModSounds.REPLICA_AMBIENT_STALK.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.REPLICA_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.REPLICA_DEATH.get();
    }

    /**
     * The UUID key is written only when a player was copied, which is why m_7378_ checks for the
     * key before reading it.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128344_("ReplicaState", getState());
        tag.m_128405_("ReplicaCorruption", getCorruption());
        getCopiedPlayer().ifPresent(uuid -> tag.m_128362_("CopiedPlayer", uuid));
    }

    /**
     * Corruption passes through setCorruption, so it is clamped again on load. Without the
     * CopiedPlayer key, the default empty value stays.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setState(tag.m_128445_("ReplicaState"));
        setCorruption(tag.m_128451_("ReplicaCorruption"));
        if (tag.m_128403_("CopiedPlayer")) {
            setCopiedPlayer(tag.m_128342_("CopiedPlayer"));
        }
    }

    /**
     * The movement controller blends between animations over 5 ticks, and the action controller
     * switches with no transition.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "movement", 5, this::movementPredicate));
        controllers.add(new AnimationController<>(this, "action", 0, this::actionPredicate));
    }

    /**
     * The transform loop takes precedence over movement. Otherwise the state picks the hunt or
     * stalk variant and isMoving picks walk or idle, so a stalking entity standing still plays
     * animation.replica.stalk_idle.
     */
    private PlayState movementPredicate(AnimationState<ReplicaEntity> state) {
        if (getState() == STATE_TRANSFORMING) {
            state.getController().setAnimation(RawAnimation.begin()
                    .thenLoop("animation.replica.transform_shudder"));
            return PlayState.CONTINUE;
        }
        if (state.isMoving()) {
            String anim = getState() == STATE_HUNTING
                    ? "animation.replica.hunt_walk"
                    : "animation.replica.stalk_walk";
            state.getController().setAnimation(RawAnimation.begin().thenLoop(anim));
        } else {
            String anim = getState() == STATE_HUNTING
                    ? "animation.replica.hunt_idle"
                    : "animation.replica.stalk_idle";
            state.getController().setAnimation(RawAnimation.begin().thenLoop(anim));
        }
        return PlayState.CONTINUE;
    }

    /**
     * Keeps the action controller running without setting any animation on it.
     */
    private PlayState actionPredicate(AnimationState<ReplicaEntity> state) {
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
