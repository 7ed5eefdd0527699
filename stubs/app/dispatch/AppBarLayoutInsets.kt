// Stand-in for AppBarLayout's private insets state (not public Material API): only the members this app calls.
package app.dispatch

import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.AppBarLayout
import java.util.WeakHashMap

private val storedInsets = WeakHashMap<AppBarLayout, WindowInsetsCompat?>()

/** The insets last stored for the layout, or null. */
var AppBarLayout.lastInsets: WindowInsetsCompat?
    get() = synchronized(storedInsets) { storedInsets[this] }
    set(value) {
        synchronized(storedInsets) { storedInsets[this] = value }
    }

/** The top system-window inset of the stored insets, 0 when none are stored. */
val AppBarLayout.topInset: Int
    get() = lastInsets?.systemWindowInsetTop ?: 0
