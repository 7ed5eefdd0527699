/*
 * Routes many unrelated framework callbacks through one class: each instance holds a `kind` code
 * and a `target` object, and each callback casts `target` to the type it needs. An instance
 * therefore works only for the interfaces that match what it was built with, and it fails with a
 * cast exception on the others. The constructors pair kind codes with targets. For example, kind
 * 24 gets a one-count latch that the task success, failure and cancel callbacks all release.
 * loadServersByPoolIds uses neither field: it fills per-pool server lists from the servers table,
 * splitting large id sets into several queries.
 */
package com.rg.nomadvpn.db

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.DelegateState
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.appcompat.widget.TintTypedArray
import androidx.collection.LongSparseArray
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.viewpager2.widget.PageAccessibilityProvider
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.load.data.AssetPathDataFetcher
import com.bumptech.glide.load.data.LocalDataFetcher
import com.bumptech.glide.load.data.LocalUriDataFetcher
import com.bumptech.glide.load.model.ModelCache
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.EdgeTreatment
import com.google.android.play.core.appupdate.AppUpdateModule
import com.google.android.play.core.appupdate.ManagerProvider
import com.google.android.play.core.appupdate.WrappedAppUpdateManager
import com.rg.nomadvpn.App
import com.rg.nomadvpn.model.ServerEntity
import com.rg.nomadvpn.service.AdInterstitialYa
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.InitializationListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader

import java.io.InputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch

import material.ContextHelper

import measurement.NetworkCallback
import measurement.UploadHandler

import menu.CascadingMenuInfo
import menu.CascadingMenuState
import menu.SubMenuHoverTask

import modelload.AssetResourceLoader
import modelload.FallbackLoader
import modelload.Loader
import modelload.LoaderFactory
import modelload.LoaderRegistry
import modelload.LocalLoaderFactory
import modelload.LocalUriFetcherFactory

import profileinstaller.ProfileInstallCallback

import runner.HandlerCallback

import shape.ShapeAppearance
import shape.ShapeAppearanceBuilder
import shape.ShapeAppearanceFactory

import telemetry.BinderProxy
import telemetry.GmsClient
import telemetry.RemoteCall
import telemetry.TelemetryLoggingClient
import telemetry.TelemetryServiceProxy

class MultiPurposeAdapter : ActionBarDrawerToggle.Delegate, AccessibilityViewCommand, ProfileInstallCallback, ShapeAppearanceFactory, ManagerProvider,
    InitializationListener, NetworkCallback, androidx.sqlite.SQLiteDriver, LoaderFactory, LocalLoaderFactory, LocalUriFetcherFactory, OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, RemoteCall, MenuItemHoverListener {
    /**
     * Read in the constructor that takes only a kind, in getAppUpdateManager and in createLoader;
     * every other method ignores it.
     */
    @JvmField
    val kind: Int

    /**
     * The object the callbacks work on; it is mutable, and each method casts it again on every
     * call, so a replaced value takes effect at the next call.
     */
    @JvmField
    var target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
        this.target = null
    }

    /**
     * Kind 19: open builds its connections from this helper's writable database.
     */
    constructor(openHelper: androidx.sqlite.db.SupportSQLiteOpenHelper) : this(19, openHelper)
    constructor(textField: EditText?) : this(25, EditTextHelper(textField))
    constructor(context: Context) : this(18, ContextHelper(context, 0))

    /**
     * Kinds 8, 14, 21 and 24 get a fresh map, cache or latch as target; any other kind gets a bare
     * Any, which none of the callbacks' casts accept.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> target = HashMap<Any?, Any?>()
            14 -> target = LinkedHashMap<Any?, Any?>()
            21 -> target = ModelCache<Any, Any>(500L)
            // Count of one, so the first call to onSuccess, onFailure or onCanceled releases every
            // thread waiting on it.
            24 -> target = CountDownLatch(1)
            else -> {
                target = Any()
                Handler(Looper.getMainLooper(), HandlerCallback(0, this))
            }
        }
    }

    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) {
        val popup = target as CascadingMenuState
        val handler = popup.subMenuHoverHandler
        // Clears every pending callback and message on the handler, not just this menu's, so a
        // hover task posted for another menu cannot fire after the pointer moves here, even when
        // the menu is not found below.
        handler.removeCallbacksAndMessages(null)
        val infos = popup.showingMenus
        val size = infos.size
        var index = 0
        // Linear search for the hovered menu among the showing entries; index ends as its
        // position, or -1 when it is not shown.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (infos[index] as CascadingMenuInfo).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        // The entry after the hovered menu, if there is one
        val nextInfo: CascadingMenuInfo? = if (index < infos.size) infos[index] as CascadingMenuInfo else null
        // The menu is the token, so onItemHoverExit can cancel just this callback. It runs 200 ms
        // after now on the uptime clock, for example at 10200 when uptimeMillis is 10000.
        handler.postAtTime(SubMenuHoverTask(this, nextInfo, item, menu, 9), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun createConfig(): Any {
        val config = target as ShapeAppearanceBuilder
        // Built from the builder's four corners, its left and top edges and its styled attributes;
        // no right or bottom edge is passed.
        return ShapeAppearance(
            config.topLeftCorner as CornerTreatment,
            config.topRightCorner as CornerTreatment,
            config.bottomRightCorner as CornerTreatment,
            config.bottomLeftCorner as CornerTreatment,
            config.leftEdge as EdgeTreatment,
            config.topEdge as EdgeTreatment,
            config.attributes as TintTypedArray
        )
    }

    override fun logCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onInstallResult(resultCode: Int, data: Any?) {
        val str: String
        when (resultCode) {
            ProfileInstaller.RESULT_INSTALL_SUCCESS -> str = "RESULT_INSTALL_SUCCESS"
            ProfileInstaller.RESULT_ALREADY_INSTALLED -> str = "RESULT_ALREADY_INSTALLED"
            ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> str = "RESULT_UNSUPPORTED_ART_VERSION"
            ProfileInstaller.RESULT_NOT_WRITABLE -> str = "RESULT_NOT_WRITABLE"
            ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> str = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> str = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            ProfileInstaller.RESULT_IO_EXCEPTION -> str = "RESULT_IO_EXCEPTION"
            ProfileInstaller.RESULT_PARSE_EXCEPTION -> str = "RESULT_PARSE_EXCEPTION"
            ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> str = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> str = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> str = ""
        }
        // Only a missing baseline profile, an IO exception and a parse exception are logged as
        // errors with `data` as the Throwable. Other codes ignore `data`, and codes outside the
        // list log an empty message.
        if (resultCode == ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND || resultCode == ProfileInstaller.RESULT_IO_EXCEPTION || resultCode == ProfileInstaller.RESULT_PARSE_EXCEPTION) {
            Log.e("ProfileInstaller", str, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", str)
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun getActionBarThemedContext(): Context {
        return (target as DelegateState).actionBarThemedContext
    }

    /**
     * Passing the menu as token removes only the hover task that onItemHoverEnter posted for this
     * menu; tasks posted for other menus stay queued.
     */
    override fun onItemHoverExit(menu: MenuBuilder, menuItem: MenuItem) {
        (target as CascadingMenuState).subMenuHoverHandler.removeCallbacksAndMessages(menu)
    }

    override fun getAppUpdateManager(): Any {
        when (kind) {
            10 -> {
                // For kind 10 `target` is another adapter, and its own `target` holds the update
                // module whose context gets wrapped. Other kinds hand back the context unwrapped.
                val adapter = (target as MultiPurposeAdapter).target as AppUpdateModule
                return WrappedAppUpdateManager(adapter.context)
            }
            else -> {
                return (target as AppUpdateModule).context
            }
        }
    }

    /**
     * fileName is not read: each call wraps the helper's writable database in a new connection.
     */
    override fun open(fileName: String): androidx.sqlite.SQLiteConnection {
        return androidx.sqlite.driver.SupportSQLiteConnection((target as androidx.sqlite.db.SupportSQLiteOpenHelper).writableDatabase)
    }

    override fun reportError(name: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        (target as UploadHandler).onUploadResult(name, status, error, body, headers)
    }

    override fun createLoader(multiModelLoaderFactory: LoaderRegistry): Loader {
        val loader: Loader
        when (kind) {
            // Kind 20 reads from an AssetManager. Kind 22 maps resources onto the factory's
            // Uri-to-InputStream loader. Any other kind falls back to FallbackLoader.
            20 -> loader = AssetResourceLoader(0, target as AssetManager, this)
            22 -> loader = AssetResourceLoader(
                target as Resources, multiModelLoaderFactory.build(
                    Uri::class.java,
                    InputStream::class.java
                )
            )
            else -> loader = FallbackLoader(this)
        }
        return loader
    }

    /**
     * Each call builds a new fetcher over the content resolver held in target.
     */
    override fun openUriFetcher(uri: Uri): LocalDataFetcher {
        return LocalUriDataFetcher(target as ContentResolver, uri, 1)
    }

    override fun setActionBarUpIndicator(indicator: Drawable, contentDescription: Int) {
        val delegate = target as DelegateState
        // Called first so the window's action bar exists if it can be created; when actionBar is
        // still null, neither the indicator nor the description is set.
        delegate.initWindowDecorActionBar()
        val actionBar = delegate.actionBar

        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(indicator)
            actionBar.setHomeActionContentDescription(contentDescription)
        }
    }

    /**
     * Unlike openUriFetcher, this uses the AssetManager passed in and does not touch target.
     */
    override fun openAssetFetcher(
        assetManager: AssetManager,
        path: String
    ): LocalDataFetcher {
        return AssetPathDataFetcher(assetManager, path, 1)
    }

    /**
     * onFailure, onSuccess and onCanceled all count down the same latch; once it reaches zero,
     * further calls have no effect.
     */
    override fun onFailure(exception: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onInitializationCompleted() {
        // Ad manager is initialized. Create an interstitial ad loader and load a new ad.
        val ad = target as AdInterstitialYa
        // The loader is built from App.context, not from target, and replaces any loader the ad
        // already held.
        val loader = InterstitialAdLoader(App.context)
        ad.interstitialAdLoader = loader
        // Load results go to a wrapper of kind 8 around the same ad object.
        loader.setAdLoadListener(MultiTypeWrapper(8, ad))
        if (ad.interstitialAdLoader != null) {
            val adRequestConfiguration = AdRequestConfiguration.Builder("YOUR_AD_UNIT_ID")
                .build()
            ad.interstitialAdLoader?.loadAd(adRequestConfiguration)
        }
    }

    override fun onSuccess(unused: Any?) {
        (target as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun isNavigationVisible(): Boolean {
        val delegate = target as DelegateState
        delegate.initWindowDecorActionBar()
        val actionBar = delegate.actionBar
        // True only when an action bar exists and shows home as up.
        if (actionBar != null && (actionBar.displayOptions and ActionBar.DISPLAY_HOME_AS_UP) != 0) {
            return true
        }
        return false
    }

    override fun perform(button: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val view = button as ViewPager2
        val provider = target as PageAccessibilityProvider
        // Computed from the clicked view's page, for example current item 2 gives 3. The move only
        // happens when user input is enabled on the provider's pager, but the click is always
        // reported as handled.
        val i = view.currentItem + 1
        val pager = provider.pager
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(i, true)
        }
        return true
    }

    override fun accept(telemetryClient: Any?, listener: Any?) {
        val client: GmsClient = telemetryClient as TelemetryLoggingClient
        val completionSource = listener as TaskCompletionSource<Any?>
        val telemetryService: BinderProxy = client.getService() as TelemetryServiceProxy
        val telemetryData: Parcelable? = target as TelemetryData?
        val obtain = Parcel.obtain()
        obtain.writeInterfaceToken(telemetryService.descriptor)
        if (telemetryData == null) {
            obtain.writeInt(0)
        } else {
            obtain.writeInt(1)
            telemetryData.writeToParcel(obtain, 0)
        }
        try {
            // A one-way call, so no reply parcel is passed. The parcel is recycled even if the call
            // throws, and in that case the completion below is never set.
            telemetryService.remote.transact(IBinder.FIRST_CALL_TRANSACTION, obtain, null, IBinder.FLAG_ONEWAY)
        } finally {
            obtain.recycle()
        }
        // Reached only when transact returns normally; the result is set to null at once, without
        // waiting for the remote side.
        completionSource.setResult(null)
    }

    override fun getThemeUpIndicator(): Drawable? {
        val context = (target as DelegateState).actionBarThemedContext
        // Reads the up indicator from the themed context's theme; getDrawable gives null when the
        // theme does not set it, and the array is recycled before the drawable is returned.
        val attributes = TintTypedArray.obtainStyledAttributes(context, null, intArrayOf(androidx.appcompat.R.attr.homeAsUpIndicator))
        val drawable = attributes.getDrawable(0)
        attributes.recycle()
        return drawable
    }

    override fun setActionBarDescription(i: Int) {
        val delegate = target as DelegateState
        // Same order as setActionBarUpIndicator: create the action bar first, then set only the
        // description if a bar exists.
        delegate.initWindowDecorActionBar()
        val actionBar = delegate.actionBar
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(i)
        }
    }

    /**
     * Fills each list in map with the servers whose poolId equals that list's key; lists for pools
     * with no matching rows stay as they were.
     */
    @Throws(Exception::class)
    fun loadServersByPoolIds(con: androidx.sqlite.SQLiteConnection, map: LongSparseArray<ArrayList<ServerEntity>>) {
        // At most 999 ids are bound per query; larger sets are processed in chunks
        if (map.size() == 0) {
            return
        }
        // For example, 2500 ids run as three queries of 999, 999 and 502 keys; no chunk exceeds
        // 999, so each recursive call takes the single-query path below.
        if (map.size() > 999) {
            // tmpMap holds the caller's own list objects, so rows found for a chunk land in the
            // original map's lists.
            val tmpMap = LongSparseArray<ArrayList<ServerEntity>>(999)
            val mapKeyCount = map.size()
            var tmpIndex = 0
            var mapIndex = 0
            while (mapIndex < mapKeyCount) {
                tmpMap.put(map.keyAt(mapIndex), map.valueAt(mapIndex))
                tmpIndex++
                if (tmpIndex == 999) {
                    // process the current temp map and clear it
                    loadServersByPoolIds(con, tmpMap)
                    tmpMap.clear()
                    tmpIndex = 0
                }
                mapIndex++
            }
            if (tmpIndex > 0) {
                // process the remaining entries
                loadServersByPoolIds(con, tmpMap)
            }
            return
        }

        val stringBuilder = StringBuilder(
            "SELECT `id`,`file`,`country`,`flag`,`ip`,`balancer`,`traffic`,`cert`,`profile`,`remote`,`proxy`,`poolId` FROM `servers` WHERE `poolId` IN ("
        )
        val mapKeyCountFinal = map.size()
        // Appends one placeholder per id, so the bind loop below must cover exactly map.size()
        // arguments.
        appendPlaceholders(stringBuilder, mapKeyCountFinal)
        stringBuilder.append(")")
        val sql: String = stringBuilder.toString()

        val stmt: androidx.sqlite.SQLiteStatement = con.prepare(sql)

        // argIndex and mapIndex are always equal here; parameters are 1-based, so the key at
        // position i binds to placeholder i + 1.
        for ((argIndex, mapIndex) in (0 until map.size()).withIndex()) {
            val mapKey: Long = map.keyAt(mapIndex)
            stmt.bindLong((argIndex + 1), mapKey)
        }

        try {
            val _cursorIndexOfPoolId: Int = getColumnIndex(stmt, "poolId")
            // If the statement has no poolId column, the method returns with no lists filled; the
            // finally block still closes the statement.
            if (_cursorIndexOfPoolId == -1) {
                return
            }
            // These fixed positions follow the column order of the SELECT above, so changing that
            // list means changing these numbers.
            val _cursorIndexOfId = 0

            val _cursorIndexOfFile = 1

            val _cursorIndexOfCountry = 2

            val _cursorIndexOfFlag = 3

            val _cursorIndexOfIp = 4

            val _cursorIndexOfBalancer = 5

            val _cursorIndexOfTraffic = 6

            val _cursorIndexOfCert = 7

            val _cursorIndexOfProfile = 8

            val _cursorIndexOfRemote = 9

            val _cursorIndexOfProxy = 10

            val _columnIndexOfPoolId = 11


            while (stmt.step()) {
                val tmpKey = stmt.getLong(_cursorIndexOfPoolId)


                // Every poolId returned came from the IN list, but a key missing from map is still
                // skipped rather than added.
                val _collection: ArrayList<ServerEntity>? = map.get(tmpKey)
                if (_collection != null) {
                    val _item: ServerEntity
                    _item = ServerEntity()
                    val _tmpId: Long
                    // Text columns turn SQL NULL into null; the id, balancer, traffic and poolId
                    // columns are read with no null check.
                    _tmpId = stmt.getLong(_cursorIndexOfId)
                    _item.setId(_tmpId)
                    val _tmpFile: String?
                    if (stmt.isNull(_cursorIndexOfFile)) {
                        _tmpFile = null
                    } else {
                        _tmpFile = stmt.getText(_cursorIndexOfFile)
                    }
                    _item.setFile(_tmpFile)
                    val _tmpCountry: String?
                    if (stmt.isNull(_cursorIndexOfCountry)) {
                        _tmpCountry = null
                    } else {
                        _tmpCountry = stmt.getText(_cursorIndexOfCountry)
                    }
                    _item.setCountry(_tmpCountry)
                    val _tmpFlag: String?
                    if (stmt.isNull(_cursorIndexOfFlag)) {
                        _tmpFlag = null
                    } else {
                        _tmpFlag = stmt.getText(_cursorIndexOfFlag)
                    }
                    _item.setFlag(_tmpFlag)
                    val _tmpIp: String?
                    if (stmt.isNull(_cursorIndexOfIp)) {
                        _tmpIp = null
                    } else {
                        _tmpIp = stmt.getText(_cursorIndexOfIp)
                    }
                    _item.setIp(_tmpIp)
                    val _tmpBalancer: Int
                    // getLong followed by toInt keeps only the low 32 bits, so stored values
                    // outside Int range wrap.
                    _tmpBalancer = stmt.getLong(_cursorIndexOfBalancer).toInt()
                    _item.setBalancer(_tmpBalancer)
                    val _tmpTraffic: Int
                    _tmpTraffic = stmt.getLong(_cursorIndexOfTraffic).toInt()
                    _item.setTraffic(_tmpTraffic)
                    val _tmpCert: String?
                    if (stmt.isNull(_cursorIndexOfCert)) {
                        _tmpCert = null
                    } else {
                        _tmpCert = stmt.getText(_cursorIndexOfCert)
                    }
                    _item.setCert(_tmpCert)
                    val _tmpProfile: String?
                    if (stmt.isNull(_cursorIndexOfProfile)) {
                        _tmpProfile = null
                    } else {
                        _tmpProfile = stmt.getText(_cursorIndexOfProfile)
                    }
                    _item.setProfile(_tmpProfile)
                    val _tmpRemote: String?
                    if (stmt.isNull(_cursorIndexOfRemote)) {
                        _tmpRemote = null
                    } else {
                        _tmpRemote = stmt.getText(_cursorIndexOfRemote)
                    }
                    _item.setRemote(_tmpRemote)
                    val _tmpProxy: String?
                    if (stmt.isNull(_cursorIndexOfProxy)) {
                        _tmpProxy = null
                    } else {
                        _tmpProxy = stmt.getText(_cursorIndexOfProxy)
                    }
                    _item.setProxy(_tmpProxy)
                    val _tmpPoolId: Long
                    _tmpPoolId = stmt.getLong(_columnIndexOfPoolId)
                    _item.setPoolId(_tmpPoolId)
                    // A pool gains one entry per matching row, appended in the order the rows are
                    // stepped.
                    _collection.add(_item)
                }
            }
        } finally {
            // Closes the statement whether the loop finishes, the method returns early or a read
            // throws.
            stmt.close()
        }
    }

    companion object {
        /**
         * A process-wide mutable slot, null until some code assigns it; nothing in this class sets
         * or reads it.
         */
        @JvmField
        var instance: MultiPurposeAdapter? = null
    }

}
