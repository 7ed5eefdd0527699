// Stand-in for the image library's model cache (obfuscated, not served): only the members MultiPurposeAdapter uses.
package g3;

import java.util.LinkedHashMap;
import java.util.Map;

public class o_2 {
    public final long maxSize;
    private final LinkedHashMap<Object, Object> entries = new LinkedHashMap<Object, Object>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
            return size() > o_2.this.maxSize;
        }
    };

    public o_2(long maxSize) {
        this.maxSize = maxSize;
    }

    public Object get(Object key) {
        return entries.get(key);
    }

    public void put(Object key, Object value) {
        entries.put(key, value);
    }
}
