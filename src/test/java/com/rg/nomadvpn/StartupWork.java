package com.rg.nomadvpn;

import com.rg.nomadvpn.db.MyApplicationDatabase;
import com.rg.nomadvpn.db.PreferenceStore;
import com.rg.nomadvpn.service.MainLifecycleService;
import com.rg.nomadvpn.service.ServerService;

import java.util.function.BooleanSupplier;

import androidx.room.util.DBUtil;

/**
 * Test helpers for the start-up work, which MainLifecycleService runs on a background thread
 * (and which hands some results to the main thread).
 */
final class StartupWork {
    private static final long TIMEOUT_MS = 20000;

    private StartupWork() {
    }

    /** Idles the main looper until condition holds, for at most 20 s; the caller asserts after. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        UiHost.idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            UiHost.idle();
        }
    }

    /** The last piece of the start-up work: every pool and DNS row holds a ping. */
    static boolean pingsDone() {
        return DatabaseReads.longOf("SELECT COUNT(*) FROM pools WHERE ping = 0")
                + DatabaseReads.longOf("SELECT COUNT(*) FROM dns WHERE ping = 0") == 0;
    }

    /** Stores the catalogue as an earlier start did, so that the next start keeps the stored rows. */
    static void earlierStart() {
        new ServerService();
        PreferenceStore.getVersionPrefs().edit()
                .putInt(MainLifecycleService.VERSION_KEY, MainLifecycleService.SERVER_LIST_VERSION).commit();
    }

    static void exec(String sql) {
        DBUtil.performBlocking(MyApplicationDatabase.getInstance(), false, true, connection -> {
            androidx.sqlite.SQLiteStatement statement = ((androidx.sqlite.SQLiteConnection) connection).prepare(sql);
            try {
                statement.step();
                return null;
            } finally {
                statement.close();
            }
        });
    }
}
