// Stand-in for the view-pager library's pager view (obfuscated, not served): only the members MultiPurposeAdapter/MultiTypeWrapper use.
package androidx.viewpager2.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class q_2 extends FrameLayout {
    /** Whether user input may move the pager. */
    public boolean s = true;
    private int currentItem;

    public q_2(Context context) {
        super(context);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to item; this stand-in has no scroll animation. */
    public void e(int item, boolean smoothScroll) {
        currentItem = item;
    }
}
