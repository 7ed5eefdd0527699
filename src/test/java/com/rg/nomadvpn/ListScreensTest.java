/*
 * Checks the server list, the DNS list and the protocol screen, each opened from the drawer of the
 * app started through UiHost. Every test compares the rows with the pools or dns tables and clicks
 * one entry. It then checks that the choice was stored in the settings row and that the app
 * returned to ConnectionFragment. The database singleton is reset before and after each test, so
 * every test starts from a freshly opened database.
 */
package com.rg.nomadvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rg.nomadvpn.ui.connection.ConnectionFragment;
import com.rg.nomadvpn.ui.country.CountryAdapter;
import com.rg.nomadvpn.ui.dns.DnsAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server list, the DNS list and the protocol choice, each from the drawer of the started app. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    @Before
    public void setUp() throws Exception {
        DatabaseReads.reset();
    }

    @After
    public void tearDown() throws Exception {
        DatabaseReads.reset();
    }

    @Test
    public void serverListShowsThePoolsAndStoresTheChosenOne() throws Exception {
        MainActivity activity = UiHost.start();
        UiHost.tapDrawerItem(activity, R.id.nav_server);
        RecyclerView list = (RecyclerView) UiHost.screen(activity).getView();

        // Row 0 is a title row, so the adapter holds one more row than there are visible
        // protocol-0 pools.
        assertEquals(1 + DatabaseReads.longOf("SELECT COUNT(*) FROM pools WHERE protocol = 0 AND visible = 1"),
                list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.server_title),
                ((TextView) UiHost.row(list, 0).itemView.findViewById(R.id.item_title)).getText().toString());
        // The first pool row has sortId 0.
        CountryAdapter.ViewHolder auto = (CountryAdapter.ViewHolder) UiHost.row(list, 1);
        assertEquals(0, auto.mItem.getSortId());
        assertTrue(auto.flagImage.getDrawable() != null);
        CountryAdapter.ViewHolder austria = null;
        // Walks every pool row from 1. Each sortId must be strictly greater than the previous one,
        // and the ping text must match the stored ping.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            CountryAdapter.ViewHolder row = (CountryAdapter.ViewHolder) UiHost.row(list, i);
            if (i > 1) {
                assertTrue(row.mItem.getSortId() > ((CountryAdapter.ViewHolder) UiHost.row(list, i - 1)).mItem.getSortId());
            }
            assertEquals(String.valueOf(row.mItem.getPing()), row.pingText.getText().toString());
            if ("Austria".contentEquals(row.countryText.getText())) {
                austria = row;
            }
        }

        // If no row reads "Austria", austria stays null and this click fails the test.
        austria.itemView.performClick();
        UiHost.idle();
        // The chosen pool is stored by its sortId in settings.poolOpen, and the connection card
        // then shows its country and city.
        assertEquals(austria.mItem.getSortId(), DatabaseReads.longOf("SELECT poolOpen FROM settings"));
        assertTrue(UiHost.screen(activity) instanceof ConnectionFragment);
        View card = UiHost.screen(activity).getView();
        assertEquals("Austria", ((TextView) card.findViewById(R.id.item_country)).getText().toString());
        assertEquals("Vienna", ((TextView) card.findViewById(R.id.item_city)).getText().toString());
    }

    @Test
    public void dnsListShowsThePresetsAndStoresTheChosenOne() throws Exception {
        MainActivity activity = UiHost.start();
        UiHost.tapDrawerItem(activity, R.id.nav_dns);
        RecyclerView list = (RecyclerView) UiHost.screen(activity).getView();

        // Six rows are expected: a title row at 0 and five DNS rows at positions 1 to 5, which the
        // loop scans.
        assertEquals(6, list.getAdapter().getItemCount());
        DnsAdapter.ViewHolder cloudflare = null;
        for (int i = 1; i < 6; i++) {
            DnsAdapter.ViewHolder row = (DnsAdapter.ViewHolder) UiHost.row(list, i);
            if ("1.1.1.1".contentEquals(row.cityText.getText())) {
                cloudflare = row;
            }
        }

        cloudflare.itemView.performClick();
        UiHost.idle();
        assertEquals(cloudflare.mItem.getSortId(), DatabaseReads.longOf("SELECT dns FROM settings"));
        assertTrue(UiHost.screen(activity) instanceof ConnectionFragment);
        assertTrue(UiHost.awaitProfile(profile -> "1.1.1.1".equals(profile.dns1) && "1.0.0.1".equals(profile.dns2)));
    }

    @Test
    public void protocolScreenStoresTheChosenProtocolAndDisconnects() throws Exception {
        MainActivity activity = UiHost.start();
        UiHost.tapDrawerItem(activity, R.id.nav_protocol);
        ViewGroup rows = (ViewGroup) UiHost.screen(activity).getView();

        // The screen holds two rows, and the second one carries the protocol_title_strongswan
        // text.
        assertEquals(2, rows.getChildCount());
        assertEquals(activity.getString(R.string.protocol_title_strongswan),
                ((TextView) rows.getChildAt(1).findViewById(R.id.country_text)).getText().toString());

        rows.getChildAt(1).performClick();
        UiHost.idle();
        // Clicking that row stores protocol 1 and returns to the connection screen with the
        // argument isDisconnect set to 2.
        assertEquals(1, DatabaseReads.longOf("SELECT protocol FROM settings"));
        assertTrue(UiHost.screen(activity) instanceof ConnectionFragment);
        assertEquals(2, UiHost.screen(activity).requireArguments().getInt("isDisconnect"));
    }
}
