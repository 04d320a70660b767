// Stand-in for Forge's RegistryObject.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public class RegistryObject<T> implements Supplier<T> {
    T value;

    @Override
    public T get() {
        // An empty object throws IllegalStateException here, while Forge's RegistryObject throws
        // NullPointerException.
        if (value == null) throw new IllegalStateException("Registry object not present");
        return value;
    }
}
