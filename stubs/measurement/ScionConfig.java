// Stand-in for the analytics SDK's config reader (not served): only the members this app calls.
package measurement;

import java.util.HashMap;

/** Flag values set for this run; unset flags give their defaults. */
public class ScionConfig {
    public final HashMap<String, Long> values = new HashMap<>();

    public long getLong(String appId, MeasurementFlag flag) {
        Long value = values.get(flag.name);
        return value != null ? value : flag.defaultValue;
    }
}
