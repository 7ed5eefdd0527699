// Stand-in for a material-library helper built from a context (not served): only the members MultiPurposeAdapter uses.
package material;

import android.content.Context;

public class ContextHelper {
    public final Context context;
    public final int kind;

    public ContextHelper(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
