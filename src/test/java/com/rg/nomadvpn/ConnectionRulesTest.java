/*
 * Each test starts MainActivity on the connection screen. It then either lets the real engine run
 * through OpenVPNService or injects states itself by broadcasting "connectionState" with the
 * state's name. Outcomes are read from the status text, the buttons, the service's stopped-by-self
 * flag and notification 100. setUp grants consent by clearing the prepare result and sets a ru-RU
 * locale. The TCP_CONNECT tests find OpenController's timing thread by its stack and end its
 * one-second sleeps with interrupts, so thirty seconds pass without real waiting.
 */
package com.rg.nomadvpn;

import static com.rg.nomadvpn.ConnectionJobTest.idle;
import static com.rg.nomadvpn.ConnectionJobTest.tap;
import static com.rg.nomadvpn.ConnectionJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rg.nomadvpn.controller.OpenController;
import com.rg.nomadvpn.controller.SessionClock;
import com.rg.nomadvpn.ui.country.CountryAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import de.blinkt.openvpn.core.OpenVPNService;
import state.ConnectionState;

/**
 * The rules that VPN consent and connecting rest on, driven through MainActivity's connection screen and the engine's
 * "connectionState" broadcasts: the state table, the duration text, the two server drops, stopping
 * an attempt, the notifications, the consent answer and the region check.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionRulesTest {
    private Locale locale;
    /**
     * The Robolectric application, fetched once per test and used for strings, colors and the
     * queue of started services.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        DatabaseReads.reset();
        ConnectionJobTest.resetConnectionStatics();
        locale = Locale.getDefault();
        Locale.setDefault(new Locale("ru", "RU"));
        // A null prepare result means consent is already granted, so the screen starts with
        // connect showing. refusedConsentKeepsOnlyTheProfileCard sets its own result before
        // starting.
        ShadowVpnService.setPrepareResult(null);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // Stops a session's timer so that it does not outlive the test.
        if (OpenController.Companion.getInstance() != null
                && OpenController.Companion.getCurrentStatus() == ConnectionState.CONNECTED) {
            OpenController.Companion.getInstance().disconnectSelectServer();
        }
        Locale.setDefault(locale);
        ConnectionJobTest.resetConnectionStatics();
        DatabaseReads.reset();
    }

    @Test
    public void statusLabelFollowsEachEngineState() throws Exception {
        // The table has one row per enum constant, in declaration order. The size check right
        // after it makes any new ConnectionState without a row fail this test.
        Object[][] table = {
                {ConnectionState.SHOULDBECONNECTED, R.string.shouldbeconnected_status},
                {ConnectionState.PENDINGDISCONNECT, R.string.pendingdisconnect_status},
                {ConnectionState.AUTH_FAILED, R.string.auth_failed},
                {ConnectionState.SCREENOFF, R.string.screenoff_status},
                {ConnectionState.USERPAUSE, R.string.userpause_status},
                {ConnectionState.CONNECTING, R.string.connecting_status},
                {ConnectionState.RESOLVE, R.string.resolve_status},
                {ConnectionState.TCP_CONNECT, R.string.tcpcon_status},
                {ConnectionState.AUTH_PENDING, R.string.auth_pend},
                {ConnectionState.EXITING, R.string.exiting_status},
                {ConnectionState.RECONNECTING, R.string.reconnecting_status},
                {ConnectionState.DISCONNECTED, R.string.disconnected_status},
                {ConnectionState.TESTNETWORK, R.string.testnetwork_status},
                {ConnectionState.RETRY, R.string.retry_status},
                {ConnectionState.NOPROCESS, R.string.noprocess_status},
                {ConnectionState.GENERATECONF, R.string.generateconf_status},
                {ConnectionState.WAIT, R.string.wait_status},
                {ConnectionState.AUTH, R.string.auth_status},
                {ConnectionState.GET_CONFIG, R.string.getconfig_status},
                {ConnectionState.ASSIGN_IP, R.string.assignip_status},
                {ConnectionState.ADD_ROUTES, R.string.addroutes_status},
                {ConnectionState.CONNECTED, R.string.connected_status},
        };
        assertEquals(ConnectionState.values().length, table.length);
        MainActivity activity = UiHost.start();
        // The service is created but given no start command, so the states checked here come from
        // report alone.
        Robolectric.buildService(OpenVPNService.class).create();

        TextView status = activity.findViewById(R.id.text_status);
        for (Object[] row : table) {
            // report idles 10 ms after sending, so the receiver has already updated the label by
            // the time it is checked.
            report((ConnectionState) row[0]);
            assertEquals(row[0].toString(), app.getString((Integer) row[1]), status.getText().toString());
            // Only CONNECTED takes status_textconnected; every other state, including
            // RECONNECTING, uses status_text.
            int color = row[0] == ConnectionState.CONNECTED ? R.color.status_textconnected : R.color.status_text;
            assertEquals(row[0].toString(), app.getColor(color), status.getCurrentTextColor());
        }
    }

    @Test
    public void durationShowsHoursMinutesSecondsSinceConnecting() throws Exception {
        MainActivity activity = UiHost.start();
        connect(activity);

        // Single-digit fields are zero-padded, two-digit fields are not.
        SessionClock.startTime = System.currentTimeMillis() - 3_903_000L;
        // 3,903,000 ms is 1 h 5 min 3 s, so the text reads 01:05:03. The last digit may reach 6,
        // because the timer ticks every 2 s and the check waits up to 3 s.
        assertDuration(activity, "01:05:0[3-6]");
        // 45,290,000 ms is 12 h 34 min 50 s, so the two-digit fields show unpadded as 12:34:50 up
        // to 12:34:53.
        SessionClock.startTime = System.currentTimeMillis() - 45_290_000L;
        assertDuration(activity, "12:34:5[0-3]");
    }

    @Test
    public void eleventhReconnectingDropsTheServerAndRestartsTheCount() throws Exception {
        MainActivity activity = UiHost.start();
        connect(activity);
        // A second visit to the connection screen must not make each state count twice.
        UiHost.tapDrawerItem(activity, R.id.nav_dns);
        UiHost.tapDrawerItem(activity, R.id.nav_connection);

        // Ten RECONNECTING reports are only counted: the status stays CONNECTED and the
        // notification stays.
        for (int i = 0; i < 10; i++) {
            report(ConnectionState.RECONNECTING);
        }
        idle(Duration.ofMillis(200));
        assertEquals(ConnectionState.CONNECTED, OpenController.Companion.getCurrentStatus());
        assertNotNull(notification());

        // The eleventh report crosses the limit and the server is dropped.
        report(ConnectionState.RECONNECTING);
        idle(Duration.ofMillis(200));
        assertDropped(activity);

        // The count starts again: ten more are counted, the eleventh drops again.
        for (int i = 0; i < 10; i++) {
            report(ConnectionState.RECONNECTING);
        }
        idle(Duration.ofMillis(200));
        assertNotNull(notification());
        report(ConnectionState.RECONNECTING);
        idle(Duration.ofMillis(200));
        // The second drop came after eleven further reports, not one, which shows the count went
        // back to zero after the first drop.
        assertNull(notification());
    }

    @Test
    public void thirtySecondsInTcpConnectDropTheServer() throws Exception {
        MainActivity activity = UiHost.start();
        tap(activity.findViewById(R.id.button_connect));
        // The service is created but not started, so no engine moves the state out of TCP_CONNECT
        // during the test.
        Robolectric.buildService(OpenVPNService.class, shadowOf(app).getNextStartedService()).create();

        // Threads that are already timing an attempt are recorded before the report, so newThread
        // can pick out the single thread this report starts.
        Set<Thread> before = tcpConnectThreads();
        report(ConnectionState.TCP_CONNECT);
        Thread waiting = newThread(before);

        // 29 of its one-second sleeps pass: the attempt goes on.
        for (int i = 0; i < 29; i++) {
            // Each skipSleep makes the thread count one second, so after 29 calls the attempt is
            // one second short of thirty.
            skipSleep(waiting);
        }
        idle(Duration.ofMillis(200));
        assertTrue(waiting.isAlive());
        assertEquals(ConnectionState.TCP_CONNECT, OpenController.Companion.getCurrentStatus());
        assertNotNull(notification());

        // finish ends the thirtieth sleep and any further ones, so the wait runs out and the drop
        // reaches the main looper.
        finish(waiting);
        assertDropped(activity);
    }

    @Test
    public void leavingTcpConnectInTimeKeepsTheConnection() throws Exception {
        MainActivity activity = UiHost.start();
        // The snapshot is taken before the tap, because the real engine reaches TCP_CONNECT during
        // the idle that follows startCommand.
        Set<Thread> before = tcpConnectThreads();
        tap(activity.findViewById(R.id.button_connect));
        Robolectric.buildService(OpenVPNService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        // By 1.6 s the engine has reported TCP_CONNECT, so its timing thread exists and can be
        // found.
        idle(Duration.ofMillis(1600));
        Thread waiting = newThread(before);
        idle(Duration.ofSeconds(5));
        assertEquals(ConnectionState.CONNECTED, OpenController.Companion.getCurrentStatus());

        // The thread ends only after the state has moved on to CONNECTED, and the checks below
        // show its end leaves the connection up.
        finish(waiting);
        assertEquals(ConnectionState.CONNECTED, OpenController.Companion.getCurrentStatus());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_disconnect).getVisibility());
        assertNotNull(notification());
    }

    @Test
    public void tappingConnectWhileConnectingStopsTheAttempt() throws Exception {
        MainActivity activity = UiHost.start();
        View connect = activity.findViewById(R.id.button_connect);
        tap(connect);
        Intent start = shadowOf(app).getNextStartedService();
        Robolectric.buildService(OpenVPNService.class, start).create().startCommand(0, 1);
        // At 1.2 s the engine is mid-attempt: the notification is showing, but CONNECTED is not
        // reached until several seconds later.
        idle(Duration.ofMillis(1200));
        assertNotNull(notification());

        // A second tap on connect during an attempt stops the service instead of starting another
        // attempt.
        tap(connect);
        idle(Duration.ofSeconds(6));
        assertEquals(ConnectionState.DISCONNECTED, OpenController.Companion.getCurrentStatus());
        assertEquals(app.getString(R.string.disconnected_status), text(activity, R.id.text_status));
        assertEquals(View.VISIBLE, connect.getVisibility());
        assertTrue(shadowOf(OpenVPNService.instance).isStoppedBySelf());

        // One second later the notification goes and connect starts a new attempt again.
        Thread.sleep(1300);
        // Thread.sleep passes real time, which the looper clock that idle moves does not track.
        // The short idle then lets the main looper run what that real-time wait posted.
        idle(Duration.ofMillis(100));
        assertNull(notification());
        tap(connect);
        // A newly started service shows that the stopped attempt no longer blocks a new connect.
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void notificationsShowWaitingThenConnectedWithTheChosenPool() throws Exception {
        MainActivity activity = UiHost.start();
        UiHost.tapDrawerItem(activity, R.id.nav_server);
        RecyclerView list = (RecyclerView) UiHost.screen(activity).getView();
        // The loop starts at 1, so adapter position 0 is never clicked; every later row whose
        // country text is Austria is clicked.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            CountryAdapter.ViewHolder row = (CountryAdapter.ViewHolder) UiHost.row(list, i);
            if ("Austria".contentEquals(row.countryText.getText())) {
                row.itemView.performClick();
            }
        }
        UiHost.idle();

        tap(activity.findViewById(R.id.button_connect));
        Robolectric.buildService(OpenVPNService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        // At 600 ms the engine has not connected yet, so the text is in its waiting form.
        idle(Duration.ofMillis(600));
        CharSequence waiting = notification().extras.getCharSequence(Notification.EXTRA_TEXT);
        assertEquals("Status: Waiting", waiting.toString());
        // Only the status value is bold; the "Status: " label is plain.
        assertEquals(List.of("Waiting"), boldParts(waiting));

        idle(Duration.ofSeconds(6));
        CharSequence connected = notification().extras.getCharSequence(Notification.EXTRA_TEXT);
        assertEquals("Status: Connected Server: Austria", connected.toString());
        // In the connected text, the bold parts are the status value with its trailing space and
        // the name of the pool chosen above.
        assertEquals(List.of("Connected ", "Austria"), boldParts(connected));
    }

    @Test
    public void choosingAServerDropsTheLiveConnectionAndRebuildsTheProfile() throws Exception {
        MainActivity activity = UiHost.start();
        connect(activity);
        UiHost.tapDrawerItem(activity, R.id.nav_server);
        RecyclerView list = (RecyclerView) UiHost.screen(activity).getView();
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            CountryAdapter.ViewHolder row = (CountryAdapter.ViewHolder) UiHost.row(list, i);
            if ("Austria".contentEquals(row.countryText.getText())) {
                row.itemView.performClick();
            }
        }
        UiHost.idle();

        // Choosing a server while CONNECTED ends the session: the service stops itself, the label
        // reads disconnected and the notification is gone.
        assertDropped(activity);
        // awaitProfile waits for the rebuild that the choice started; its config must now contain
        // an austria host.
        assertTrue(UiHost.awaitProfile(profile -> profile.config.contains(".austria.servers.example")));
    }

    @Test
    public void aProtocolWithoutServersDoesNotConnect() throws Exception {
        MainActivity activity = UiHost.start();
        UiHost.tapDrawerItem(activity, R.id.nav_protocol);
        ((android.view.ViewGroup) UiHost.screen(activity).getView()).getChildAt(1).performClick();
        UiHost.idle();
        // The row at child index 1 is expected to be a protocol with no servers, so the rebuilt
        // profile ends with a null config.
        assertTrue(UiHost.awaitProfile(profile -> profile.config == null));

        View connect = activity.findViewById(R.id.button_connect);
        tap(connect);
        Robolectric.buildService(OpenVPNService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        // Even with the service started, six seconds later nothing has connected and the screen is
        // back in its disconnected form.
        idle(Duration.ofSeconds(6));
        assertEquals(ConnectionState.DISCONNECTED, OpenController.Companion.getCurrentStatus());
        assertEquals(app.getString(R.string.disconnected_status), text(activity, R.id.text_status));
        assertEquals(View.VISIBLE, connect.getVisibility());
    }

    @Test
    public void refusedConsentKeepsOnlyTheProfileCard() throws Exception {
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.CONSENT"));
        MainActivity activity = UiHost.start();
        tap(activity.findViewById(R.id.card_profile));
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;

        // RESULT_CANCELED is a refusal, so the screen keeps the profile card and does not show
        // connect.
        shadowOf(activity).receiveResult(consent, Activity.RESULT_CANCELED, null);
        idle(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_profile).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.button_connect).getVisibility());
    }

    @Test
    public void connectOutsideTheListedCountriesStartsNothing() throws Exception {
        // US is not among the countries that startClick accepts, so the connect tap starts no
        // service at all.
        Locale.setDefault(Locale.US);
        MainActivity activity = UiHost.start();
        tap(activity.findViewById(R.id.button_connect));
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** Taps connect and lets the engine walk to CONNECTED. */
    private void connect(MainActivity activity) {
        tap(activity.findViewById(R.id.button_connect));
        Robolectric.buildService(OpenVPNService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        // Six seconds of looper time are enough for the engine's steps; in ConnectionJobTest,
        // TCP_CONNECT is already reached at 1.6 s.
        idle(Duration.ofSeconds(6));
        assertEquals(ConnectionState.CONNECTED, OpenController.Companion.getCurrentStatus());
    }

    /** Sends a state as the engine does. */
    private void report(ConnectionState state) {
        // Uses the same local action and "state" extra as the engine, carrying the enum's name, so
        // it reaches the controller's receiver the way an engine report does.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("connectionState").putExtra("state", state.name()));
        idle(Duration.ofMillis(10));
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns the notification the controller posts under id 100; null means none is showing.
        return shadowOf(manager).getNotification(100);
    }

    private void assertDropped(MainActivity activity) {
        assertEquals(ConnectionState.DISCONNECTED, OpenController.Companion.getCurrentStatus());
        assertEquals(app.getString(R.string.disconnected_status), text(activity, R.id.text_status));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_connect).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.button_disconnect).getVisibility());
        // isStoppedBySelf shows the service called stopSelf, which tells a drop apart from a mere
        // change of the status label.
        assertTrue(shadowOf(OpenVPNService.instance).isStoppedBySelf());
        assertNull(notification());
    }

    /** Waits up to 3 s (the timer ticks every 2 s) for the duration text to match. */
    private static void assertDuration(MainActivity activity, String pattern) throws InterruptedException {
        // Each round sleeps 100 ms of real time and then idles the looper 1 ms, so a tick posted
        // in the meantime updates the text. The loop stops at the first match.
        for (int i = 0; i < 30 && !text(activity, R.id.text_duration).matches(pattern); i++) {
            Thread.sleep(100);
            idle(Duration.ofMillis(1));
        }
        String shown = text(activity, R.id.text_duration);
        assertTrue(shown, shown.matches(pattern));
    }

    private static List<String> boldParts(CharSequence text) {
        Spanned spanned = (Spanned) text;
        List<String> parts = new ArrayList<>();
        // Spans of other styles are skipped; each bold span adds the text it covers, for example
        // "Austria".
        for (StyleSpan span : spanned.getSpans(0, spanned.length(), StyleSpan.class)) {
            if (span.getStyle() == Typeface.BOLD) {
                parts.add(text.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString());
            }
        }
        return parts;
    }

    /** The threads that OpenController starts on TCP_CONNECT to time the attempt. */
    private static Set<Thread> tcpConnectThreads() {
        Set<Thread> threads = new HashSet<>();
        // getAllStackTraces gives every live thread's stack. A thread counts if any frame belongs
        // to OpenController or a nested class of it, in a method whose name contains
        // disconnectTime.
        for (java.util.Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement element : entry.getValue()) {
                if (element.getClassName().startsWith(OpenController.class.getName())
                        && element.getMethodName().contains("disconnectTime")) {
                    threads.add(entry.getKey());
                }
            }
        }
        return threads;
    }

    /** The one new waiting thread; a thread just started may not have entered disconnectTime yet. */
    private static Thread newThread(Set<Thread> before) throws InterruptedException {
        Set<Thread> threads = tcpConnectThreads();
        threads.removeAll(before);
        // Polls up to 100 times at 10 ms intervals, about one second, until the new thread shows
        // that frame. Exactly one new thread is then required.
        for (int i = 0; i < 100 && threads.isEmpty(); i++) {
            Thread.sleep(10);
            threads = tcpConnectThreads();
            threads.removeAll(before);
        }
        assertEquals(1, threads.size());
        return threads.iterator().next();
    }

    /**
     * Ends one of the thread's one-second sleeps at once (the thread counts it as a second): the
     * interrupt flag is cleared only when a sleep throws.
     */
    private static void skipSleep(Thread thread) {
        // The method returns only after the flag clears, so one interrupt is used up by one sleep
        // before the next call, and two calls never merge into a single skipped second.
        thread.interrupt();
        while (thread.isInterrupted()) {
            Thread.onSpinWait();
        }
    }

    /** Skips the thread's sleeps until it ends, then lets the main looper run what it posted. */
    private static void finish(Thread thread) throws InterruptedException {
        // Makes at most 40 rounds of an interrupt followed by a 50 ms join, about two seconds in
        // all, before asserting that the thread has ended.
        for (int i = 0; i < 40 && thread.isAlive(); i++) {
            thread.interrupt();
            thread.join(50);
        }
        assertFalse(thread.isAlive());
        idle(Duration.ofMillis(200));
    }
}
