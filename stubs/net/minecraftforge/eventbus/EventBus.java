// Stand-in for Forge's EventBus.
package net.minecraftforge.eventbus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> call) {}
    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(new Listener(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()),
                (Consumer<Event>) listener));
    }

    /**
     * register does nothing in this stub, while Forge's EventBus scans the target for annotated
     * listener methods and subscribes them.
     */
    @Override
    public void register(Object target) {}

    @Override
    public void post(Event event) {
        for (Listener l : List.copyOf(listeners)) { if (l.type.isInstance(event)) l.call.accept(event); }
    }
}
