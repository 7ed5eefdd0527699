// Stand-in for NavigationView's private inset state and menu presenter (not public API): only the members MultiTypeWrapper uses.
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

public class l_2 extends NavigationView {
    /** The insets last applied, or null. */
    public Rect c;
    /** The inset foreground, or null. */
    public Drawable b;
    /** The menu presenter. */
    public final Presenter j;

    public l_2(Context context) {
        super(context);
        j = new Presenter(context);
    }

    public static class Presenter {
        /** The top inset applied as padding. */
        public int A;
        /** The header layout. */
        public final LinearLayout c;
        /** Whether the top inset becomes menu padding. */
        public boolean y = true;
        /** The menu view. */
        public final View b;

        public Presenter(Context context) {
            c = new LinearLayout(context);
            b = new View(context);
        }
    }
}
