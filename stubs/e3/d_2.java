// Stand-in for an obfuscated material-library helper built from a context (not served): only the members MultiPurposeAdapter uses.
package e3;

import android.content.Context;

public class d_2 {
    public final Context context;
    public final int kind;

    public d_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
