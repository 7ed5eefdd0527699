// Stand-in for the view-compat library's window insets under an invented name (not served): only the members this app calls.
package viewcompat;

import androidx.core.view.WindowInsetsCompat;

/** Window insets as the insets listener passes them on. */
public final class WindowInsetsCompatHolder {
    public final WindowInsetsCompat insets;

    public WindowInsetsCompatHolder(WindowInsetsCompat insets) {
        this.insets = insets;
    }
}
