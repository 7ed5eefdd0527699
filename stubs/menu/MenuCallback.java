// Stand-in for the menu library's menu callback (not served): only the members this app calls.
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onNavigationItemSelected(MenuModel menu, MenuItem item);

    void onVisibilityChanged(MenuModel menu);
}
