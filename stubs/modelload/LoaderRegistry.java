// Stand-in for the image library's multi-model loader factory (not served): only the members MultiPurposeAdapter/MultiTypeWrapper use.
package modelload;

public class LoaderRegistry {
    /** The loader registered for the model and data classes; this app registers none, so null. */
    public Loader build(Class<?> modelClass, Class<?> dataClass) {
        return null;
    }
}
