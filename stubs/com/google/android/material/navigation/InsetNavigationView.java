// Stand-in for NavigationView's private inset state and menu presenter (not public API): only the members MultiTypeWrapper uses.
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

public class InsetNavigationView extends NavigationView {
    /** The insets last applied, or null. */
    public Rect insets;
    /** The inset foreground, or null. */
    public Drawable insetForeground;
    /** The menu presenter. */
    public final Presenter presenter;

    public InsetNavigationView(Context context) {
        super(context);
        presenter = new Presenter(context);
    }

    public static class Presenter {
        /** The top inset applied as padding. */
        public int topInset;
        public final LinearLayout headerLayout;
        /** Whether the top inset becomes menu padding. */
        public boolean topInsetAsPadding = true;
        public final View menuView;

        public Presenter(Context context) {
            headerLayout = new LinearLayout(context);
            menuView = new View(context);
        }
    }
}
