/*
 * Dispatcher is one class whose behaviour is chosen by the kind code and the target object it is
 * built with. Each method casts target to the type it needs, so a method only works on an instance
 * built with a matching target; otherwise it throws ClassCastException. Its jobs are reading bytes
 * from a stream, app-bar inset and drawer-menu callbacks, per-table version counters, syncing a
 * stored balancer URL after a config fetch, measurement event logging, and tagged log formatting.
 * The secondary constructors pick the kind and build the target, and the companion keeps the only
 * state shared between instances.
 */
package app.dispatch

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import binding.DaoBinding
import binding.DaoBindingSource
import com.bumptech.glide.load.data.DataFetcher
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView
import com.rg.nomadvpn.MainActivity
import com.rg.nomadvpn.R
import com.rg.nomadvpn.db.MultiPurposeAdapter
import com.rg.nomadvpn.db.MyApplicationDatabase
import com.rg.nomadvpn.db.PoolDao
import com.rg.nomadvpn.db.StringBoundFunction
import com.yandex.mobile.ads.impl.SdkThreadFactory
import component.ScionComponent
import imageheader.ByteReader
import imageheader.EndOfStreamException
import loaders.AdapterLoader
import measurement.ConsentStatus
import measurement.ConsentUtil
import measurement.EventRecorder
import measurement.LogChannel
import measurement.LogEventTask
import measurement.LogForwarder
import measurement.MeasurementFlags
import measurement.MeasurementScion
import measurement.MeasurementService
import measurement.ScheduledPool
import menu.MenuCallback
import menu.MenuModel
import modelload.AssetOpener
import modelload.BitmapDecoder
import modelload.DecodeOptions
import modelload.DecoderFactory
import modelload.FallbackLoader
import modelload.Loader
import modelload.ResourceDecoderHolder
import navigation.NavigationAction
import org.json.JSONException
import remoteconfig.ConfigListener
import remoteconfig.ListenerNotification
import remoteconfig.RemoteConfigClient
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.room.util.performBlocking
import runner.WorkRunner
import storage.StorageHandle
import supply.ValueFactory
import viewcompat.ViewCallbacks
import java.io.InputStream
import java.util.IllegalFormatException
import java.util.Locale
import java.util.Objects
import java.util.UUID
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Shared callback and adapter object.
 *
 * @property kind Selects which behaviour the instance has
 * @property target Object the instance works on
 */
class Dispatcher(val kind: Int, val target: Any?) :
    ValueFactory, MenuCallback, OnCompleteListener<Boolean>,
    DecoderFactory, AssetOpener, ResourceDecoderHolder, Continuation<Any?, Any?>, ByteReader, OnApplyWindowInsetsListener {
    /**
     * Holds the shared caches and the formatting helper that the logging methods use.
     */
    companion object {
        @Volatile
        @JvmField
        var instance: Dispatcher? = null

        /**
         * Caches one UUID-backed instance at a time for forUuid.
         */
        @JvmField
        var uuidInstance: Dispatcher? = null

        // Reuses the cached instance while it wraps the same UUID
        @JvmStatic
        fun forUuid(uuid: UUID): Dispatcher {
            // The field is read once so that the null check and the cast work on the same value. A
            // different UUID replaces the cache, so alternating two UUIDs builds a new instance on
            // every call.
            val current = uuidInstance
            if (current == null || (current.target as UUID) != uuid) {
                uuidInstance = Dispatcher(25, uuid)
            }
            return uuidInstance!!
        }

        @JvmStatic
        fun fromStatus(s: String?): Dispatcher {
            // Only a single-character code is mapped through ConsentUtil. Null, empty or longer
            // input such as "ab" gives UNINITIALIZED, and the result is wrapped with kind 9.
            val status = if (!TextUtils.isEmpty(s) && s!!.length <= 1) ConsentUtil.statusForCode(s[0]) else ConsentStatus.UNINITIALIZED
            return Dispatcher(9, status)
        }

        @JvmStatic
        fun formatMessage(tag: String, message: String, vararg args: Any?): String {
            var text = message
            if (args.isNotEmpty()) {
                try {
                    // Locale.US keeps digits and separators the same whatever the device locale
                    // is.
                    text = String.format(Locale.US, text, *args)
                } catch (e: IllegalFormatException) {
                    Log.e("PlayCore", "Unable to format " + text, e)
                    // When the format fails, the raw message is kept and the arguments are
                    // appended, so "x %d" with "a" becomes "x %d [a]".
                    text = text + " [" + TextUtils.join(", ", args) + "]"
                }
            }
            // Prefixes the tag, giving text such as "tag : message".
            return "$tag : $text"
        }
    }

    /**
     * The byte only selects this overload. The kind is i itself and also picks the target: 20
     * gives adapter 21, 22 gives a scheduled pool, 27 gives an insertion-ordered set, and any
     * other value gives a plain HashSet.
     */
    constructor(i: Int, marker: Byte) : this(
        i, when (i) {
            20 -> MultiPurposeAdapter(21)
            22 -> ScheduledPool(WorkRunner.DEFAULT)
            27 -> LinkedHashSet<Any?>()
            else -> HashSet<Any?>()
        }
    )
    /**
     * Kind 18 wraps the list that then() copies.
     */
    constructor(a1: List<*>) : this(18, a1)
    /**
     * Kind 15 stores a process-tagged prefix, for example "UID: [10123]  PID: [4567] name". The
     * log methods use this prefix as their tag.
     */
    constructor(log: String) : this(15, "UID: [${Process.myUid()}]  PID: [${Process.myPid()}] " + log)
    /**
     * Kind 8 holds i zero counters, one for each table id from 0 to i-1, and incrementVersions
     * updates them.
     */
    constructor(i: Int) : this(8, MutableStateFlow<Any?>(IntArray(i) { 0 }))
    /**
     * The pool has no core threads and no upper limit, and idle threads end after 60 seconds.
     * SynchronousQueue hands each task straight to a thread, so a new thread starts whenever none
     * is idle.
     */
    constructor(ex: SdkThreadFactory) : this(26, ThreadPoolExecutor(0,
        Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), ex))
    /**
     * Kind 19 wraps the stream in a UTF-8 reader.
     */
    constructor(stream: InputStream) : this(19, stream.bufferedReader(Charsets.UTF_8))

    /**
     * read() gives 0 to 255, or -1 at the end of the stream; the -1 case is turned into
     * EndOfStreamException instead of being returned.
     */
    override fun readUnsignedByte(): Short = (target as InputStream).read().also {
        if (it == -1) throw EndOfStreamException()
    }.toShort()

    /**
     * The bytes are read big-endian, first byte high: 0x12 then 0x34 gives 0x1234, which is 4660.
     */
    override fun readUnsignedShort(): Int = (readUnsignedByte().toInt() shl 8 or readUnsignedByte().toInt())

    /**
     * The target must be a DaoBindingSource, and its storage and dao are paired into a new
     * binding.
     */
    override fun createPair(): Any {
        val source = target as DaoBindingSource
        return DaoBinding(source.storage as StorageHandle, source.dao as PoolDao)
    }

    /**
     * Visibility changes are ignored.
     */
    override fun onVisibilityChanged(v: MenuModel) {
    }

    /**
     * The incoming task result is ignored. The target list is copied into a fresh ArrayList, so
     * changes to the returned list leave the target untouched, and the copy is returned as an
     * already completed task.
     */
    override fun then(taskResult: Task<Any?>): Any? {
        val list = ArrayList<Any?>().also {
            it.addAll(target as List<*>)
        }
        return Tasks.forResult(list)
    }

    override fun onApplyWindowInsets(view: View?, insets: WindowInsetsCompat): WindowInsetsCompat {
        val appBarLayout = target as AppBarLayout
        // The insets are kept only while the app bar fits system windows; otherwise null is
        // stored.
        val updatedWindowInsets: WindowInsetsCompat? = insets.takeIf {
            appBarLayout.fitsSystemWindows
        }
        // Work is done only on a real change, which avoids a layout pass for every repeated
        // dispatch.
        if (!Objects.equals(appBarLayout.lastInsets, updatedWindowInsets)) {
            appBarLayout.lastInsets = updatedWindowInsets
            // Drawing is skipped when there is no status-bar foreground or no top inset to paint
            // behind.
            appBarLayout.setWillNotDraw(appBarLayout.statusBarForeground == null || appBarLayout.topInset <= 0)
            appBarLayout.requestLayout()
        }
        // The insets are returned unconsumed, so later views still receive them.
        return insets
    }

    // Closes the drawer and opens the chosen screen once the drawer animation has run
    override fun onNavigationItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val listener = target
        if (listener != null) {
            val callbacks = listener as ViewCallbacks
            val activity = callbacks.target as MainActivity
            val drawerLayout = activity.drawerLayout
            val handler = activity.handler
            // The drawer is closed first, and the matching screen action, indexed 0 to 8, is
            // posted 275 ms later. An id matching none of the items posts nothing.
            drawerLayout.closeDrawers()
            if (item.itemId == R.id.nav_connection) {
                handler.postDelayed(NavigationAction(callbacks, item, 0), 275L)
            }
            if (item.itemId == R.id.nav_server) {
                handler.postDelayed(NavigationAction(callbacks, item, 1), 275L)
            }
            if (item.itemId == R.id.nav_protocol) {
                handler.postDelayed(NavigationAction(callbacks, item, 2), 275L)
            }
            if (item.itemId == R.id.nav_dns) {
                handler.postDelayed(NavigationAction(callbacks, item, 3), 275L)
            }
            if (item.itemId == R.id.nav_filter) {
                handler.postDelayed(NavigationAction(callbacks, item, 4), 275L)
            }
            if (item.itemId == R.id.nav_leak) {
                handler.postDelayed(NavigationAction(callbacks, item, 5), 275L)
            }
            if (item.itemId == R.id.nav_share) {
                handler.postDelayed(NavigationAction(callbacks, item, 6), 275L)
            }
            if (item.itemId == R.id.nav_rating) {
                handler.postDelayed(NavigationAction(callbacks, item, 7), 275L)
            }
            if (item.itemId == R.id.nav_settings) {
                handler.postDelayed(NavigationAction(callbacks, item, 8), 275L)
            }
        }
        // Returns false whichever item was chosen.
        return false
    }

    /**
     * Reads until ref bytes are in the buffer or the stream ends. With ref 10 and 4 bytes left it
     * returns 4, and it throws only when nothing was read at the end of the stream. A ref of 0
     * returns 0 without throwing.
     */
    override fun readFully(ref: Int, buffer: ByteArray): Int {
        var off = 0
        var added = 0
        while (off < ref) {
            added = (target as InputStream).read(buffer, off, ref - off)
            if (added == -1) break
            off += added
        }
        if (off == 0 && added == -1) {
            throw EndOfStreamException()
        }
        return off
    }

    /**
     * Kind 16 decodes from the target AssetManager and uses this instance to open assets, and kind
     * 17 uses a fallback loader. Every other kind needs a MultiPurposeAdapter target.
     */
    override fun createDelegate(decodeOptions: DecodeOptions): Loader = (
        when(kind) {
            16 -> BitmapDecoder(0, target as AssetManager, this)
            17 -> FallbackLoader(this)
            else -> AdapterLoader(target as MultiPurposeAdapter)
        }
    )

    /**
     * The target must be a ContentResolver.
     */
    override fun openUri(uri: Uri): DataFetcher<*> = com.bumptech.glide.load.data.StreamLocalUriFetcher(target as ContentResolver, uri)

    fun hideKeyboard()  {
        // A null target returns without doing anything.
        val view = (target as View?) ?: return
        val context = view.context
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            view.windowToken, 0
        )
    }

    // Atomically increments the version of every table in tableIds
    fun incrementVersions(tableIds: Set<Int>) {
        // An empty set leaves the flow untouched, so nothing is emitted.
        if (!tableIds.isEmpty()) {
            val state = target as MutableStateFlow<Any?>
            var current: Any?
            var updated: IntArray
            // Each attempt builds a new array from the latest value. If another thread replaced
            // the value in the meantime, compareAndSet fails and the loop retries, so no increment
            // is lost. For example, [3,5,7] with ids {1} becomes [3,6,7], and ids outside the
            // array are ignored.
            do {
                current = state.value
                val versions = current as IntArray
                val length = versions.size
                updated = IntArray(length)
                for (i in 0 until length) {
                    updated[i] = if (tableIds.contains(i)) versions[i] + 1 else versions[i]
                }
            } while (!state.compareAndSet(current, updated))
        }
    }

    /**
     * A negative count skips nothing. When skip() makes no progress, one byte is read to tell a
     * stall from the end, and that byte is counted. With l=100 and 30 bytes left, it returns 30.
     */
    override fun skip(l: Long): Long {
        val input = target as InputStream
        if (l < 0) return 0
        var offset = l
        while (offset > 0) {
            var slip = input.skip(offset)
            if (slip <= 0) {
                if (input.read() == -1) break
                slip = 1
            }
            offset -= slip
        }
        return l - offset
    }

    override fun openAsset(assetManager: AssetManager, path: String): DataFetcher<*> =
        com.bumptech.glide.load.data.StreamAssetPathFetcher(assetManager, path)

    fun reportEvent(name: String?, eventname: String?, data: Bundle?) {
        // Kind 11 targets a client-side recorder, where a non-empty name is rejected and the
        // bundle is recorded as "_err" with origin "auto". Every other kind targets the service,
        // where an empty name only logs an error and a named event is posted to the scheduler's
        // thread.
        when(kind) {
            11 -> {
                val recorder = target as EventRecorder
                if (!TextUtils.isEmpty(name)) {
                    throw IllegalStateException("Unexpected call on client side")
                }
                recorder.recordEvent("auto", "_err", data, true, true, System.currentTimeMillis())
            }
            else -> {
                val service = target as MeasurementService
                if (TextUtils.isEmpty(name)) {
                    val scion = service.scion
                    if (scion != null) {
                        val logger = scion.logger
                        MeasurementScion.checkComponent(logger)
                        logger.error.logWithArg(eventname, "AppId not known when logging event")
                    }
                } else {
                    service.scheduler().post(LogEventTask(this, name, eventname, data))
                }
            }
        }
    }

    fun shouldRefresh(): Boolean {
        // Returns true only when a pending time is stored and is older than the timeout flag. For
        // example, with a 60000 ms timeout, a time stored 1000 ms ago gives false.
        if (hasTimestamp()) {
            val appmeasure = target as MeasurementScion
            val realtime = System.currentTimeMillis()
            val prefs = appmeasure.prefs
            MeasurementScion.checkStorage(prefs)
            if (realtime - prefs.pendingUriTime.get() > appmeasure.config.getLong(null, MeasurementFlags.pendingUriTimeout)) {
                return true
            }
        }
        return false
    }

    fun hasTimestamp(): Boolean {
        val prefs = (target as MeasurementScion).prefs
        MeasurementScion.checkStorage(prefs)
        // A positive time means trackEvent has stored a pending URI.
        return prefs.pendingUriTime.get() > 0L
    }

    // Keeps the stored balancer URL in line with the remote config value
    override fun onComplete(task: Task<Boolean>) {
        // A failed fetch changes nothing.
        if (task.isSuccessful) {
            val reader = ((target as MultiPurposeAdapter).target as RemoteConfigClient).parameterReader
            // The activated config is tried first, and a missing key there counts as null.
            val activatedSnapshot = reader.activatedCache.peek()
            var fallback: String? = null
            var balancertwoUrl: String?
            if (activatedSnapshot != null) {
                balancertwoUrl = try {
                    activatedSnapshot.configs.getString("balancertwoUrl")
                } catch (e: JSONException) {
                    null
                }
            } else {
                balancertwoUrl = null
            }
            // When the value is in the activated config, each listener is notified with that
            // snapshot on the executor. This happens under the lock on the listener set, so the
            // set cannot change during the loop.
            if (balancertwoUrl != null) {
                val snapshot = reader.activatedCache.peek()
                if (snapshot != null) {
                    val listeners = reader.listeners
                    synchronized(listeners) {
                        for (listener in listeners as HashSet<ConfigListener>) {
                            reader.executor.execute(ListenerNotification(5, listener, snapshot))
                        }
                    }
                }
            } else {
                // Otherwise the defaults are tried; if the value is missing there too, a warning
                // is logged and an empty string is used.
                val defaults = reader.defaultsCache.peek()
                if (defaults != null) {
                    try {
                        fallback = defaults.configs.getString("balancertwoUrl")
                    } catch (e: JSONException) {
                    }
                }
                if (fallback != null) {
                    balancertwoUrl = fallback
                } else {
                    Log.w("FirebaseRemoteConfig",
                        "No value of type 'String' exists for parameter key 'balancertwoUrl'.")
                    balancertwoUrl = ""
                }
            }
            val database = MyApplicationDatabase.getInstance()
            // A blocking database write runs only when the value differs from the stored balancer
            // URL.
            if (!database.settingDao().getSettings().balancerUrl.equals(balancertwoUrl)) {
                performBlocking(
                    database.settingDao().database,
                    false, true, StringBoundFunction(balancertwoUrl, 0)
                )
            }
        }
    }

    fun logInfo(s: String, vararg args: Any?) {
        // The level is checked before formatting so that no formatting work is done when it is
        // disabled; the tag comes from the kind 15 constructor.
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", formatMessage(target as String, s, *args))
        }
    }

    fun logDebug(s: String, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
            Log.d("PlayCore", formatMessage(target as String, s, *args))
        }
    }

    fun logError(tr: RemoteException, s: String, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            Log.e("PlayCore", formatMessage(target as String, s, *args), tr)
        }
    }

    // Stores the bundle as a URI (path = origin, query = bundle entries) with the time it was stored
    fun trackEvent(bundle: Bundle, str: String) {
        val appMeasurementSdk = target as MeasurementScion
        val scheduler = appMeasurementSdk.scheduler
        val prefs = appMeasurementSdk.prefs
        MeasurementScion.checkComponent(scheduler)
        // Must be called on the scheduler's worker thread.
        scheduler.checkOnWorkerThread()
        if (!appMeasurementSdk.isRecordingSuppressed()) {
            var uri: String? = null
            // An empty bundle leaves uri null, so the method returns early and the earlier pending
            // URI and time are kept.
            if (!bundle.isEmpty) {
                // An empty origin is replaced by "auto".
                val str2 = if (str.isEmpty()) "auto" else str
                val builder = Uri.Builder()
                builder.path(str2)
                for (str3 in bundle.keySet()) {
                    builder.appendQueryParameter(str3, bundle.getString(str3))
                }
                uri = builder.build().toString()
            }
            if (TextUtils.isEmpty(uri)) {
                return
            }
            MeasurementScion.checkStorage(prefs)
            // The URI and its time are stored together, and hasTimestamp and shouldRefresh later
            // read that time.
            prefs.pendingUri.set(uri)
            prefs.pendingUriTime.set(System.currentTimeMillis())
        }
    }

    /**
     * The level i is 1-based: 1 is debug, 2 is an error, 4 is verbose, 5 is a warning, and 3 or
     * any other value is info. For errors and warnings, internal takes priority over clientSide,
     * so i=2 with neither set picks serviceError.
     */
    fun logEvent(
        i: Int,
        format: String,
        list: List<Any?>,
        internal: Boolean, clientSide: Boolean
    ) {
        val someObject: ScionComponent = target as LogForwarder
        val logger = (someObject.scion as MeasurementScion).logger
        MeasurementScion.checkComponent(logger)
        val channel: LogChannel = when (i - 1) {
            0 -> logger.debug
            1 -> when {
                internal -> logger.internalError
                !clientSide -> logger.serviceError
                else -> logger.error
            }
            3 -> logger.verbose
            4 -> when {
                internal -> logger.internalWarning
                !clientSide -> logger.serviceWarning
                else -> logger.warning
            }
            else -> logger.info
        }
        // One to three arguments are passed separately. With no arguments or more than three, only
        // the format is logged.
        when (list.size) {
            1 -> channel.logWithArg(list[0], format)
            2 -> channel.logWithTwoArgs(format, list[0], list[1])
            3 -> channel.logWithThreeArgs(format, list[0], list[1], list[2])
            else -> channel.log(format)
        }
    }
}
