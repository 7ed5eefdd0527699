/*
 * Checks under Robolectric that constructing ServerService stores the whole catalogue, and that
 * doing so twice leaves the same counts. DatabaseReads.reset runs before and after each test, so
 * both tests start from a reset store. Table and row counts are read with raw SQL, while typed
 * rows are read through the DAOs, so entity mapping is covered too.
 */
package com.rg.nomadvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.rg.nomadvpn.db.MyApplicationDatabase;
import com.rg.nomadvpn.model.PoolEntity;
import com.rg.nomadvpn.model.ServerEntity;
import com.rg.nomadvpn.service.ServerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The database opens with its six tables and ServerService stores the whole catalogue. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    @Before
    public void setUp() throws Exception {
        DatabaseReads.reset();
    }

    @After
    public void tearDown() throws Exception {
        DatabaseReads.reset();
    }

    @Test
    public void serverServiceStoresTheCatalogue() {
        // The constructor alone stores the catalogue; nothing else is called before the counts are
        // read.
        new ServerService();

        assertEquals(6, DatabaseReads.longOf("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name IN "
                + "('apps', 'pools', 'servers', 'dns', 'settings', 'auths')"));
        assertEquals(28, DatabaseReads.longOf("SELECT COUNT(*) FROM pools"));
        // 80 + 95 + 80 = 255, the same total the second test expects. The next line pins 80 of
        // these rows to the pool with sortId 0.
        assertEquals(80 + 95 + 80, DatabaseReads.longOf("SELECT COUNT(*) FROM servers"));
        assertEquals(80, DatabaseReads.longOf("SELECT COUNT(*) FROM servers WHERE poolId = (SELECT id FROM pools WHERE sortId = 0)"));
        assertEquals(5, DatabaseReads.longOf("SELECT COUNT(*) FROM dns"));
        assertEquals(1, DatabaseReads.longOf("SELECT COUNT(*) FROM settings"));
        assertEquals("https://auto.servers.example/api/bandwidth?token=", DatabaseReads.textOf("SELECT balancerUrl FROM settings"));

        MyApplicationDatabase db = MyApplicationDatabase.getInstance();
        // This read goes through the DAOs rather than SQL, so the flag, visible, config and host
        // fields are checked after mapping to entities.
        PoolEntity austria = db.poolDao().getPool(3, 0);
        assertEquals("austria_flag", austria.getFlag());
        assertEquals(1, austria.getVisible());
        ServerEntity server = db.poolDao().getServer(austria.getId(), 0);
        assertEquals("config_germany.ovpn", server.getConfig());
        assertNotNull(server.getHost());
        assertEquals("1.1.1.1", db.dnsDao().getDns(3).getDnsOne());
        // In LIKE, the underscore matches exactly one character. So each of the five servers of
        // pool sortId 19 needs one character before the romania remote host, and one character
        // after promania in its ip.
        assertEquals(5, DatabaseReads.longOf("SELECT COUNT(*) FROM servers WHERE poolId = (SELECT id FROM pools WHERE sortId = 19)"
                + " AND remote LIKE '_.romania.servers.example' AND ip LIKE 'promania_.servers.example'"));
    }

    @Test
    public void storingTheCatalogueAgainReplacesIt() {
        // Constructing twice and getting the same counts shows that a second store replaces the
        // rows rather than adding to them: still 28 pools and 255 servers.
        new ServerService();
        new ServerService();

        assertEquals(28, DatabaseReads.longOf("SELECT COUNT(*) FROM pools"));
        assertEquals(255, DatabaseReads.longOf("SELECT COUNT(*) FROM servers"));
        assertEquals(5, DatabaseReads.longOf("SELECT COUNT(*) FROM dns"));
        assertEquals(1, DatabaseReads.longOf("SELECT COUNT(*) FROM settings"));
    }
}
