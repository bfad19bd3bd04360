// Stand-in, not the game's code: only the members the mod calls.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CapabilityManager {
    public static final CapabilityManager INSTANCE = new CapabilityManager();

    private final List<Field> injectTargets = new ArrayList<>();

    /** The loader hands over the static @CapabilityInject fields it found in the mod's classes. */
    public void injectCapabilities(List<Field> fields) {
        injectTargets.clear();
        injectTargets.addAll(fields);
    }

    public <T> void register(Class<T> type, Capability.IStorage<T> storage,
                             Callable<? extends T> factory) {
        Capability<T> capability = new Capability<>(storage, factory);
        for (Field field : injectTargets) {
            if (field.getAnnotation(CapabilityInject.class).value() != type) continue;
            try {
                field.setAccessible(true);
                field.set(null, capability);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
