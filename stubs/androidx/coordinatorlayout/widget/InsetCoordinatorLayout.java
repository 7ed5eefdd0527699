// Stand-in for CoordinatorLayout's private window-insets state (last insets, draw status-bar background; not public API): only the members MultiTypeWrapper uses.
package androidx.coordinatorlayout.widget;

import android.content.Context;

import androidx.core.view.WindowInsetsCompat;

public class InsetCoordinatorLayout extends CoordinatorLayout {
    public WindowInsetsCompat lastInsets;
    public boolean drawStatusBarBackground;

    public InsetCoordinatorLayout(Context context) {
        super(context);
    }
}
