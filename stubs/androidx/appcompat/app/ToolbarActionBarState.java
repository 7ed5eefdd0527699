// Stand-in for the app-compat library's toolbar action bar (package-private in the library): only the members MultiTypeWrapper uses.
package androidx.appcompat.app;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class ToolbarActionBarState {
    /** The window callback the action bar forwards to. */
    public final Window.Callback windowCallback;
    public final Decor decorToolbar;

    public ToolbarActionBarState(Window.Callback windowCallback, Decor decorToolbar) {
        this.windowCallback = windowCallback;
        this.decorToolbar = decorToolbar;
    }

    public static class Decor {
        public final Toolbar toolbar;

        public Decor(Toolbar toolbar) {
            this.toolbar = toolbar;
        }
    }
}
