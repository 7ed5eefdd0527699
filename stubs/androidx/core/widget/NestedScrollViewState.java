// Stand-in for NestedScrollView's private scroll factor and scroller (not public API): only the members MultiTypeWrapper uses.
package androidx.core.widget;

import android.content.Context;
import android.util.TypedValue;
import android.widget.OverScroller;

public class NestedScrollViewState extends NestedScrollView {
    /** The fling scroller. */
    public final OverScroller scroller;

    public NestedScrollViewState(Context context) {
        super(context);
        scroller = new OverScroller(context);
    }

    /** One list item height in pixels, from the theme's listPreferredItemHeight, or 0. */
    public float getVerticalScrollFactorCompat() {
        TypedValue value = new TypedValue();
        if (!getContext().getTheme().resolveAttribute(android.R.attr.listPreferredItemHeight, value, true)) {
            return 0f;
        }
        return value.getDimension(getContext().getResources().getDisplayMetrics());
    }
}
