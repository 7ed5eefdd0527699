// Stand-in for the app-compat library's cascading menu popup (not served): only the members MultiPurposeAdapter uses.
package m;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    /** The popup's submenu handler. */
    public final Handler g_3;
    /** The shown menus, as c_2 entries. */
    public final List<Object> i = new ArrayList<>();

    public d_2(Handler handler) {
        this.g_3 = handler;
    }
}
