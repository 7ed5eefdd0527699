/*
 * Runs the VPN connection screen: it wires the connect, disconnect, profile and server buttons,
 * starts OpenVPNService with a profile built through ConfigurationRunnable, and reacts to
 * in-process "connectionState" broadcasts by updating the status label, the connect-button
 * progress and a notification. Once ButtonConnect reports a connection, a Timer refreshes
 * duration, traffic and download speed every two seconds, with each UI write posted through the
 * main-thread handler. The companion holds state shared by every instance: currentStatus, the
 * reconnect counter, and the last constructed controller, which lets onActivityResult reach the
 * live screen. setView and setFragment must be called before initView, because initView and every
 * view helper dereference them with !!. init must run before any path that stops the connection or
 * touches the notification.
 */
package com.rg.nomadvpn.controller

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.TrafficStats
import android.net.VpnService
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.core.app.NotificationCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.rg.nomadvpn.App
import com.rg.nomadvpn.MainActivity
import com.rg.nomadvpn.R
import com.rg.nomadvpn.db.MyApplicationDatabase
import com.rg.nomadvpn.service.ConfigurationRunnable
import com.rg.nomadvpn.service.OpenConnectionService
import com.rg.nomadvpn.service.OpenNotificationService
import com.rg.nomadvpn.ui.connection.ButtonConnect
import com.rg.nomadvpn.ui.connection.ButtonDisconnect
import com.rg.nomadvpn.ui.connection.ButtonProfile
import com.rg.nomadvpn.ui.connection.ButtonProtocol
import com.rg.nomadvpn.ui.connection.ButtonServer
import com.rg.nomadvpn.ui.connection.ConnectionFragment
import com.rg.nomadvpn.ui.connection.ConnectionView
import com.rg.nomadvpn.ui.connection.ConnectionViewModel
import com.rg.nomadvpn.ui.protocol.ProtocolFragment
import com.rg.nomadvpn.ui.server.ServerFragment

import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.ProfileManager

import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import base.BaseController
import locator.ServiceLocator

import state.ConnectionState

class OpenController() : BaseController() {
    private lateinit var buttonConnect: ButtonConnect
    private lateinit var buttonDisconnect: ButtonDisconnect
    private lateinit var buttonProfile: ButtonProfile
    private lateinit var buttonProtocol: ButtonProtocol
    private lateinit var buttonServer: ButtonServer

    /**
     * Read once by initView. A value of 1 forces a full reset only if the session is connected, 2
     * forces one whatever the state, and any other value does nothing.
     */
    private var initBundle: Int = 0

    private lateinit var connectionView: ConnectionView
    private lateinit var connectionViewModel: ConnectionViewModel
    private lateinit var fragment: ConnectionFragment

    private lateinit var openConnectionService: OpenConnectionService
    private lateinit var openNotificationService: OpenNotificationService

    /**
     * The Timer thread, the timeout thread and broadcast callbacks all end up here, so TextView
     * changes reach the UI thread through this main-looper handler.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Holds the periodic stats timer, or null while no session is being measured. stopTimer
     * cancels it and clears it.
     */
    private var timer: Timer? = null

    /**
     * Root of the connection layout. Every findViewById in this class goes through view!!, so it
     * throws until setView has been called.
     */
    private var view: View? = null

    /**
     * Ensures the waiting notification and the startForeground call happen once per connection
     * attempt. Every disconnect path sets it back to false.
     */
    private var isShowedNotification = false
    // The controller is shared by every connection screen, so its state receiver is registered once.
    private var isReceiverRegistered = false

    /**
     * Taken from the default locale once, when the controller is built. startClick compares it
     * against the country constants below.
     */
    private var currentCountry: String = Locale.getDefault().country

    companion object {
        /**
         * Shared across instances and read from the timeout thread. This class only ever sets it
         * to CONNECTED, DISCONNECTED or TCP_CONNECT.
         */
        var currentStatus: ConnectionState = ConnectionState.DISCONNECTED

        /**
         * Becomes true the first time VpnService.prepare returns null. From then on initView skips
         * the consent check for the life of the process.
         */
        private var isCheckedVpnProfile = false

        /**
         * Counts RECONNECTING broadcasts. Ten broadcasts take it from 0 to 10, and the eleventh
         * sees 10 > 9 and drops the server. disconnectClick and resetReconnectAttempt set it back
         * to 0.
         */
        private var reconnectAtempt = 0

        private const val RUSSIA = "RU"

        private const val BELARUS = "BY"

        private const val KAZAKHSTAN = "KZ"

        private const val ARMENIA = "AM"

        private const val GEORGIA = "GE"

        private const val AZERBAIJAN = "AZ"

        private const val TURKMENISTAN = "TM"

        private const val UZBEKISTAN = "UZ"

        private const val TAJIKISTAN = "TJ"

        private const val KYRGYZSTAN = "KG"

        /**
         * Refers to the most recently constructed controller, because the init block overwrites it
         * on every construction.
         */
        private var instance: OpenController? = null

        fun getInstance(): OpenController? {
            return instance
        }

        private fun resetReconnectAttempt() {
            reconnectAtempt = 0
        }

        /**
         * requestCode and data are ignored, so any result that reaches this method is treated as
         * the VPN consent answer. initClick then swaps the profile button back for the connect or
         * disconnect button.
         */
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // RESULT_OK means the user granted VPN consent. The !! throws if no controller has been
            // constructed yet.
            if (resultCode == Activity.RESULT_OK) {
                getInstance()!!.initClick()
            } else {
                Log.d("Logname", "No permission")
            }
        }
    }

    init {
        instance = this
    }

    // Disconnects once the session has lasted longer than four hours.
    private fun checkDisconnect() {
        // SessionClock.startTime is set to 0 by clearDuration, so after a disconnect this
        // difference is the whole epoch time and always exceeds the limit.
        val time = Date().time - SessionClock.startTime

        // 14400000 ms is 4 × 60 × 60 × 1000.
        if (time > 14400000L) {
            disconnectSelectServer()
        }

    }

    /**
     * Runs only while VPN consent is missing, that is while prepare returns an Intent. It hides
     * both connection buttons and leaves the profile button, whose release opens the system
     * consent dialog.
     */
    private fun checkVpnProfile() {
        if (!isVpnProfileInstalled()) {
            buttonConnect.hideButton()
            buttonDisconnect.hideButton()

            buttonProfile.showButton()

            // The listener returns true for every event, so it consumes the whole gesture. Only
            // DOWN, which vibrates and animates, and UP, which requests consent, do anything.
            buttonProfile.setOnTouchListener { _, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    buttonProfile.vibrate()
                    buttonProfile.clickAnimationDown()
                }
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    buttonProfile.clickAnimationUp()
                    vpnProfileInstall()
                }
                true
            }
        }
    }

    private fun clearAddress() {

    }

    /**
     * Both views are looked up on the calling thread, which may be a background one. Only the text
     * change is posted to the main thread.
     */
    private fun clearBytes() {
        val rxBytes = view!!.findViewById<TextView>(R.id.text_trafficdownload)
        val txBytes = view!!.findViewById<TextView>(R.id.text_trafficupload)
        handler.post {
            txBytes.text = "0 B"
            rxBytes.text = "0 B"
        }
    }

    private fun clearDuration() {
        // Zeroing the start time also affects checkDisconnect, which measures from this value.
        SessionClock.startTime = 0L

        val durationValue = view!!.findViewById<TextView>(R.id.text_duration)

        handler.post {
            durationValue.text = "00:00:00"
        }
    }

    private fun clearStatus() {
        val textStatus = view!!.findViewById<TextView>(R.id.text_status)
        handler.post {
            textStatus.setText(R.string.disconnected_status)
        }
    }

    // Gives up on the server when the state stays at TCP_CONNECT for 30 seconds.
    private fun disconnectTime() {
        // Polls once per second. On the first check that finds the status no longer TCP_CONNECT,
        // the thread ends quietly. Because i is compared before it is incremented, the break comes
        // on the 31st check, when i has reached 30. Every TCP_CONNECT broadcast starts another of
        // these threads.
        Thread {
            var i = 0
            while (true) {
                try {
                    Thread.sleep(1000L)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                if (currentStatus != ConnectionState.TCP_CONNECT) {
                    Log.d("Logname", "Disconnect time not equal")
                    return@Thread
                }

                if (currentStatus == ConnectionState.TCP_CONNECT && i == 30) {
                    break
                }
                i++
            }

            Log.d("Logname", "Disconnect time is 30")
            disconnectSelectServer()
        }.start()
    }

    private fun initDataTimer() {
        // Cancelling first means a repeated connected event restarts the measurements instead of
        // running two timers.
        stopTimer()
        SessionClock.startTime = Date().time
        try {
            // The uid comes from this app's own package. If the lookup fails, TrafficCounter.uid
            // keeps whatever value it already had.
            TrafficCounter.uid = App.context.packageManager.getPackageInfo(
                App.context.packageName,
                PackageManager.GET_PERMISSIONS
            ).applicationInfo.uid
        } catch (error: PackageManager.NameNotFoundException) {
            error.printStackTrace()
        }
        // TrafficCounter.startRxBytes and startTxBytes hold the received and sent byte counts at
        // session start; later readings subtract them to show traffic for this session only.
        TrafficCounter.startRxBytes = TrafficStats.getUidRxBytes(TrafficCounter.uid)
        TrafficCounter.startTxBytes = TrafficStats.getUidTxBytes(TrafficCounter.uid)

        try {
            SpeedMeter.uid = App.context.packageManager.getPackageInfo(
                App.context.packageName,
                PackageManager.GET_PERMISSIONS
            ).applicationInfo.uid
        } catch (error: PackageManager.NameNotFoundException) {
            error.printStackTrace()
        }

        // Matches the 2000 ms timer period, so each byte delta read by setSpeed covers two
        // seconds.
        SpeedMeter.periodSeconds = 2L
        SpeedMeter.lastRxBytes = TrafficStats.getUidRxBytes(SpeedMeter.uid)
        // Started last, so its first tick reads this session's start time and baselines.
        startTimer()
    }

    /**
     * Picks the label from the enum ordinal, so this table depends on the declaration order of
     * ConnectionState. valueOf throws IllegalArgumentException for an unknown name. An ordinal
     * above 21 gives resource id 0, and getString throws Resources.NotFoundException for it.
     */
    private fun initStatus(intent: Intent) {
        val stringExtra = intent.getStringExtra("state") ?: return

        val labelId = when (ConnectionState.valueOf(stringExtra).ordinal) {
            0 -> R.string.shouldbeconnected_status
            1 -> R.string.pendingdisconnect_status
            2 -> R.string.auth_failed
            3 -> R.string.screenoff_status
            4 -> R.string.userpause_status
            5 -> R.string.connecting_status
            6 -> R.string.resolve_status
            7 -> R.string.tcpcon_status
            8 -> R.string.auth_pend
            9 -> R.string.exiting_status
            10 -> R.string.reconnecting_status
            11 -> R.string.disconnected_status
            12 -> R.string.testnetwork_status
            13 -> R.string.retry_status
            14 -> R.string.noprocess_status
            15 -> R.string.generateconf_status
            16 -> R.string.wait_status
            17 -> R.string.auth_status
            18 -> R.string.getconfig_status
            19 -> R.string.assignip_status
            20 -> R.string.addroutes_status
            21 -> R.string.connected_status
            else -> 0
        }

        val statusText: String = App.context.resources.getString(labelId)

        val textStatusValue = view!!.findViewById<TextView>(R.id.text_status)
        val textConnected = App.context.getString(R.string.connected_status)

        // The connected state is recognised by comparing the resolved text with the connected
        // label. Only that state gets the connected colour and the connectionView.statusConnected
        // call. Every other state resets the colour.
        handler.post {
            textStatusValue.text = statusText

            if (statusText == textConnected) {
                textStatusValue.setTextColor(App.context.resources.getColor(R.color.status_textconnected))

                connectionView.statusConnected()
            } else {

                textStatusValue.setTextColor(App.context.resources.getColor(R.color.status_text))
            }
        }
    }

    private fun isVpnProfileInstalled(): Boolean {
        // prepare returns null when the user has already granted VPN consent to this app.
        if (VpnService.prepare(App.context) == null) {
            isCheckedVpnProfile = true
            return true
        }
        return false
    }

    private fun registerReceiver() {
        if (isReceiverRegistered) return
        isReceiverRegistered = true
        // Because the broadcast is local, only intents sent inside this process reach the
        // receiver. Being anonymous, it cannot be unregistered from here.
        LocalBroadcastManager.getInstance(App.context).registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // This null check also guards startConnectionProgress, which reads the same
                    // extra with !!.
                    if (intent.getStringExtra("state") != null) {
                        initStatus(intent)
                        startConnectionProgress(intent)
                    }
                }
            }, IntentFilter("connectionState")
        )
    }

    /**
     * Splits elapsed milliseconds into fields. For example, 3723000 ms gives hours 1, minutes 2
     * and seconds 3. Hours are taken modulo 60, so they wrap after 60 hours.
     */
    private fun setDuration() {
        val date = Date().getTime();
        val duration = date - SessionClock.startTime
        val seconds: Long = (duration / 1000) % 60
        val minutes: Long = ((duration / 60000) % 60)
        val hours: Long = ((duration / 3600000) % 60)

        var durationText = StringBuilder("%d:%d:%d")

        // Zeros are inserted from the right end to the left, so each earlier index still points at
        // its own "%d". With all three fields below 10, "%d:%d:%d" becomes "%d:%d:0%d", then
        // "%d:0%d:0%d", then "0%d:0%d:0%d", which prints "01:02:03".
        if (seconds < 10) {
            durationText.insert(6, "0")
        }
        if (minutes < 10) {
            durationText.insert(3, "0")
        }
        if (hours < 10) {
            durationText.insert(0, "0")
        }

        val durationFormatText = String.format(durationText.toString(), hours, minutes, seconds)

        val durationValue = view!!.findViewById<TextView>(R.id.text_duration)

        handler.post {
            durationValue.text = durationFormatText
        }
    }

    private fun setRxBytes() {
        val rxBytes = view!!.findViewById<TextView>(R.id.text_trafficdownload)

        // TrafficStats is read inside the posted block, so the value shown is taken on the main
        // thread when the block runs. Subtracting the session baseline shows only this session's
        // download.
        handler.post {
            rxBytes.text =
                TrafficCounter.formatBytes(TrafficStats.getUidRxBytes(TrafficCounter.uid) - TrafficCounter.startRxBytes)
        }
    }

    private fun setSpeed() {

        val speedView = view!!.findViewById<ConnectionView>(R.id.speed_view)

        // Integer division truncates to whole MiB before multiplying by 8. A 3000000-byte delta
        // gives 2929 KiB, then 2 MiB, then 16, and dividing by 2 seconds shows 8. Anything under 1
        // MiB per period shows 0.
        handler.post {
            val uidRxBytes = TrafficStats.getUidRxBytes(SpeedMeter.uid)
            val mbit =
                (((uidRxBytes - SpeedMeter.lastRxBytes) / 1024) / 1024 * 8) / SpeedMeter.periodSeconds;
            // Each tick stores the current count, so the next tick measures only its own
            // two-second window.
            SpeedMeter.lastRxBytes = uidRxBytes;
            speedView.downloadAnimation(mbit.toString())
        }

    }

    private fun setStatus(statusText: String) {
        val statusValue = view!!.findViewById<TextView>(R.id.text_status)
        handler.post {
            statusValue.text = statusText
        }
    }

    /**
     * Sets the connected text and colour directly, without waiting for a state broadcast.
     */
    private fun setStatusConnected() {
        val textStatusValue = view!!.findViewById<TextView>(R.id.text_status)
        val textConnected = App.context.getString(R.string.connected_status)

        handler.post {
            textStatusValue.text = textConnected
            textStatusValue.setTextColor(App.context.resources.getColor(R.color.status_textconnected))
        }
    }

    private fun setTxBytes() {
        val txBytes = view!!.findViewById<TextView>(R.id.text_trafficupload)

        handler.post {
            txBytes.text =
                TrafficCounter.formatBytes(TrafficStats.getUidTxBytes(TrafficCounter.uid) - TrafficCounter.startTxBytes)
        }
    }

    /**
     * Runs on whichever thread invoked startClick, which for the touch listener is the UI thread.
     * The database reads therefore happen there as well.
     */
    private fun startConnection() {
        val configurationRunnable: ConfigurationRunnable =
            ServiceLocator.get(ConfigurationRunnable::class.java)

        if (configurationRunnable.selectedServer == null) {
            val database = MyApplicationDatabase.getInstance()

            val poolId: Int =
                database.settingDao().getPoolId()
            var pool = database.poolDao().getPool(poolId, 0)
            if (pool == null) {
                pool = database.poolDao().getPool(0, 0)
            }

            database.poolDao().getServer(pool!!.id, 0)!!.ip
        }

        val vpnProfile = configurationRunnable.vpnProfile

        // Builds the profile on first use.
        val profile = if (vpnProfile == null) {

            // A fresh profile is initialised, then the DNS row named in the settings is looked up,
            // falling back to row 0 when missing. It is stored on configurationRunnable before the
            // configure calls run, and the finished profile is read back afterwards.
            configurationRunnable.initProfile()

            val database = MyApplicationDatabase.getInstance()

            val settings = database.settingDao().getSettings()

            val dnsId = settings.dns

            var dns = database.dnsDao().getDns(dnsId)
            if (dns == null) {
                dns = database.dnsDao().getDns(0)
            }

            configurationRunnable.dnsEntity = dns

            configurationRunnable.configureDns()

            configurationRunnable.configureServer()

            configurationRunnable.configureProtocol()

            configurationRunnable.configureSettings()

            configurationRunnable.vpnProfile

        } else {
            vpnProfile
        }

        val context = App.context

        val uuid = profile!!.uuid.toString()

        // The profile object is handed over through ProfileManager.nextProfile, and the intent
        // carries its UUID under package-prefixed keys with version 0.
        ProfileManager.nextProfile = profile

        val packageName = context.packageName

        val intent = Intent(context, OpenVPNService::class.java)

        intent.putExtra("$packageName.profileUUID", uuid)
        intent.putExtra("$packageName.profileVersion", 0)

        context.startService(intent)

        if (configurationRunnable.selectedServerId == 0) {
            buttonServer.initAutoServer()
        }
    }

    /**
     * A delay of 0 runs the first tick at once, and after that every 2000 ms on the Timer's own
     * background thread. The setters look up their views there and post only the text changes.
     */
    private fun startTimer() {
        val handleTask: TimerTask = object : TimerTask() {

            override fun run() {
                setDuration()
                setRxBytes()
                setTxBytes()
                setSpeed()
            }
        }

        timer = Timer()

        timer!!.schedule(handleTask, 0, 2000)
    }

    /**
     * Shows the connected button set: profile and connect are hidden and disconnect is visible.
     */
    private fun statusConnected() {
        setStatusConnected()

        buttonProfile.hideButton()
        buttonConnect.hideButton()

        connectionView.statusConnectedTwo()
        buttonDisconnect.showButton()
    }

    /**
     * Shows only the connect button, cleared of any progress from an earlier attempt.
     */
    private fun statusDisconnected() {
        buttonProfile.hideButton()
        buttonDisconnect.hideButton()

        buttonConnect.showButton()

        buttonConnect.clear()
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * The service is stopped at once. The screen is reset only when the release animation
     * finishes, through onDisconnectedEvent.
     */
    fun disconnectClick() {
        reconnectAtempt = 0
        openConnectionService.stop()

        buttonDisconnect.clickAnimationUp(object : ButtonDisconnect.AnimationEndInterface {
            override fun animationEnd() {
                onDisconnectedEvent()
            }
        })
    }

    fun disconnectSelectProtocol() {
        disconnectSelectServer()
    }

    /**
     * Resets everything at once, without the animated disconnect. It is used by the 30-second TCP
     * timeout, the reconnect limit and the initBundle values. Its initClick call restores the
     * connect button's startClick listener, which startClick had replaced.
     */
    fun disconnectSelectServer() {
        openConnectionService.stop()

        currentStatus = ConnectionState.DISCONNECTED

        connectionView.clearAnimation()
        connectionView.statusDisconnected()

        clearAddress()
        initServerButton()
        stopTimer()
        clearDuration()
        clearBytes()

        initClick()

        openNotificationService.removeNotification()

        isShowedNotification = false
    }

    /**
     * The two services come from ServiceLocator. Any call that reaches openConnectionService or
     * openNotificationService before this throws UninitializedPropertyAccessException.
     */
    fun init() {
        openNotificationService = ServiceLocator.get(OpenNotificationService::class.java)
        openConnectionService = ServiceLocator.get(OpenConnectionService::class.java)
    }

    fun initAddress() {

    }

    /**
     * Chooses the visible buttons from currentStatus and re-binds all three listeners. This is how
     * each disconnect path undoes the listener swap made in startClick.
     */
    fun initClick() {

        if (currentStatus == ConnectionState.CONNECTED) {
            statusConnected()
            Log.d("Logname", "Status connected")
        } else {
            statusDisconnected()
            Log.d("Logname", "Status disconnected")
        }

        buttonConnect.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                buttonConnect.vibrate()
                buttonConnect.buttonPressDownAnimation()
            }
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                startClick()
            }
            true
        }

        buttonDisconnect.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                buttonDisconnect.vibrate()
                buttonDisconnect.clickAnimationDown()
            }
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                disconnectClick()
            }
            true
        }

        buttonServer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openServerFragment()
            }
        })
    }

    fun initServerButton() {
        buttonServer.initButton()
    }

    fun initVersionCode() {
        // Locale.US keeps the digits in ASCII whatever the device language.
        val textVersion = view!!.findViewById<TextView>(R.id.text_version)
        val versionName = "4.5.0"
        val versionCode = 470

        handler.post {
            textVersion.text =
                String.format(Locale.US, "%s (%d)", versionName, versionCode)
        }
    }

    /**
     * The buttons must exist before updateData, whose observer calls buttonServer, and before
     * initClick. The initBundle checks run only after the listeners, the receiver and the server
     * button are set up.
     */
    fun initView() {
        connectionView = view!!.findViewById(R.id.speed_view)
        connectionView.setView(view!!)
        connectionView.init()

        buttonConnect = ButtonConnect(view!!)
        buttonDisconnect = ButtonDisconnect(view!!)
        buttonProfile = ButtonProfile(view!!)
        buttonServer = ButtonServer(view!!)
        buttonProtocol = ButtonProtocol(view!!)

        updateData()

        initClick()

        registerReceiver()
        initVersionCode()

        initServerButton()

        // For enum constants, === behaves the same as ==.
        if (currentStatus === ConnectionState.CONNECTED && initBundle == 1) {
            disconnectSelectServer()
        }
        if (initBundle == 2) {
            disconnectSelectProtocol()
        }

        if (!isCheckedVpnProfile) {
            checkVpnProfile()
        }
    }

    /**
     * Called through ButtonConnect's connected callback. It replaces the notification, shows the
     * disconnect button, starts the stats timer and only then sets currentStatus to CONNECTED,
     * which also ends any TCP timeout thread.
     */
    fun onConnectedEvent() {

        val notificationTitle = SpannableStringBuilder()

        val statusWord = OpenNotificationService.connectedLabel + " "

        val status = SpannableString(statusWord)

        val connectedColor = App.context.resources.getColor(R.color.status_textconnected)

        // The span starts at index 8, so the label must be at least 8 characters long or setSpan
        // throws.
        status.setSpan(StyleSpan(Typeface.BOLD), 8, statusWord.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        status.setSpan(ForegroundColorSpan(connectedColor), 8, statusWord.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val database = MyApplicationDatabase.getInstance()

        // The pool is looked up by the saved pool id and the current protocol, falling back to
        // pool 0 for that protocol. pool!! throws if neither exists.
        val protocol = database.settingDao().getSettings().protocol

        val poolId: Int = database.settingDao().getPoolId()

        var pool = MyApplicationDatabase.getInstance().poolDao().getPool(poolId,
            protocol
        )
        if (pool == null) {
            pool = MyApplicationDatabase.getInstance().poolDao().getPool(0, protocol)
        }

        val serverWord = OpenNotificationService.serverLabel + " " + pool!!.country;

        val server = SpannableString(serverWord)

        val serverColor =
            App.context.resources.getColor(R.color.status_textserver)

        // As in the status line, the bold and colour spans start at index 8, so serverWord must be
        // at least 8 characters long.
        server.setSpan(StyleSpan(Typeface.BOLD), 8, serverWord.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        server.setSpan(ForegroundColorSpan(serverColor), 8, serverWord.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        notificationTitle.append(status)
        notificationTitle.append(server)

        val notification =
            NotificationCompat.Builder(App.context, "channel_id")

        notification.setSmallIcon(R.drawable.ic_status)

        notification.setChannelId("channel_id")

        notification.setCategory(NotificationCompat.CATEGORY_SERVICE)
        notification.setPriority(4)

        notification.setAutoCancel(false)
        notification.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        notification.setContentIntent(openNotificationService.contentIntent)

        notification.setContentTitle(openNotificationService.contentTitle)
        notification.setContentText(notificationTitle)

        openNotificationService.notification = notification.build()

        // Uses id 100, the same id as the waiting notification and startForeground, so this update
        // replaces the waiting notification instead of adding a second one.
        openNotificationService.notificationManager.notify(
            100,
            openNotificationService.notification
        )

        buttonConnect.hideButton()
        buttonDisconnect.showButton()

        initDataTimer()

        currentStatus = ConnectionState.CONNECTED

        Log.d("Logname", "Show connect")
    }

    /**
     * Animated counterpart of disconnectSelectServer. It does not stop the service, which
     * disconnectClick has already done, and it does not call clearAddress.
     */
    fun onDisconnectedEvent() {
        currentStatus = ConnectionState.DISCONNECTED

        connectionView.clearAnimation()
        connectionView.statusDisconnectedAnimated()

        openNotificationService.removeNotification()

        initServerButton()
        stopTimer()
        clearDuration()
        clearBytes()

        initClick()

        isShowedNotification = false
    }

    /**
     * Replaces the nav host content with slide-in and slide-out animations. No pop animations are
     * set and nothing is added to the back stack.
     */
    fun openProtocolFragment() {
        val fragmentManager = MainActivity.instance.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, 0, 0)
        fragmentTransaction.replace(R.id.nav_host_fragment, ProtocolFragment::class.java, null)
        fragmentTransaction.commit()
    }

    /**
     * Same transaction as openProtocolFragment, but it shows ServerFragment.
     */
    fun openServerFragment() {
        val fragmentManager = MainActivity.instance.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, 0, 0)
        fragmentTransaction.replace(R.id.nav_host_fragment, ServerFragment::class.java, null)
        fragmentTransaction.commit()
    }

    /**
     * Must be set before initView to have any effect, since the value is only read there.
     */
    fun setBundle(bundle: Int) {
        initBundle = bundle
    }

    fun setFragment(connectionFragment: ConnectionFragment) {
        fragment = connectionFragment
    }

    fun setView(view: View) {
        this.view = view
    }

    /**
     * Swaps the connect button's listener so that the next release calls stopClick and cancels the
     * attempt. That swap and the callback registration happen whatever the country. Only the
     * service start depends on the list below.
     */
    fun startClick() {
        buttonConnect.buttonPressUpAnimation()

        buttonConnect.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                buttonConnect.vibrate()
                buttonConnect.buttonPressDownAnimation()
            }
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                stopClick()
            }
            true
        }

        buttonConnect.setConnectedCallBack(object : ButtonConnect.ConnectedCallBack {
            override fun onConnected() {
                onConnectedEvent()
            }
        })

        // The connection is only started for these device countries.
        if (currentCountry == RUSSIA ||
            currentCountry == BELARUS ||
            currentCountry == KAZAKHSTAN ||
            currentCountry == ARMENIA ||
            currentCountry == AZERBAIJAN ||
            currentCountry == TURKMENISTAN ||
            currentCountry == UZBEKISTAN ||
            currentCountry == TAJIKISTAN ||
            currentCountry == KYRGYZSTAN ||
            currentCountry == GEORGIA
        ) {
            startConnection()

        }

    }

    /**
     * Called only from the receiver, which has already checked that the state extra exists. The
     * ordinal table follows the same enum order as initStatus. For example, ordinal 18 sets the
     * bar to 50.
     */
    fun startConnectionProgress(intent: Intent) {
        val stringExtra = intent.getStringExtra("state")!!

        val status = ConnectionState.valueOf(stringExtra)

        val percentProgress = when (ConnectionState.valueOf(stringExtra).ordinal) {
            0 -> 10
            1 -> 10
            2 -> 35
            3 -> 10
            4 -> 10
            5 -> 10
            6 -> 10
            7 -> 20
            8 -> 35
            9 -> 10
            10 -> 0
            11 -> 0
            12 -> 20
            13 -> 10
            14 -> 10
            15 -> 20
            16 -> 30
            17 -> 40
            18 -> 50
            19 -> 50
            20 -> 60
            21 -> 100
            else -> 0
        }

        // Ordinals 10 and 11 and any unknown ordinal map to 0 and are skipped, so those states
        // leave the bar where it was.
        if (percentProgress != 0) {
            buttonConnect.updateProgressBar(percentProgress)
        }

        // The first state other than DISCONNECTED in an attempt posts the waiting notification
        // under id 100. It then promotes OpenVPNService to the foreground with the same
        // notification, through the service's static instance.
        if (status != ConnectionState.DISCONNECTED && !isShowedNotification) {

            val notificationTitle = SpannableStringBuilder()

            val statusWord = OpenNotificationService.waitingLabel

            val waitingText = SpannableString(statusWord)

            val waitingColor =
                App.context.resources.getColor(R.color.status_textwaiting)

            // statusWord must be at least 8 characters long, or setSpan throws.
            waitingText.setSpan(StyleSpan(Typeface.BOLD), 8, statusWord.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            waitingText.setSpan(ForegroundColorSpan(waitingColor), 8, statusWord.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            notificationTitle.append(waitingText)

            val notification =
                NotificationCompat.Builder(App.context, "channel_id")

            notification.setSmallIcon(R.drawable.ic_status)

            notification.setChannelId("channel_id")

            notification.setCategory(NotificationCompat.CATEGORY_SERVICE)
            notification.setPriority(4)
            notification.setAutoCancel(false)
            notification.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            notification.setContentIntent(openNotificationService.contentIntent)

            notification.setContentTitle(openNotificationService.contentTitle)
            notification.setContentText(notificationTitle)

            openNotificationService.notification = notification.build()

            openNotificationService.notificationManager.notify(
                100,
                openNotificationService.notification
            )

            OpenVPNService.instance.startForeground(
                100,
                openNotificationService.notification
            )

            isShowedNotification = true
        }

        // After ten reconnect attempts the server is dropped.
        if (status === ConnectionState.RECONNECTING) {
            if (reconnectAtempt > 9) {
                handler.postDelayed({
                    disconnectSelectServer()
                    resetReconnectAttempt()
                }, 100)
            } else {
                reconnectAtempt++
            }
        }

        // Recording TCP_CONNECT here is what the timeout thread polls for. A later
        // onConnectedEvent or disconnect changes currentStatus and ends that thread.
        if (status === ConnectionState.TCP_CONNECT) {
            Log.d("Logname", "Tcp connect")
            currentStatus = ConnectionState.TCP_CONNECT

            disconnectTime()
        }
    }

    /**
     * Stops the service and clears the display at once. After a one-second pause, the notification
     * removal, the button clear and initClick run on the new worker thread itself, not through the
     * handler.
     */
    fun stopClick() {
        buttonConnect.buttonPressUpAnimation()

        openConnectionService.stop()

        currentStatus = ConnectionState.DISCONNECTED

        connectionView.clearAnimation()
        connectionView.statusDisconnected()

        clearAddress()
        initServerButton()
        stopTimer()
        clearDuration()
        clearBytes()
        clearStatus()

        isShowedNotification = false

        Thread {
            try {
                Thread.sleep(1000L)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            openNotificationService.removeNotification()
            buttonConnect.clear()
            initClick()
        }.start()
    }

    /**
     * The ViewModel is scoped to the fragment. Its observer is bound to viewLifecycleOwner, which
     * requires the fragment's view to exist and stops updates when that view is destroyed.
     * setFragment must come first.
     */
    fun updateData() {
        connectionViewModel =
            ViewModelProvider(fragment).get(ConnectionViewModel::class.java)

        connectionViewModel.country.observe(
            fragment.viewLifecycleOwner
        ) { value ->
            buttonServer.setCountry(value)
        }
    }

    /**
     * Request code 1 goes to the fragment. The companion onActivityResult ignores the code and
     * acts only on resultCode.
     */
    fun vpnProfileInstall() {
        val prepare = VpnService.prepare(App.context)
        fragment.startActivityForResult(prepare, 1)
    }

}
