// Stand-in for the core library's ViewCompat (obfuscated, not served): only the members MultiTypeWrapper calls.
package q0;

import android.view.View;
import android.view.ViewGroup;

public final class u0_2 {
    private u0_2() {
    }

    /** Hands the insets on to view and, for a group, to its children. */
    public static void b(View view, x1_2 insets) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                b(group.getChildAt(i), insets);
            }
        }
    }
}
