// Stand-in for CoordinatorLayout's private window-insets state (last insets, draw status-bar background; not public API): only the members MultiTypeWrapper uses.
package c0;

import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class f_2 extends CoordinatorLayout {
    /** The last insets applied. */
    public q0.x1_2 o;
    /** Whether the status-bar background is drawn. */
    public boolean p;

    public f_2(Context context) {
        super(context);
    }
}
