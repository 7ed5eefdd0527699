// Stand-in for the app-compat library's delegate implementation (obfuscated, not served): only the members MultiPurposeAdapter uses.
package androidx.appcompat.app;

import android.content.Context;

public class m0_2 {
    private final Context context;
    /** The action bar, once created. */
    public Bar p;

    public m0_2(Context context) {
        this.context = context;
    }

    /** The themed context of the action bar, or the delegate's context. */
    public Context y() {
        return context;
    }

    /** Creates the action bar; this stand-in has none until one is set. */
    public void B() {
    }

    /** The action bar calls the delegate makes. */
    public static class Bar {
        private i.a_2 upIndicator;
        private int upDescription;
        private int displayOptions;

        public void D(i.a_2 indicator) {
            upIndicator = indicator;
        }

        public void C(int description) {
            upDescription = description;
        }

        /** The display option bits. */
        public int o() {
            return displayOptions;
        }
    }
}
