// Stand-in for the app-compat delegate implementation's action-bar state (package-private in the library): only the members MultiPurposeAdapter uses.
package androidx.appcompat.app;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DelegateState {
    private final Context context;
    /** The action bar, once created. */
    public Bar actionBar;

    public DelegateState(Context context) {
        this.context = context;
    }

    /** The themed context of the action bar, or the delegate's context. */
    public Context getActionBarThemedContext() {
        return context;
    }

    /** Creates the action bar; this stand-in has none until one is set. */
    public void initWindowDecorActionBar() {
    }

    /** The action bar calls the delegate makes. */
    public static class Bar {
        private Drawable upIndicator;
        private int upDescription;
        private int displayOptions;

        public void setHomeAsUpIndicator(Drawable indicator) {
            upIndicator = indicator;
        }

        public void setHomeActionContentDescription(int description) {
            upDescription = description;
        }

        public int getDisplayOptions() {
            return displayOptions;
        }
    }
}
