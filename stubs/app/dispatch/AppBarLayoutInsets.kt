// Stand-in for AppBarLayout's private insets state (not public Material API): only the members this app calls.
package app.dispatch

import com.google.android.material.appbar.AppBarLayout
import viewcompat.WindowInsetsCompatHolder
import java.util.WeakHashMap

private val lastInsets = WeakHashMap<AppBarLayout, WindowInsetsCompatHolder?>()

/** The insets last stored for the layout, or null. */
var AppBarLayout.h: WindowInsetsCompatHolder?
    get() = synchronized(lastInsets) { lastInsets[this] }
    set(value) {
        synchronized(lastInsets) { lastInsets[this] = value }
    }

/** The top system-window inset of the stored insets, 0 when none are stored. */
val AppBarLayout.topInset: Int
    get() = h?.insets?.systemWindowInsetTop ?: 0
