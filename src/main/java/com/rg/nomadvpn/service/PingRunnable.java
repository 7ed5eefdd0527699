package com.rg.nomadvpn.service;

import android.util.Log;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.rg.nomadvpn.db.MyApplicationDatabase;
import com.rg.nomadvpn.db.ServerSettingsAction;
import com.rg.nomadvpn.model.DnsEntity;
import com.rg.nomadvpn.model.PoolEntity;
import com.rg.nomadvpn.model.ServerEntity;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

/**
 * Measures the ping of every pool, through its least-traffic server, and of every DNS entry's first
 * address, with one PingTask each on a small executor; run() returns when all are stored.
 * When the system property nomadvpn.ping.host is set, every ping goes to that host instead of the
 * stored addresses (127.0.0.1 in runs and tests).
 */
public final class PingRunnable implements Runnable {
    public static final String HOST_PROPERTY = "nomadvpn.ping.host";
    /** The value stored for a host that does not answer, as PingTask stores for a failed connect. */
    public static final int UNREACHABLE = 999;
    private static final int TRIES = 3;
    private static final int TIMEOUT_MS = 1000;

    @Override
    public void run() {
        MyApplicationDatabase database = MyApplicationDatabase.getInstance();
        String pingHost = System.getProperty(HOST_PROPERTY);
        List<Callable<Object>> tasks = new ArrayList<>();

        List<PoolEntity> pools = (List<PoolEntity>) DBUtil.performBlocking(database, true, false, new Function1<SQLiteConnection, Object>() {
            @Override
            public Object invoke(SQLiteConnection connection) {
                List<PoolEntity> result = new ArrayList<>();
                SQLiteStatement statement = connection.prepare("SELECT id, pingType FROM pools");
                try {
                    while (statement.step()) {
                        PoolEntity pool = new PoolEntity();
                        pool.setId(statement.getLong(0));
                        pool.setPingType((int) statement.getLong(1));
                        result.add(pool);
                    }
                } finally {
                    statement.close();
                }
                return result;
            }
        });
        for (PoolEntity pool : pools) {
            ServerEntity server = (ServerEntity) DBUtil.performBlocking(database, true, false, new ServerSettingsAction(0, pool.getId()));
            if (server == null) {
                continue;
            }
            if (pingHost != null) {
                server.setIp(pingHost);
            }
            tasks.add(new PingTask(this, server, pool, database));
        }

        List<DnsEntity> dnsList = (List<DnsEntity>) DBUtil.performBlocking(database, true, false, new Function1<SQLiteConnection, Object>() {
            @Override
            public Object invoke(SQLiteConnection connection) {
                List<DnsEntity> result = new ArrayList<>();
                SQLiteStatement statement = connection.prepare("SELECT sortId, dnsOne FROM dns");
                try {
                    while (statement.step()) {
                        DnsEntity dns = new DnsEntity();
                        dns.setSortId((int) statement.getLong(0));
                        dns.setDnsOne(statement.isNull(1) ? null : statement.getText(1));
                        result.add(dns);
                    }
                } finally {
                    statement.close();
                }
                return result;
            }
        });
        for (DnsEntity dns : dnsList) {
            tasks.add(new PingTask(this, pingHost != null ? pingHost : dns.getDnsOne(), database, dns));
        }

        ExecutorService executor = Executors.newFixedThreadPool(4);
        try {
            executor.invokeAll(tasks);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            executor.shutdown();
        }
    }

    /**
     * The average round-trip time to host over a few echo requests, in whole milliseconds rounded
     * up, or UNREACHABLE when the host cannot be resolved or does not answer.
     */
    public static int pingHost(String host) {
        if (host == null) {
            return UNREACHABLE;
        }
        try {
            InetAddress address = InetAddress.getByName(host);
            long total = 0;
            for (int i = 0; i < TRIES; i++) {
                long start = System.nanoTime();
                if (!address.isReachable(TIMEOUT_MS)) {
                    return UNREACHABLE;
                }
                total += System.nanoTime() - start;
            }
            return (int) ((total / TRIES + 999999) / 1000000);
        } catch (IOException e) {
            Log.d("Logname", "Ping failed: " + host);
            return UNREACHABLE;
        }
    }
}
