/*
 * Plays one full session end to end under Robolectric. It grants consent through a shadowed
 * VpnService.prepare, taps connect, starts OpenVPNService with the captured intent, lets the
 * engine reach CONNECTED on the main looper, and finally taps disconnect. Time advances only
 * through idle, which runs the main looper's due tasks. tap feeds real touch events with a 200 ms
 * press. idle, text, tap and resetConnectionStatics are static so that ConnectionRulesTest reuses
 * them. The process-wide statics and the database are reset both before and after the test.
 */
package com.rg.nomadvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rg.nomadvpn.controller.OpenController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;
import java.util.Locale;
import java.util.Map;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import locator.ServiceLocator;
import state.ConnectionState;

/**
 * VPN consent and connect / disconnect from the app's own start: MainActivity hosts the
 * connection screen; the test plays the user and Android (consent answer, service start).
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionJobTest {
    /**
     * The JVM-wide default locale is saved here and restored in tearDown, because the test
     * overrides it for everything else that runs in the same JVM.
     */
    private Locale locale;

    @Before
    public void setUp() throws Exception {
        DatabaseReads.reset();
        // Reset before the activity starts, so the controller and service singletons left by an
        // earlier test are not reused.
        resetConnectionStatics();
        locale = Locale.getDefault();
        // The connection is only started for the device countries of OpenController.startClick.
        Locale.setDefault(new Locale("ru", "RU"));
    }

    @After
    public void tearDown() throws Exception {
        Locale.setDefault(locale);
        resetConnectionStatics();
        DatabaseReads.reset();
    }

    @Test
    public void consentThenConnectAndDisconnect() throws Exception {
        // Before consent, VpnService.prepare hands back the consent dialog's intent.
        Intent consent = new Intent("android.net.vpn.CONSENT");
        // A non-null prepare result means consent is still missing, which is what keeps the screen
        // on the profile card.
        ShadowVpnService.setPrepareResult(consent);

        MainActivity activity = UiHost.start();
        // 500 ms of looper time lets the screen run its posted startup work before the
        // visibilities are read.
        idle(Duration.ofMillis(500));

        // Before consent only the profile card shows; tapping it asks Android for VPN consent.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_profile).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.button_connect).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.button_disconnect).getVisibility());

        tap(activity.findViewById(R.id.card_profile));
        // The consent intent must be started for a result, so that the activity receives the
        // user's answer.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(request);
        assertEquals("android.net.vpn.CONSENT", request.intent.getAction());

        // prepare now returns null, as it does once consent exists, so any prepare check made
        // after the OK answer finds consent granted.
        ShadowVpnService.setPrepareResult(null);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle(Duration.ofMillis(500));

        // With consent granted, the card hides and connect appears, while disconnect stays hidden
        // until CONNECTED.
        assertEquals(View.GONE, activity.findViewById(R.id.card_profile).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_connect).getVisibility());

        // Tapping connect starts the engine with the built profile.
        tap(activity.findViewById(R.id.button_connect));
        Application app = RuntimeEnvironment.getApplication();
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        assertEquals(OpenVPNService.class.getName(), start.getComponent().getClassName());
        // The profile is handed over by its UUID under the package-prefixed extra key, and it must
        // be the one stored in ProfileManager.nextProfile.
        String uuid = start.getStringExtra(app.getPackageName() + ".profileUUID");
        assertEquals(ProfileManager.nextProfile.uuid.toString(), uuid);
        // The built config must contain a remote line and no SERVER_REMOTE text.
        assertTrue(ProfileManager.nextProfile.config.contains("remote ") && !ProfileManager.nextProfile.config.contains("SERVER_REMOTE"));

        // Robolectric does not run started services on its own, so the test builds the service
        // from the captured intent and delivers onStartCommand with flags 0 and startId 1.
        Robolectric.buildService(OpenVPNService.class, start).create().startCommand(0, 1);

        // The status walks through the engine's states; the waiting notification shows.
        idle(Duration.ofMillis(1600));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The same notification id is read again after connecting and after disconnecting, so all
        // three checks look at one notification.
        Notification waiting = shadowOf(notifications).getNotification(100);
        assertNotNull(waiting);
        assertTrue(waiting.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Status: Waiting"));
        // After 1.6 s of looper time the engine is expected to be in TCP_CONNECT, not yet
        // connected.
        assertEquals(ConnectionState.TCP_CONNECT, OpenController.Companion.getCurrentStatus());

        // Five more seconds of looper time take the engine from TCP_CONNECT to CONNECTED.
        idle(Duration.ofSeconds(5));
        assertEquals(app.getString(R.string.connected_status), text(activity, R.id.text_status));
        assertEquals(ConnectionState.CONNECTED, OpenController.Companion.getCurrentStatus());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_disconnect).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.button_connect).getVisibility());
        String connected = shadowOf(notifications).getNotification(100).extras
                .getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(connected, connected.startsWith("Status: Connected"));
        assertTrue(connected, connected.contains("Server: "));

        // Tapping disconnect stops the engine and returns to the disconnected screen.
        tap(activity.findViewById(R.id.button_disconnect));
        // One second of looper time lets the stop and the resulting state updates run.
        idle(Duration.ofSeconds(1));

        assertEquals(ConnectionState.DISCONNECTED, OpenController.Companion.getCurrentStatus());
        assertEquals(app.getString(R.string.disconnected_status), text(activity, R.id.text_status));
        // The duration and traffic texts are reset to zero on disconnect rather than left at their
        // last values.
        assertEquals("00:00:00", text(activity, R.id.text_duration));
        assertEquals("0 B", text(activity, R.id.text_trafficdownload));
        assertEquals("0 B", text(activity, R.id.text_trafficupload));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_connect).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.button_disconnect).getVisibility());
        // A null notification means it was cancelled when the session ended.
        assertNull(shadowOf(notifications).getNotification(100));
    }

    /**
     * Runs every main-looper task that falls due within the duration and moves the shadow clock
     * forward by it. Work on other threads is not waited for.
     */
    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void tap(View view) {
        // Both events share the same down time, and UP comes 200 ms later, matching the idle
        // between them. The press is therefore short and is not treated as a long press.
        long now = SystemClock.uptimeMillis();
        // The point (1, 1) lies inside any laid-out view that is at least 2 px wide and 2 px tall.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        idle(Duration.ofMillis(200));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 1f, 1f, 0));
        // The 300 ms after release lets the click, which the view posts on ACTION_UP, run before
        // the caller asserts.
        idle(Duration.ofMillis(300));
    }

    /** The connection screen's process-wide state, so that each test starts as a new process. */
    static void resetConnectionStatics() throws Exception {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(ServiceLocator.class, "services")).clear();
        // OpenController's statics are set by field name through reflection, so renaming any of
        // them makes this reset fail at run time.
        ReflectionHelpers.setStaticField(OpenController.class, "currentStatus", ConnectionState.DISCONNECTED);
        ReflectionHelpers.setStaticField(OpenController.class, "isCheckedVpnProfile", false);
        ReflectionHelpers.setStaticField(OpenController.class, "reconnectAtempt", 0);
        ReflectionHelpers.setStaticField(OpenController.class, "instance", null);
        // Clearing nextProfile means the profile asserted after the next connect tap is the one
        // that tap built.
        OpenVPNService.instance = null;
        ProfileManager.nextProfile = null;
        // The receivers of earlier tests' controllers would otherwise still hear the broadcasts.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }
}
