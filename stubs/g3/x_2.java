// Stand-in for the image library's multi-model loader factory (obfuscated, not served): only the members MultiPurposeAdapter/MultiTypeWrapper use.
package g3;

public class x_2 {
    /** The loader registered for the model and data classes; this app registers none, so null. */
    public r_2 a(Class<?> modelClass, Class<?> dataClass) {
        return null;
    }
}
