// Stand-in for the app-compat library's cascading menu popup (package-private in the library): only the members MultiPurposeAdapter uses.
package menu;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public final class CascadingMenuState {
    public final Handler subMenuHoverHandler;
    /** The shown menus, as CascadingMenuInfo entries. */
    public final List<Object> showingMenus = new ArrayList<>();

    public CascadingMenuState(Handler handler) {
        this.subMenuHoverHandler = handler;
    }
}
