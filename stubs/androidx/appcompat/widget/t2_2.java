// Stand-in for the app-compat library's menu-item hover listener (obfuscated, not served): only the members MultiPurposeAdapter overrides.
package androidx.appcompat.widget;

import android.view.MenuItem;

public interface t2_2 {
    void a(m.j_2 menu, m.l_2 item);

    void h(m.j_2 menu, MenuItem item);
}
