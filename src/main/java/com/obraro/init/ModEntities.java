/*
 * Declares the entity-type deferred register under "obraro" and adds one entry, "replica", built
 * from ReplicaEntity::new in the MONSTER category.
 */
package com.obraro.init;

import com.obraro.entity.ReplicaEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

    /**
     * Entries are supplied lazily, so REPLICA resolves only after this register fires, and the
     * builder lambda runs then rather than at class load.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(
        ForgeRegistries.ENTITY_TYPES, "obraro");

    /**
     * The "obraro" namespace here must match the one in ModItems and ModSounds.
     */
    public static final RegistryObject<EntityType<ReplicaEntity>> REPLICA = ENTITY_TYPES.register("replica",
        () -> EntityType.Builder.m_20704_(ReplicaEntity::new, MobCategory.MONSTER)
            .m_20699_(0.6f, 1.95f)
            .m_20702_(48)
            .m_20717_(3)
            .m_20712_("replica"));
}
