package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for Forge 1.12.2's EventBus: calls each @SubscribeEvent method of the registered objects
 * whose parameter takes the event (subclasses included), highest priority first; a cancelled event
 * reaches no later handler. As Forge's generated handlers, it can only call a listener of a public
 * class.
 */
public class EventBus {

    private static final class Handler {
        final Object target;
        final Method method;
        final EventPriority priority;

        Handler(Object target, Method method, EventPriority priority) {
            this.target = target;
            this.method = method;
            this.priority = priority;
        }
    }

    private final List<Handler> handlers = new ArrayList<>();

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            // Forge rejects other parameter counts; this skips them.
            if (subscribe != null && method.getParameterCount() == 1) {
                handlers.add(new Handler(target, method, subscribe.priority()));
            }
        }
        // A stable sort: handlers of one priority keep the order they were registered in.
        handlers.sort(Comparator.comparing(handler -> handler.priority));
    }

    /** Returns whether the event was cancelled. */
    public boolean post(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            // Forge's receiveCanceled handlers still run; here none do.
            if (event.isCanceled()) {
                break;
            }
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.target, event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return event.isCanceled();
    }
}
