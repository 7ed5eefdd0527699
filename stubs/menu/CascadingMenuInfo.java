// Stand-in for the app-compat library's cascading-menu entry (package-private in the library): only the members MultiPurposeAdapter uses.
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

public final class CascadingMenuInfo {
    public final MenuBuilder menu;

    public CascadingMenuInfo(MenuBuilder menu) {
        this.menu = menu;
    }
}
