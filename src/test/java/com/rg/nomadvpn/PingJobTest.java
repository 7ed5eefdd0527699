package com.rg.nomadvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.rg.nomadvpn.service.PingRunnable;
import com.rg.nomadvpn.service.ServerService;
import com.rg.nomadvpn.ui.country.CountryAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pings of pools and DNS entries. Every ping goes to 127.0.0.1 (UiHost / setUp). */
@RunWith(RobolectricTestRunner.class)
public class PingJobTest {
    @Before
    public void setUp() throws Exception {
        DatabaseReads.reset();
        // Set before any ping runs and left set afterwards.
        System.setProperty(PingRunnable.HOST_PROPERTY, "127.0.0.1");
    }

    @After
    public void tearDown() throws Exception {
        DatabaseReads.reset();
    }

    @Test
    public void startPingsEveryPoolAndDnsAndTheServerListShowsThem() throws Exception {
        MainActivity activity = UiHost.start();
        StartupWork.waitUntil(StartupWork::pingsDone);

        // A stored ping of 0 or less, or of 999 or more, counts as a failed ping in both tables.
        assertEquals(0, DatabaseReads.longOf("SELECT COUNT(*) FROM pools WHERE ping <= 0 OR ping >= 999"));
        assertEquals(0, DatabaseReads.longOf("SELECT COUNT(*) FROM dns WHERE ping <= 0 OR ping >= 999"));

        UiHost.tapDrawerItem(activity, R.id.nav_server);
        RecyclerView servers = (RecyclerView) UiHost.screen(activity).getView();
        for (int i = 1; i < servers.getAdapter().getItemCount(); i++) {
            CountryAdapter.ViewHolder row = (CountryAdapter.ViewHolder) UiHost.row(servers, i);
            // Each row's ping text is matched against the pool row of the same id, not by
            // position.
            assertEquals(String.valueOf(DatabaseReads.longOf("SELECT ping FROM pools WHERE id = " + row.mItem.getId())),
                    row.pingText.getText().toString());
        }
    }

    /** Ping type 1 times a TCP connect to port 22 (closed on 127.0.0.1): it stores 999 for that pool alone. */
    @Test
    public void aClosedPortStores999ForThatPoolAlone() {
        new ServerService();
        // This test does not start the UI; PingRunnable runs synchronously on the test thread
        // after this update.
        StartupWork.exec("UPDATE pools SET pingType = 1 WHERE sortId = 3");

        new PingRunnable().run();

        // The number of 999 pings must equal the number of sortId 3 pools, and the next line
        // requires that number to be above zero, so the equality cannot pass as 0 = 0.
        assertEquals(DatabaseReads.longOf("SELECT COUNT(*) FROM pools WHERE sortId = 3"),
                DatabaseReads.longOf("SELECT COUNT(*) FROM pools WHERE ping = 999"));
        assertTrue(DatabaseReads.longOf("SELECT COUNT(*) FROM pools WHERE sortId = 3") > 0);
        assertEquals(0, DatabaseReads.longOf("SELECT COUNT(*) FROM pools WHERE sortId <> 3 AND (ping <= 0 OR ping >= 999)"));
    }
}
