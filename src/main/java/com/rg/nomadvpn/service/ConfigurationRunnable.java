/*
 * Builds a fresh engine profile on each run() from the database: the DNS servers, a config read
 * from assets with the server's remote filled in, the protocol, and the allowed app set. run()
 * creates the profile first and resolves the DNS entry, then calls the configure steps. Each of
 * those steps writes into vpnProfile, and configureDns also reads dnsEntity, so that order is
 * required. The chosen pool, its sortId and its server are left in public fields after the run.
 */
package com.rg.nomadvpn.service;

import com.rg.nomadvpn.App;
import com.rg.nomadvpn.db.MyApplicationDatabase;
import com.rg.nomadvpn.model.ApplicationEntity;
import com.rg.nomadvpn.model.DnsEntity;
import com.rg.nomadvpn.model.PoolEntity;
import com.rg.nomadvpn.model.ServerEntity;
import com.rg.nomadvpn.model.SettingEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.functions.CompositeFunction1;
import androidx.room.util.DBUtil;
import de.blinkt.openvpn.VpnProfile;

/**
 * Builds the engine profile from the stored settings: the chosen pool's least-traffic server, the
 * DNS entry, the protocol and the apps switched on in the filter. run() rebuilds it after a change
 * on the list screens.
 */
public class ConfigurationRunnable implements Runnable {
    /** The text in the shipped config files that the server's remote replaces. */
    public static final String REMOTE_PLACEHOLDER = "SERVER_REMOTE";

    public VpnProfile vpnProfile;
    public DnsEntity dnsEntity;
    public ServerEntity serverEntity;
    /** The chosen pool. */
    public PoolEntity selectedServer;
    /** The chosen pool's sortId; 0 is the Auto pool. */
    public int selectedServerId;

    /**
     * Synchronized so that two rebuilds do not interleave their writes to vpnProfile and the other
     * shared fields.
     */
    @Override
    public synchronized void run() {
        initProfile();

        MyApplicationDatabase database = MyApplicationDatabase.getInstance();
        // The settings row's dns value is the lookup key; if nothing matches, entry 0 is used
        // instead. For example, a stored key 5 with no row 5 gives the entry with key 0.
        DnsEntity dns = database.dnsDao().getDns(database.settingDao().getSettings().getDns());
        if (dns == null) {
            dns = database.dnsDao().getDns(0);
        }
        dnsEntity = dns;

        configureDns();
        configureServer();
        configureProtocol();
        configureSettings();
    }

    public void initProfile() {
        vpnProfile = new VpnProfile(App.context.getPackageName());
    }

    public void configureDns() {
        vpnProfile.dns1 = dnsEntity.getDnsOne();
        vpnProfile.dns2 = dnsEntity.getDnsTwo();
    }

    public void configureServer() {
        MyApplicationDatabase database = MyApplicationDatabase.getInstance();
        SettingEntity setting = database.settingDao().getSettings();

        PoolEntity pool = database.poolDao().getPool(setting.getPoolOpen(), setting.getProtocol());
        if (pool == null) {
            // The same fallback applies to the pool: when poolOpen names no pool of the current
            // protocol, the Auto pool (sortId 0) of that protocol is used.
            pool = database.poolDao().getPool(0, setting.getProtocol());
        }
        selectedServer = pool;
        selectedServerId = pool.getSortId();

        // Kind 0: the pool's server with the least traffic.
        serverEntity = database.poolDao().getServer(pool.getId(), 0);

        vpnProfile.name = serverEntity.getCountry();
        // The shipped config text is read whole, and every occurrence of the placeholder becomes
        // the server's remote.
        vpnProfile.config = readAsset(serverEntity.getConfig()).replace(REMOTE_PLACEHOLDER, serverEntity.getRemote());
    }

    public void configureProtocol() {
        vpnProfile.protocol = MyApplicationDatabase.getInstance().settingDao().getSettings().getProtocol();
    }

    public void configureSettings() {
        MyApplicationDatabase database = MyApplicationDatabase.getInstance();
        // The list returned by CompositeFunction1(4) is reduced to package names, which become the
        // profile's allowedApps; duplicate names collapse in the set.
        List<ApplicationEntity> applications = (List<ApplicationEntity>) DBUtil.performBlocking(
                database.appDao().database, true, false, new CompositeFunction1(4));
        Set<String> allowedApps = new HashSet<>();
        for (ApplicationEntity application : applications) {
            allowedApps.add(application.getPackageName());
        }
        vpnProfile.allowedApps = allowedApps;
    }

    /**
     * Copies the asset in 4096-byte chunks until read returns -1, and decodes only at the end. A
     * UTF-8 character split across two chunks therefore still decodes correctly.
     */
    private static String readAsset(String name) {
        try (InputStream input = App.context.getAssets().open(name)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return new String(output.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // run() cannot throw a checked exception, so a missing or unreadable config surfaces
            // as an unchecked one.
            throw new IllegalStateException("Cannot read config " + name, e);
        }
    }
}
