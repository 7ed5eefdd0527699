/*
 * Wraps a single value and chooses its behaviour by an integer type code. The one class implements
 * many unrelated callback, listener, loader and flow interfaces, and most overrides cast value to
 * the class they expect, so a method must be called on a wrapper built with the matching
 * constructor or it throws ClassCastException. Some groups of methods share that one value:
 * addPrefix fills a TreeSet that collectMinimalRoutes reads, the latch callbacks all count down
 * the same CountDownLatch, and the consent setters write the EnumMap that toString encodes. The
 * session methods chain together: recordActivity and checkForeground set newSessionDue on timeout,
 * and then call startSession.
 */
package com.rg.nomadvpn.db

import android.app.ActivityManager
import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.ToolbarActionBarState
import androidx.appcompat.view.menu.MenuBuilder
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.coordinatorlayout.widget.InsetCoordinatorLayout
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.widget.NestedScrollView
import androidx.core.widget.NestedScrollViewState
import androidx.drawerlayout.widget.DrawerLayout
import androidx.room.util.performBlocking
import androidx.viewpager2.widget.PageAccessibilityProvider
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.ContentUriDataFetcher
import com.bumptech.glide.load.data.LocalDataFetcher
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.behavior.SwipeDirectionBehavior
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.navigation.InsetNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateModule
import com.google.android.play.core.appupdate.AppUpdateService
import com.google.android.play.core.appupdate.ManagerProvider
import com.rg.nomadvpn.MainActivity
import com.rg.nomadvpn.service.AdInterstitialYa
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.DefaultAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener

import de.blinkt.openvpn.core.IpNetwork

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.net.Inet6Address
import java.util.Collections
import java.util.Date
import java.util.EnumMap
import java.util.HashMap
import java.util.Objects
import java.util.PriorityQueue
import java.util.TreeSet
import java.util.Vector
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import emoji.EmojiCallbacks
import emoji.EmojiMetadata
import emoji.EmojiTextViewHelper

import flow.SafeCollector

import measurement.ConsentSource
import measurement.ConsentType
import measurement.MeasurementConfig
import measurement.SessionManager
import measurement.SessionTracker

import modelload.AssetResourceLoader
import modelload.DataOpener
import modelload.EncoderLoaderFactory
import modelload.FallbackLoader
import modelload.KeyedLoader
import modelload.Loader
import modelload.LoaderFactory
import modelload.LoaderRegistry
import modelload.LocalUriFetcherFactory
import modelload.UnitLoader

import viewcompat.ContentInfoCompatImpl
import viewcompat.FlingTarget

/**
 * Holds one of several behaviours, selected by [type], over a wrapped [value].
 */
class MultiTypeWrapper: MenuBuilder.Callback, AccessibilityViewCommand, FlingTarget,
    OnApplyWindowInsetsListener, ManagerProvider, InterstitialAdLoadListener, EmojiCallbacks,
    LoaderFactory, EncoderLoaderFactory, LocalUriFetcherFactory,
        OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, ContentInfoCompatImpl, Flow<Any?> {

    /**
     * Set once by a constructor and never reassigned; type selects the branch in the methods that
     * switch on it, and value must hold the class that branch casts to.
     */
    @JvmField
    val value: Any?
    @JvmField
    val type: Int

    /**
     * Stores type and value exactly as given, with no check that the value suits the type.
     */
    constructor(type: Int, value: Any?) {
        this.type = type
        this.value = value
    }

    /**
     * Type 5 copies the holder's HashMap into a new HashMap and wraps it unmodifiable, so later
     * changes to the holder's map do not show here, and writes through this value throw
     * UnsupportedOperationException.
     */
    constructor(holder: ValueHolder) {
        this.type = 5
        this.value = Collections.unmodifiableMap(HashMap(holder.value as HashMap<Any?, Any?>))
    }

    constructor(map: EnumMap<*, *>) {
        this.type = 10
        // This copies into a fresh EnumMap keyed by ConsentType, so later changes to the argument
        // do not reach this wrapper. Keys must be ConsentType, or putAll throws ClassCastException.
        this.value = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java).apply {
            putAll(map as Map<ConsentType, ConsentSource>)
        }
    }

    /**
     * Type 27 keeps the ContentInfo itself, which getWrapped, getFlags, getSource, getClip and
     * toString read back.
     */
    constructor(info: ContentInfo) {
        this.type = 27
        this.value = info
    }

    /**
     * Type 22 builds a new EmojiTextViewHelper around the given view on each construction.
     */
    constructor(textView: TextView) {
        this.type = 22
        this.value = EmojiTextViewHelper(textView)
    }

    /**
     * Type 29 stores the suspend block, and collect runs it again on every collection.
     */
    constructor(block: suspend (FlowCollector<Any?>) -> Unit) {
        this.type = 29
        this.value = block
    }

    /**
     * Codes 17, 21, 23 and 24 get a fresh container each. Any other code gets an empty ConsentType
     * EnumMap, the same shape the type 10 constructor builds.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            17 -> {this.value = DataOpener(7)}
            // Initial capacity 16; this is empty until something else fills it.
            21 -> { this.value = ConcurrentHashMap<Any, Any>(16) }
            // With a count of 1, the first countDown from onInitialized, onSuccess or onFailure
            // releases any waiter, and later countdowns do nothing.
            23 -> { this.value = CountDownLatch(1) }
            // Ordered by IpNetwork's natural ordering; addPrefix adds to it and
            // collectMinimalRoutes reads it.
            24 -> { this.value = TreeSet<Any>() }
            else -> {this.value = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)}
        }
    }

    /**
     * Type 12 stores only the session manager, which isDebugLoggable reads.
     */
    constructor(config: MeasurementConfig?, sessionManager: SessionManager) {
        this.type = 12
        this.value = sessionManager
    }

    companion object {
        /**
         * Builds a type 28 wrapper around a CollectionItemInfo, passing the six arguments in the
         * order they are given.
         */
        @JvmStatic
        fun obtainCollectionItem(
            rowIndex: Int, rowSpan: Int, columnIndex: Int,
            columnSpan: Int, heading: Boolean, selected: Boolean
        ): MultiTypeWrapper {
            return MultiTypeWrapper(
                28,
                AccessibilityNodeInfo.CollectionItemInfo.obtain(
                    rowIndex,
                    rowSpan,
                    columnIndex,
                    columnSpan,
                    heading,
                    selected
                )
            )
        }
    }

    /**
     * Returns the wrapper itself rather than its value.
     */
    override fun getCompat(): Any {
        return this
    }

    /**
     * Type 4 expects an InsetCoordinatorLayout, and every other type treats value as an
     * InsetNavigationView.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        when (type) {
            4 -> {
                val unhandled: WindowInsetsCompat = insets
                val value = this.value as InsetCoordinatorLayout
                // Objects.equals also covers a null lastInsets on the first call; insets equal to
                // the stored ones skip all updates and the relayout.
                if (!Objects.equals(value.lastInsets, insets)) {
                    value.lastInsets = insets
                    // For example, a top inset of 24 sets the flag; the view stays drawable if
                    // either that flag is set or it has a background.
                    value.drawStatusBarBackground = insets.systemWindowInsetTop > 0
                    value.setWillNotDraw(
                        !value.drawStatusBarBackground && value.background == null)
                    if (!unhandled.isConsumed) {
                        var i = 0
                        val count = value.childCount
                        while (i < count) {
                            val child: View = value.getChildAt(i)
                            if (child.fitsSystemWindows
                                    && (child.layoutParams as CoordinatorLayout.LayoutParams).behavior != null
                                    && unhandled.isConsumed
                            ) {
                                break
                            }
                            i++
                        }
                    }
                    value.requestLayout()
                }
                // The insets go back unconsumed, whether or not they changed.
                return insets
            }
            else -> {
                val navigationView = value as InsetNavigationView
                // The Rect is created on the first call and then reused, being overwritten by the
                // set call below.
                if (navigationView.insets == null) {
                    navigationView.insets = Rect()
                }
                val unhandled: WindowInsetsCompat = insets
                navigationView.insets!!.set(
                    insets.systemWindowInsetLeft,
                    insets.systemWindowInsetTop,
                    insets.systemWindowInsetRight,
                    insets.systemWindowInsetBottom
                )
                val presenter = navigationView.presenter
                val topInset = insets.systemWindowInsetTop
                // Menu top padding is recomputed only when the top inset actually changes.
                if (presenter.topInset != topInset) {
                    presenter.topInset = topInset
                    // The top inset becomes menu padding only when the header layout has no
                    // children and topInsetAsPadding is set; otherwise the top padding is 0.
                    val paddingTop = if (presenter.headerLayout.childCount > 0 || !presenter.topInsetAsPadding) 0 else presenter.topInset
                    val menuView = presenter.menuView
                    menuView.setPadding(0, paddingTop, 0, menuView.paddingBottom)
                }
                val menuView = presenter.menuView
                // The bottom padding follows the bottom inset on every call, for example 48
                // becomes a 48-pixel bottom padding, and the current top padding is kept.
                menuView.setPadding(0, menuView.paddingTop, 0, insets.systemWindowInsetBottom)
                // The header layout receives the full, unconsumed insets.
                ViewCompat.dispatchApplyWindowInsets(presenter.headerLayout, insets)
                // The inset foreground is drawn only when some system window inset is nonzero and
                // a foreground drawable exists.
                val drawTopInsetForeground = (!unhandled.systemWindowInsets.equals(Insets.NONE)
                        && navigationView.insetForeground != null)
                navigationView.setWillNotDraw(
                    !drawTopInsetForeground
                )
                navigationView.postInvalidateOnAnimation()
                // Consuming the system window insets here means the returned copy carries none
                // onward.
                return unhandled.consumeSystemWindowInsets()
            }
        }
    }

    /**
     * Type 3 drives a ViewPager2, type 9 drives a DrawerLayout, and any other type expects a
     * SwipeDirectionBehavior.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        when (type) {
            3 -> {
                // Type 3 moves to the previous page with smooth scroll, but only while user input is
                // enabled on the pager. It reports the action as handled either way.
                val curItem: Int = (view as ViewPager2).currentItem
                val provider = value as PageAccessibilityProvider
                val pager = provider.pager
                if (pager.isUserInputEnabled) {
                    // For example, from item 4 this scrolls to item 3.
                    pager.setCurrentItem(curItem - 1, true)
                }
                return true
            }
            9 -> {
                var isDrawerOpenAndNotLocked: Boolean
                val drawerLayout = value as DrawerLayout
                // Type 9 acts only when the drawer is open and not locked open. The return value
                // tells whether it closed.
                isDrawerOpenAndNotLocked = drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != DrawerLayout.LOCK_MODE_LOCKED_OPEN
                if (isDrawerOpenAndNotLocked) {
                    drawerLayout.closeDrawer(view, true)
                }
                // For example, a drawer that is open and in LOCK_MODE_LOCKED_OPEN is left open and
                // the call returns false.
                return isDrawerOpenAndNotLocked
            }
            else -> {
                (value as SwipeDirectionBehavior<*>).let {
                    // If the behaviour refuses the view, the view is left as it is and false is
                    // returned.
                    if (it.canSwipeDismissView(view)) {
                        val isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                        val direction = it.swipeDirection
                        // This slides the view a full width off-screen. The offset is negative for
                        // start-to-end in RTL or end-to-start in LTR, positive otherwise. For
                        // example, width 300, start-to-end, LTR gives +300.
                        val offset = if (direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl || direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl) -view.getWidth() else view.getWidth()
                        view.offsetLeftAndRight(offset)
                        // After the slide the view is made fully transparent, and then the
                        // listener is told, if one is set.
                        view.setAlpha(0f)
                        it.listener?.onDismiss(view)
                        return true
                    }
                    return false
                }
            }
        }
    }

    /**
     * This keeps, in order, only the networks whose included flag equals the argument.
     */
    fun filterByFlag(
        included: Boolean,
    ) = Vector(
        (value as Collection<*>).filter {
            (it as IpNetwork).included == included
        }
    )

    /**
     * The caller must be on the worker thread and the tracker initialised. The timeout is tested
     * at millis before lastActivityTime is overwritten with millis.
     */
    fun recordActivity(millis: Long) {
        val value = this.value as SessionTracker
        value.checkOnWorkerThread()
        value.checkInitialized()
        val sessionManager = value.sessionManager as SessionManager
        SessionManager.checkPrefs(sessionManager.prefs)
        // If the session has timed out at millis, newSessionDue is set and the timeout restarts.
        // The flag then makes the check below start a new session at millis.
        if (sessionManager.prefs.hasTimedOut(millis)) {
            SessionManager.checkPrefs(sessionManager.prefs)
            sessionManager.prefs.newSessionDue.set(true)
            sessionManager.session().restartTimeout()
        }
        SessionManager.checkPrefs(sessionManager.prefs)
        // This write happens on every call, whether or not the session timed out.
        sessionManager.prefs.lastActivityTime.set(millis)
        if (sessionManager.prefs.newSessionDue.get()) {
            startSession(millis)
        }
    }

    /**
     * On a match the metadata flags are rewritten and false is returned; otherwise true is
     * returned and the metadata is untouched. Start and end must lie within the sequence, or
     * subSequence throws.
     */
    override fun handleEmoji(
        sequence: CharSequence,
        start: Int,
        end: Int,
        metadata: EmojiMetadata
    ): Boolean {
        if (TextUtils.equals(sequence.subSequence(start, end), value as String)) {
            // Kotlin evaluates this left to right as (flags and 3) or 4. It keeps the low two bits,
            // clears the rest and sets bit 2. For example, flags = 11 gives 3, then 7.
            metadata.flags = metadata.flags and 3 or 4
            return false
        }
        return true
    }

    /**
     * onInitialized, onSuccess and onFailure all count the latch down, so a waiter is released on
     * either outcome.
     */
    override fun onInitialized() {
        (value as CountDownLatch).countDown()
    }

    /**
     * A failed load is only logged under the tag Logname.
     */
    override fun onAdFailedToLoad(error: AdRequestError) {
        Log.d("Logname", "Ad failed to load ya")
    }

    /**
     * The sign is flipped, so for example a factor of 64 is returned as -64.
     */
    override fun getScaledScrollFactor(): Float {
        return -(value as NestedScrollViewState).verticalScrollFactorCompat
    }

    /**
     * Every item is reported as not handled.
     */
    override fun onMenuItemSelected(
        menu: MenuBuilder,
        item: MenuItem
    ): Boolean {
        return false
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        (value as ToolbarActionBarState).let {
            // Close and open are reported with FEATURE_SUPPORT_ACTION_BAR, while the prepare check
            // uses FEATURE_OPTIONS_PANEL with a null view.
            val originalWindowCallback: Window.Callback = it.windowCallback
            // When the toolbar's overflow menu is showing, the panel is reported closed. Otherwise
            // it is reported opened only if onPreparePanel accepts it.
            if (it.decorToolbar.toolbar.isOverflowMenuShowing) { originalWindowCallback.onPanelClosed(
                AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu) }
            else if (originalWindowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL,
                    null, menu)) {
                originalWindowCallback.onMenuOpened(
                    AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR,
                    menu
                )
            }
        }
    }

    /**
     * Copies the input stream into the file. The result is true only when the copy and the close
     * finish without an IOException. The input stream is not closed here.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val stream = data as InputStream
        (value as ArrayPool).let {
            // The array is borrowed from the pool with at least 65536 bytes, and the finally block
            // must return it on every path.
            val buffer = it.get(65536, ByteArray::class.java)
            var success = false
            var os: OutputStream? = null
            try {
                os = FileOutputStream(file)
                var length: Int
                // read may return fewer bytes than the buffer holds, so exactly length bytes are
                // written each time. For example, reads of 65536 and then 4464 bytes give two
                // writes, and then -1 ends the loop.
                while (stream.read(buffer).also {
                        length = it
                    } != -1) {
                    os.write(buffer, 0, length)
                }
                os.close()
                success = true
            } catch (e: IOException) {
                if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
                }
            } finally {
                // The output stream is closed whenever it was opened, and close errors here are
                // ignored.
                if (os != null) {
                    try {
                        os.close()
                    } catch (iOException: IOException) {
                    }
                }
                // Once the buffer is back in the pool, later encodes may reuse it, so nothing may
                // touch it after this line.
                it.put(buffer)
            }
            return success
        }
    }

    /**
     * The result is ignored; any success releases the latch.
     */
    override fun onSuccess(result: Any?) {
        (value as CountDownLatch).countDown()
    }

    /**
     * The ad is stored, given a listener, and shown at once on MainActivity.instance. Then the
     * current time is saved.
     */
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        Log.d("Logname", "Ad loaded ya")
        (value as AdInterstitialYa).let {
            it.interstitialAd = interstitialAd
            interstitialAd.setAdEventListener(DefaultAdEventListener(11))
            Log.d("Logname", "Ad show ya")
            // The ad is shown as soon as it loads, on MainActivity.instance. Then the current time
            // in milliseconds is written through performBlocking.
            it.interstitialAd.show(MainActivity.instance)
            val dao = MyApplicationDatabase.getInstance().settingDao()
            val time = Date().time
            // Passes the dao's database, the flags false and true, and a ServerSettingsAction
            // carrying the current time in milliseconds.
            performBlocking(dao.database, false, true, ServerSettingsAction(1, time))
        }
    }

    /**
     * The exception is neither logged nor rethrown; it only releases the latch.
     */
    override fun onFailure(e: Exception) {
        (value as CountDownLatch).countDown()
    }

    /** Cancelling leaves the latch as it is. */
    override fun onCanceled() {
    }

    /**
     * Builds an IpNetwork from the 16 address bytes read big-endian into a BigInteger. The set
     * ignores a network that compares equal to one already present.
     */
    fun addPrefix(
        address: Inet6Address,
        prefix: Int,
        isInclude: Boolean
    ) {
        val set = value as TreeSet<IpNetwork>
        val ipAddress = IpNetwork()
        ipAddress.prefixLength = prefix
        ipAddress.included = isInclude
        ipAddress.address = BigInteger.ZERO
        // The shift drops by 8 before each byte, so the first byte lands at bit 120 and the last
        // at bit 0. For example, ::1 gives 1, and a first byte 0xfe gives 0xfe shifted left by
        // 120.
        var shift = 128
        for (part in address.address) {
            shift -= 8
            // Masking with 0xff turns negative Java bytes into 0..255; for example, byte -2
            // becomes 254.
            ipAddress.address = ipAddress.address.add(BigInteger.valueOf((part.toInt() and 0xff).toLong()).shiftLeft(shift))
        }
        set.add(ipAddress)
    }

    /**
     * Splits overlapping networks until none overlap and returns the included ones.
     */
    fun collectMinimalRoutes() = Vector(
        (PriorityQueue(value as TreeSet<IpNetwork>).run {
            // The PriorityQueue copies the set, so the stored TreeSet is not changed, and poll
            // yields networks in ascending order.
            val queue = this
            // Duplicates, judged by compareTo, collapse here, and the output stays sorted.
            val result = TreeSet<IpNetwork>()
            // An empty set skips the loop and gives an empty Vector.
            var current = queue.poll()
            if (current != null) {
                while (current != null) {
                    val type1 = current.included
                    val next = queue.poll()
                    if (next != null) {
                        val type2 = next.included
                        val pref = next.prefixLength
                        // This branch is taken when current's last address is not below next's first.
                        // Otherwise current is emitted below as it stands.
                        if (current.lastAddress().compareTo(next.firstAddress()) != -1) {
                            if (!current.firstAddress().equals(next.firstAddress()) || current.prefixLength < pref) {
                                // With equal included flags, next is dropped and current is kept for the
                                // next poll.
                                if (type1 == type2) {
                                    continue
                                }
                                // split() halves current. Current continues as x[0]. x[1] is
                                // requeued unless its prefix already equals next's, and next is
                                // requeued as well.
                                val x = current.split()
                                if (x[1].prefixLength == pref) {
                                    queue.add(next)
                                } else {
                                    queue.add(x[1])
                                    queue.add(next)
                                }
                                current = x[0]
                                continue
                            }
                            // With the same first address and a prefix not smaller, next is split instead.
                            // Its halves are requeued only if absent, and x[0] is skipped when its
                            // last address matches current's.
                            if (type1 != type2) {
                                val x = next.split()
                                if (queue.contains(x[1]).not()) {
                                    queue.add(x[1])
                                }
                                if (x[0].lastAddress() != current.lastAddress() && queue.contains(x[0]).not()) {
                                    queue.add(x[0])
                                }
                                continue
                            }
                        } else {
                            // Current ends before next begins, so it overlaps nothing left and is
                            // kept.
                            result.add(current)
                        }
                    } else {
                        // With the queue empty, the last current is kept as it stands.
                        result.add(current)
                    }
                    // Next becomes the network compared against the rest of the queue.
                    current = next
                }
            }
            result
        })
            .filter {
                it.included
            }
    )

    /**
     * Each call builds a new fetcher over the given URI, using the ContentResolver held as value.
     */
    override fun openUriFetcher(
        source: Uri
    ): LocalDataFetcher {
        return ContentUriDataFetcher(1, source, value as ContentResolver)
    }

    /**
     * Type 17 needs the DataOpener that the one-argument constructor creates, type 18 needs a
     * Resources value, and any other type falls back to a loader wrapping this object.
     */
    override fun createLoader(factory: LoaderRegistry): Loader {
        return when (type) {
            17 -> KeyedLoader(1, value as DataOpener)
            18 -> AssetResourceLoader(value as Resources, UnitLoader.INSTANCE)
            else -> FallbackLoader(this)
        }
    }

    /**
     * The value must be a ValueHolder whose value is an AppUpdateModule; a new AppUpdateService is
     * built from its context on every call.
     */
    override fun get(): Any {
        val context: Context = ((value as ValueHolder).value as AppUpdateModule).context
        return AppUpdateService(context)
    }

    /**
     * The block runs once per collect call, and releaseIntercepted runs whether the block returns,
     * throws or is cancelled.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            (value as suspend (FlowCollector<Any?>) -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * The four ContentInfo accessors need a type 27 wrapper.
     */
    override fun getWrapped(): ContentInfo {
        return value as ContentInfo
    }

    override fun getFlags(): Int {
        return (value as ContentInfo).flags
    }

    override fun getSource(): Int {
        return (value as ContentInfo).source
    }

    override fun getClip(): ClipData {
        return (value as ContentInfo).clip
    }

    /**
     * The logger is checked before its tag is read; the result follows Android's log level for
     * that tag.
     */
    fun isDebugLoggable(): Boolean {
        val logger = (value as SessionManager).logger
        SessionManager.checkLogger(logger)
        return Log.isLoggable(logger.tag(), Log.DEBUG)
    }

    override fun toString(): String {
        when (type) {
            10 -> {
                // The output is "1" followed by one code per ConsentType in declaration order. Unset
                // entries use UNSET.code.
                return StringBuilder("1").apply {
                    ConsentType.values().forEach {
                        append((this@MultiTypeWrapper.value as EnumMap<ConsentType, ConsentSource>)[it]?.code
                                ?: ConsentSource.UNSET.code)
                    }
                }.toString()
            }
            27 -> {
                // The as cast binds before the plus, so this is the ContentInfo's own toString
                // placed between the braces.
                return "ContentInfoCompat{" + value as ContentInfo + "}"
            }
        }
        // Any other type uses the default class-name-and-hash form.
        return super.toString()
    }

    override fun stopDifferentialMotionFling() {
        (value as NestedScrollViewState).scroller.abortAnimation()
    }

    /**
     * A zero velocity returns false and leaves any running fling alone. Otherwise the current
     * fling is stopped first, and the velocity is truncated toward zero, so for example 1500.9
     * flings at 1500.
     */
    override fun startDifferentialMotionFling(velocity: Float): Boolean {
        if (velocity == 0f) {
            return false
        }
        stopDifferentialMotionFling()
        (value as NestedScrollViewState)
            .fling(
                velocity.toInt()
            )
        return true
    }

    /**
     * Overwrites any earlier source for that consent type.
     */
    fun setConsent(consentType: ConsentType, source: ConsentSource) {
        (value as EnumMap<ConsentType, ConsentSource>)[consentType] = source
    }

    /**
     * For example, -30 maps to TCF, while a code such as 5 that is not listed maps to UNSET.
     */
    fun setConsentFromCode(consentType: ConsentType, code: Int) {
        val source: ConsentSource =
            when (code) {
                0 -> ConsentSource.API
                +30 -> ConsentSource.INITIALIZATION
                -10 -> ConsentSource.MANIFEST
                -20 -> ConsentSource.API
                -30 -> ConsentSource.TCF
                else -> ConsentSource.UNSET
            }
        (value as EnumMap<ConsentType, ConsentSource>)[consentType] = source
    }

    /**
     * Requires the worker thread. It writes the session id as whole seconds, so for example 5999
     * ms gives 5, and it logs the "_s" event.
     */
    fun startSession(startTimestampMillis: Long) {
        val value = this.value as SessionTracker
        value.checkOnWorkerThread()
        val sessionManager = value.sessionManager as SessionManager
        // Nothing happens unless measurement is enabled.
        if (sessionManager.isEnabled()) {
            SessionManager.checkPrefs(sessionManager.prefs)
            sessionManager.prefs.lastActivityTime.set(startTimestampMillis)
            // The elapsed realtime is used only in the verbose log line.
            val curTime = SystemClock.elapsedRealtime()
            SessionManager.checkLogger(sessionManager.logger)
            sessionManager.logger.verbose.log(curTime, "Session started, time")
            val startTimestampSeconds = startTimestampMillis / 1000

            SessionManager.checkEvents(sessionManager.events)
            sessionManager.events.setUserProperty(
                startTimestampMillis,
                startTimestampSeconds, "auto", "_sid")
            SessionManager.checkPrefs(sessionManager.prefs)
            sessionManager.prefs.sessionId
                .set(startTimestampSeconds)
            // Clearing newSessionDue keeps recordActivity from starting another session until the
            // session times out again.
            sessionManager.prefs.newSessionDue
                .set(false)
            val eventParams = Bundle()
            eventParams.putLong("_sid", startTimestampSeconds)
            SessionManager.checkEvents(sessionManager.events)
            sessionManager.events.logEvent(startTimestampMillis, eventParams, "auto", "_s")
            val firstOpenSource = sessionManager.prefs.firstOpenSource
                .get()
            // The "_ssr" event is logged only when firstOpenSource holds a non-empty value.
            if (!TextUtils.isEmpty(firstOpenSource)) {
                val firstOpenParams = Bundle()
                firstOpenParams.putString("_ffr", firstOpenSource)
                SessionManager.checkEvents(sessionManager.events)
                sessionManager.events.logEvent(startTimestampMillis, firstOpenParams, "auto", "_ssr")
            }

        }
    }

    /**
     * Uses wall-clock time. A timeout always sets newSessionDue, but a session starts here only
     * when the process is in the foreground; otherwise the flag waits for the next recordActivity.
     */
    fun checkForeground() {
        val value = this.value as SessionTracker
        value.checkOnWorkerThread()
        val sessionManager = value.sessionManager as SessionManager
        SessionManager.checkPrefs(sessionManager.prefs)
        if (sessionManager.prefs.hasTimedOut(System.currentTimeMillis())) {
            SessionManager.checkPrefs(sessionManager.prefs)
            sessionManager.prefs.newSessionDue.set(true)
            val ai = ActivityManager.RunningAppProcessInfo()
            // getMyMemoryState fills the info object in place, and importance is read from it.
            ActivityManager.getMyMemoryState(ai)
            if(ai.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                SessionManager.checkLogger(sessionManager.logger)
                sessionManager.logger.verbose.log("Detected application was in foreground")
                val millis = System.currentTimeMillis()
                startSession(millis)
            }
        }
    }

}
