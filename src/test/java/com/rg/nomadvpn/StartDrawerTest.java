/*
 * Checks what the app shows and stores on a normal start, how the navigation drawer moves between
 * screens, and which intents its action items fire. Every test first obtains a fully set-up
 * MainActivity from UiHost.start, then drives it only through drawer taps, Back presses and row
 * clicks. UiHost.tapDrawerItem and UiHost.idle flush the main looper, so each assertion sees the
 * finished fragment transaction. Database state is checked with plain SQL through DatabaseReads.
 */
package com.rg.nomadvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.rg.nomadvpn.ui.connection.ConnectionFragment;
import com.rg.nomadvpn.ui.dns.DnsFragment;
import com.rg.nomadvpn.ui.filter.FilterTabFragment;
import com.rg.nomadvpn.ui.protocol.ProtocolFragment;
import com.rg.nomadvpn.ui.server.ServerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts on the connection screen with the catalogue stored; the drawer's items and Back. */
@RunWith(RobolectricTestRunner.class)
public class StartDrawerTest {
    @Before
    public void setUp() throws Exception {
        // The same reset runs in both setUp and tearDown, so each test begins and ends on
        // identical ground.
        DatabaseReads.reset();
    }

    @After
    public void tearDown() throws Exception {
        DatabaseReads.reset();
    }

    @Test
    public void startShowsTheConnectionScreenAndStoresTheCatalogue() throws Exception {
        MainActivity activity = UiHost.start();

        assertTrue(UiHost.screen(activity) instanceof ConnectionFragment);
        assertNotNull(activity.getSupportActionBar());
        // This is a literal, so the assertion has to change whenever the version text shown in
        // text_version changes.
        assertEquals("4.5.0 (470)", ((TextView) activity.findViewById(R.id.text_version)).getText().toString());
        // A normal start is expected to store exactly 28 pools, 5 DNS entries and a single
        // settings row.
        assertEquals(28, DatabaseReads.longOf("SELECT COUNT(*) FROM pools"));
        assertEquals(5, DatabaseReads.longOf("SELECT COUNT(*) FROM dns"));
        assertEquals(1, DatabaseReads.longOf("SELECT COUNT(*) FROM settings"));
        // UiHost.start writes this same URL into the remote config, so both the catalogue write
        // and a config write leave this value.
        assertEquals(UiHost.BALANCER_URL, DatabaseReads.textOf("SELECT balancerUrl FROM settings"));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndBackReturnsToConnection() throws Exception {
        MainActivity activity = UiHost.start();
        // Parallel arrays: items[i] must open screens[i], and the loop bound uses items.length, so
        // both arrays need the same length.
        int[] items = {R.id.nav_server, R.id.nav_protocol, R.id.nav_dns, R.id.nav_filter};
        Class<?>[] screens = {ServerFragment.class, ProtocolFragment.class, DnsFragment.class, FilterTabFragment.class};
        for (int i = 0; i < items.length; i++) {
            UiHost.tapDrawerItem(activity, items[i]);
            assertEquals(screens[i], UiHost.screen(activity).getClass());

            activity.onBackPressed();
            // Idling lets the Back navigation's fragment transaction run before the screen, title
            // and checked item are read.
            UiHost.idle();
            assertTrue(UiHost.screen(activity) instanceof ConnectionFragment);
            assertEquals("Connection", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
            // Back must also restore the drawer's checked item, not only the fragment and the
            // toolbar title.
            assertEquals(R.id.nav_connection, activity.navigationView.getCheckedItem().getItemId());
        }
        // A second Back leaves the app.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // This clears Robolectric's finishing flag so the same activity can be reused; without it,
        // the check at the end of the test would pass even if Back did nothing.
        shadowOf(activity).resetIsFinishing();

        UiHost.tapDrawerItem(activity, R.id.nav_server);
        UiHost.tapDrawerItem(activity, R.id.nav_connection);
        assertTrue(UiHost.screen(activity) instanceof ConnectionFragment);

        // Choosing a server returns to the connection screen, from which Back leaves too.
        UiHost.tapDrawerItem(activity, R.id.nav_server);
        // The server screen's root view must be the RecyclerView, or the cast fails; position 1 is
        // the second row, bound by hand because nothing has laid the list out.
        UiHost.row((RecyclerView) UiHost.screen(activity).getView(), 1).itemView.performClick();
        UiHost.idle();
        assertTrue(UiHost.screen(activity) instanceof ConnectionFragment);
        activity.onBackPressed();
        // Picking a server must leave no server screen behind Back, so one Back from connection
        // finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerActionsStartTheirIntents() throws Exception {
        MainActivity activity = UiHost.start();

        UiHost.tapDrawerItem(activity, R.id.nav_leak);
        // getNextStartedActivity removes the recorded intent it returns, so each tap below is
        // matched to its own intent.
        Intent leak = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, leak.getAction());
        assertEquals(activity.getString(R.string.leak_test_url), leak.getDataString());

        UiHost.tapDrawerItem(activity, R.id.nav_share);
        // Share starts a chooser; the ACTION_SEND intent travels inside it as EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the suffix is checked, so the text in front of the store link may change.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.rg.nomadvpn"));

        UiHost.tapDrawerItem(activity, R.id.nav_rating);
        assertEquals("market://details?id=com.rg.nomadvpn", shadowOf(activity).getNextStartedActivity().getDataString());

        UiHost.tapDrawerItem(activity, R.id.nav_settings);
        assertEquals(Settings.ACTION_VPN_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
