package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for AndroidEventBus (org.simple.eventbus): an in-process bus. register() collects the
 * object's @Subscriber methods (its own and its superclasses', any visibility); post(event, tag)
 * calls every registered method whose tag equals the tag and whose parameter type accepts the
 * event, primitives taken as their boxed types. Delivery is on the main thread: directly when the
 * poster is on it, otherwise through a main-looper Handler.
 */
public class EventBus {
    /** Tag of post(Object) and of @Subscriber without a tag. */
    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    /** Subscriber object -> its annotated methods, in registration order. */
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (subscribers.containsKey(subscriber)) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscriber.class) && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    /**
     * A null event has no type to match and is dropped.
     */
    public void post(final Object event, final String tag) {
        if (event == null) {
            return;
        }
        // Every subscriber runs on the main thread here, whereas AndroidEventBus honours each
        // @Subscriber's thread mode, running POST ones on the poster's thread and ASYNC ones off
        // the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event, tag);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(event, tag);
                }
            });
        }
    }

    private void deliver(Object event, String tag) {
        // Snapshot first: a subscriber may register or unregister while handling the event.
        List<Object> targets = new ArrayList<>();
        List<Method> methods = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Object, List<Method>> e : subscribers.entrySet()) {
                for (Method m : e.getValue()) {
                    if (m.getAnnotation(Subscriber.class).tag().equals(tag)
                            && boxed(m.getParameterTypes()[0]).isInstance(event)) {
                        targets.add(e.getKey());
                        methods.add(m);
                    }
                }
            }
        }
        for (int i = 0; i < methods.size(); i++) {
            Object target = targets.get(i);
            synchronized (this) {
                // Skip objects unregistered by an earlier handler of this same event.
                if (!subscribers.containsKey(target)) {
                    continue;
                }
            }
            try {
                methods.get(i).invoke(target, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
