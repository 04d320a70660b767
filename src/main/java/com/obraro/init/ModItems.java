/*
 * Registers the replica spawn egg under "obraro". It passes the ModEntities.REPLICA supplier
 * rather than a resolved type, and uses 0x0A0A0A and 0x8B0000 as the egg's two colours.
 */
package com.obraro.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(
        ForgeRegistries.ITEMS, "obraro");

    public static final RegistryObject<Item> REPLICA_SPAWN_EGG = ITEMS.register("replica_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.REPLICA, 0x0A0A0A, 0x8B0000, new Item.Properties()));
}
