// Stand-in for the app-compat library's menu-builder callback (not served): only the members MultiTypeWrapper overrides.
package m;

import android.view.MenuItem;

public interface h {
    boolean h(j_2 menu, MenuItem item);

    void e(j_2 menu);
}
