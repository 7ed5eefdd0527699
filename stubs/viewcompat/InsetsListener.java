// Stand-in for the view-compat library's insets listener under an invented name (not served): only the members this app calls.
package viewcompat;

import android.view.View;

public interface InsetsListener {
    WindowInsetsCompatHolder onApplyWindowInsets(View view, WindowInsetsCompatHolder insets);
}
