// Stand-in for the coordinator-layout library's layout params (obfuscated, not served): only the members MultiTypeWrapper uses.
package c0;

import android.view.ViewGroup;

public class e_2 extends ViewGroup.LayoutParams {
    /** The child's behavior, or null. */
    public Object a;

    public e_2(int width, int height) {
        super(width, height);
    }
}
