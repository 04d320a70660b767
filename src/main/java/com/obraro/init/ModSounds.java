/*
 * Registers six sound events under "obraro", each through registerSound, which uses one name for
 * both the registry entry and the sound's resource location.
 */
package com.obraro.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    /**
     * Every name registered here needs a matching entry in the sounds.json under the "obraro"
     * namespace, or it plays nothing.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister
            .create(ForgeRegistries.SOUND_EVENTS, "obraro");

    /**
     * SOUND_EVENTS is declared above these fields because static initializers run in textual
     * order; if it were declared after them, registerSound would dereference a null register.
     */
    public static final RegistryObject<SoundEvent> REPLICA_AMBIENT_STALK = registerSound("replica_ambient_stalk");
    public static final RegistryObject<SoundEvent> REPLICA_SCREECH_TRANSFORM = registerSound(
            "replica_screech_transform");
    public static final RegistryObject<SoundEvent> REPLICA_HURT = registerSound("replica_hurt");
    public static final RegistryObject<SoundEvent> REPLICA_DEATH = registerSound("replica_death");
    public static final RegistryObject<SoundEvent> REPLICA_HUNT_LOOP = registerSound("replica_hunt_loop");
    public static final RegistryObject<SoundEvent> REPLICA_WHISPER = registerSound("replica_whisper");

    /**
     * The lambda builds the SoundEvent only when the register fires, at a location such as
     * obraro:replica_hurt.
     */
    private static RegistryObject<SoundEvent> registerSound(String name) {
        return SOUND_EVENTS.register(name,
                () -> SoundEvent.m_262824_(new ResourceLocation("obraro", name)));
    }
}
