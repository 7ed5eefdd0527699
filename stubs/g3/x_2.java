// Stand-in for the image library's multi-model loader factory (obfuscated, not served): only the members MultiPurposeAdapter/MultiTypeWrapper use.
package g3;

import java.util.HashMap;
import java.util.Map;

public class x_2 {
    private final Map<String, r_2> loaders = new HashMap<>();

    public void register(Class<?> modelClass, Class<?> dataClass, r_2 loader) {
        loaders.put(modelClass.getName() + "->" + dataClass.getName(), loader);
    }

    /** The loader registered for the model and data classes, or null. */
    public r_2 a(Class<?> modelClass, Class<?> dataClass) {
        return loaders.get(modelClass.getName() + "->" + dataClass.getName());
    }
}
