// Stand-in, not the game's code: only the members the mod calls.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<Object> targets = new ArrayList<>();
    private final List<Method> methods = new ArrayList<>();

    /** Takes the object's public @SubscribeEvent methods that have one event parameter. */
    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1) {
                targets.add(target);
                methods.add(method);
            }
        }
    }

    /** Calls each method whose parameter type the event is an instance of. */
    public void post(Event event) {
        for (int i = 0; i < methods.size(); i++) {
            if (!methods.get(i).getParameterTypes()[0].isInstance(event)) continue;
            try {
                methods.get(i).invoke(targets.get(i), event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** For a new host in the same JVM. */
    public void unregisterAll() {
        targets.clear();
        methods.clear();
    }
}
