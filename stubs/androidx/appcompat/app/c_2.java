// Stand-in for the app-compat library's drawer-toggle delegate (obfuscated, not served): only the members MultiPurposeAdapter overrides.
package androidx.appcompat.app;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface c_2 {
    Context g();

    void n(i.a_2 indicator, int contentDescription);

    boolean b();

    Drawable q();

    void r(int contentDescription);
}
