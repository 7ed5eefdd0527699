package com.rg.nomadvpn.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;

import com.rg.nomadvpn.App;

/**
 * The app's Room database: the six tables of RoomOpenCallback, one instance for the process. The
 * screens read it on the main thread, so main-thread queries are allowed.
 */
public abstract class MyApplicationDatabase extends RoomDatabase {
    private static volatile MyApplicationDatabase instance;

    public static MyApplicationDatabase getInstance() {
        if (instance == null) {
            synchronized (MyApplicationDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.context, MyApplicationDatabase.class, "nomadvpn_database")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract AppDao appDao();

    public abstract MultiPurposeAdapter multiPurposeAdapter();

    public abstract DnsDao dnsDao();

    public abstract MultiTypeWrapper multiTypeWrapper();

    public abstract SettingDao settingDao();

    public abstract ScheduleDao scheduleDao();

    public abstract PoolDao poolDao();

    @Override
    public void clearAllTables() {
        performClear(false, "apps", "pools", "servers", "dns", "settings", "auths");
    }

    /** Lets RoomOpenCallback start the invalidation tracker when the database opens. */
    void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }
}
