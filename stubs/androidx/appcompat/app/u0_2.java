// Stand-in for the app-compat library's toolbar action bar (obfuscated, not served): only the members MultiTypeWrapper uses.
package androidx.appcompat.app;

import android.view.Window;

public class u0_2 {
    /** The window callback the action bar forwards to. */
    public final Window.Callback c;
    /** The decor toolbar. */
    public final Decor b;

    public u0_2(Window.Callback c, Decor b) {
        this.c = c;
        this.b = b;
    }

    public static class Decor {
        public final Toolbar a;

        public Decor(Toolbar a) {
            this.a = a;
        }
    }

    public static class Toolbar {
        private boolean overflowShowing;

        /** Whether the overflow menu is showing. */
        public boolean o() {
            return overflowShowing;
        }
    }
}
