/*
 * Lazily creates one instance per requested class by reflection and caches it under the class
 * object. Because get is synchronized, two threads never create two instances of the same class.
 */
package locator;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one instance per class, created on first use through its no-argument constructor.
 */
public class ServiceLocator {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized <T> T get(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            try {
                // The class needs an accessible no-argument constructor. On failure nothing is
                // cached, so a later call tries again.
                service = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + type.getName(), e);
            }
            services.put(type, service);
        }
        return type.cast(service);
    }
}
