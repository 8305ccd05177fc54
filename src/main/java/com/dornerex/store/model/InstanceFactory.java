/*
 * Lazily creates and caches one instance per class through its no-argument constructor, holding
 * the factory class's lock for the whole lookup.
 */
package com.dornerex.store.model;

import java.util.HashMap;
import java.util.Map;

public class InstanceFactory {

    private static final Map<Class<?>, Object> instances = new HashMap<>();

    public static synchronized <T> T getInstance(Class<T> clazz) {
        Object instance = instances.get(clazz);
        if (instance == null) {
            try {
                // If construction fails, the stack trace is printed, nothing is cached and null is
                // returned, so the next call tries again.
                instance = clazz.newInstance();
                instances.put(clazz, instance);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return clazz.cast(instance);
    }
}
