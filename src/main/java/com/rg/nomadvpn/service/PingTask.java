/*
 * Measures latency either to a VPN server or to a DNS address and stores the result through Room.
 * One constructor fixes mode 0 with a ServerEntity and its PoolEntity. The other fixes mode 1 with
 * a DNS host string and its DnsEntity. call() switches on that mode, gets a millisecond figure and
 * writes it with a blocking database update. Each call returns null, so callers use it only for
 * its side effect.
 */
package com.rg.nomadvpn.service;

import com.rg.nomadvpn.db.DnsDao;
import com.rg.nomadvpn.db.PoolServerAction;
import com.rg.nomadvpn.db.MyApplicationDatabase;
import com.rg.nomadvpn.db.PoolDao;
import com.rg.nomadvpn.db.PoolMetricsUpdate;
import com.rg.nomadvpn.model.DnsEntity;
import com.rg.nomadvpn.model.PoolEntity;
import com.rg.nomadvpn.model.ServerEntity;

import androidx.room.util.DBUtil;

import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.concurrent.Callable;

/**
 * This is a raw Callable: input and extra hold different types per mode and are cast back in
 * call(), so they must match the constructor that set the mode.
 */
public final class PingTask implements Callable {
    public final int mode;
    public final Object input;
    public final Object extra;
    public final MyApplicationDatabase database;

    public PingTask(PingRunnable pingRunnable, ServerEntity server, PoolEntity pool, MyApplicationDatabase mAppDb) {
        this.mode = 0;
        this.input = server;
        this.extra = pool;
        this.database = mAppDb;
    }

    public PingTask(PingRunnable pingRunnable, String dns, MyApplicationDatabase mAppDb, DnsEntity dnsItem) {
        this.mode = 1;
        this.input = dns;
        this.database = mAppDb;
        this.extra = dnsItem;
    }

    @Override
    public final Object call() {
        int av_ping;
        DnsEntity dns;
        switch (this.mode) {
            case 0:
                PoolEntity pool = (PoolEntity) this.extra;
                String host = ((ServerEntity) this.input).getIp();
                // If resolution fails, hostAddress stays null and is still passed to pingHost or the
                // Socket.
                String hostAddress = null;
                try {
                    hostAddress = InetAddress.getByName(host).getHostAddress();
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }

                // Ping type 0 uses PingRunnable.pingHost, and any other value times a TCP connect
                // instead.
                if (pool.getPingType() == 0) {
                    av_ping = PingRunnable.pingHost(hostAddress);
                } else {
                    // Measure the time needed to open a TCP connection to port 22
                    try {
                        Date oldDate = new Date();
                        long oldTime = oldDate.getTime();
                        Socket sock = new Socket(hostAddress, 22);
                        Date newDate = new Date();
                        long newTime = newDate.getTime();
                        sock.close();
                        // The stored value is the elapsed connect time minus 10 ms, so a 57 ms
                        // connect stores 47. Any exception while connecting stores 999 instead.
                        av_ping = (int) (newTime-oldTime) - 10;
                    } catch (Exception e) {
                        e.printStackTrace();
                        av_ping = 999;
                    }
                }

                PoolDao dao = this.database.poolDao();
                long poolId = pool.getId();
                // The false and true flags ask Room for a writable connection inside a
                // transaction, and the call blocks this thread until the update finishes.
                DBUtil.performBlocking(dao.database, false, true, new PoolMetricsUpdate(av_ping, 1, poolId));

                return null;

            // Any mode other than 0 lands here, and input is pinged as given with no separate
            // resolve step.
            default:
                av_ping = PingRunnable.pingHost((String) this.input);
                DnsDao dnsDao = this.database.dnsDao();
                dns = (DnsEntity) this.extra;
                int sortId = dns.getSortId();
                DBUtil.performBlocking(dnsDao.database, false, true, new PoolServerAction(av_ping, sortId, 0));
                return null;
        }
    }
}
