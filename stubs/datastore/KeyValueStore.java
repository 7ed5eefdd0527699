// Stand-in for DataStore's mutable preferences (not served): only the members this app calls.
package datastore;

import java.util.HashMap;
import java.util.Map;

public class KeyValueStore {
    private final Map<Object, Object> values = new HashMap<>();

    public void set(Object key, Object value) {
        values.put(key, value);
    }

    public Object get(Object key) {
        return values.get(key);
    }
}
