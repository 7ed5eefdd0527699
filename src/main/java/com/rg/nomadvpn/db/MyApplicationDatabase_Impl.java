/*
 * Room database implementation: it supplies the open delegate and an invalidation tracker over the
 * six tables, and it declares no type converters and no auto-migrations. Each DAO getter creates
 * its DAO lazily, at most once per database, by double-checked locking on a volatile field and the
 * database's own monitor. All getters share that monitor, so creating one DAO briefly blocks the
 * creation of the others.
 */
package com.rg.nomadvpn.db;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MyApplicationDatabase_Impl extends MyApplicationDatabase {
    /**
     * volatile lets the unlocked first read in each getter see a DAO that another thread has fully
     * constructed and published.
     */
    public volatile AppDao appDao;
    public volatile MultiPurposeAdapter multiPurposeAdapter;
    public volatile DnsDao dnsDao;
    public volatile MultiTypeWrapper multiTypeWrapper;
    public volatile SettingDao settingDao;
    public volatile ScheduleDao scheduleDao;
    public volatile PoolDao poolDao;

    @Override
    public final androidx.room.RoomOpenDelegate createOpenDelegate() {
        return new RoomOpenCallback(this);
    }

    @Override
    protected final androidx.room.InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are declared, so only the six tables listed are watched
        // for changes.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewsMap = new HashMap<>(0);
        return new androidx.room.InvalidationTracker(this, shadowTablesMap, viewsMap, "apps", "pools", "servers", "dns", "settings", "auths");
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        // Each DAO is mapped to an empty list, so none of them requires a type converter.
        map.put(AppDao.class, Collections.emptyList());
        map.put(PoolDao.class, Collections.emptyList());
        map.put(MultiTypeWrapper.class, Collections.emptyList());
        map.put(MultiPurposeAdapter.class, Collections.emptyList());
        map.put(DnsDao.class, Collections.emptyList());
        map.put(SettingDao.class, Collections.emptyList());
        map.put(ScheduleDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // Empty: the database declares no auto-migration specs, and getAutoMigrations returns no
        // migrations.
        HashSet<Class<?>> set = new HashSet<>();
        return set;
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList<>();
    }


    @Override
    public final AppDao appDao() {
        // Fast path without locking once the DAO exists.
        if (appDao != null) {
            return appDao;
        } else {
            synchronized (this) {
                // Checked again under the lock so that two threads racing past the first check
                // still create only one instance.
                if (appDao == null) {
                    appDao = new AppDao(this);
                }
                return appDao;
            }
        }
    }

    @Override
    public final MultiPurposeAdapter multiPurposeAdapter() {
        if (multiPurposeAdapter != null) {
            return multiPurposeAdapter;
        } else {
            synchronized (this) {
                if (multiPurposeAdapter == null) {
                    multiPurposeAdapter = new MultiPurposeAdapter(0, this);
                }
                return multiPurposeAdapter;
            }
        }
    }

    @Override
    public final DnsDao dnsDao() {
        if (dnsDao != null) {
            return dnsDao;
        } else {
            synchronized (this) {
                if (dnsDao == null) {
                    dnsDao = new DnsDao(this);
                }
                return dnsDao;
            }
        }
    }

    @Override
    public final MultiTypeWrapper multiTypeWrapper() {
        if (multiTypeWrapper != null) {
            return multiTypeWrapper;
        } else {
            synchronized (this) {
                if (multiTypeWrapper == null) {
                    multiTypeWrapper = new MultiTypeWrapper(0, this);
                }
                return multiTypeWrapper;
            }
        }
    }

    @Override
    public final SettingDao settingDao() {
        if (settingDao != null) {
            return settingDao;
        } else {
            synchronized (this) {
                if (settingDao == null) {
                    settingDao = new SettingDao(this);
                }
                return settingDao;
            }
        }
    }

    @Override
    public final PoolDao poolDao() {
        if (poolDao != null) {
            return poolDao;
        } else {
            synchronized (this) {
                if (poolDao == null) {
                    poolDao = new PoolDao(this);
                }
                return poolDao;
            }
        }
    }

    @Override
    public final ScheduleDao scheduleDao() {
        if (scheduleDao != null) {
            return scheduleDao;
        } else {
            synchronized (this) {
                if (scheduleDao == null) {
                    // The DAO is fully set up before it is stored in the volatile field, so no
                    // thread ever sees it without its database or insert adapter.
                    ScheduleDao dao = new ScheduleDao();
                    dao.database = this;
                    // Type 5 falls into the default branch of EntityInsertAdapter and inserts into
                    // the settings table.
                    dao.insertAdapter = new EntityInsertAdapter(5);
                    scheduleDao = dao;
                }
                return scheduleDao;
            }
        }
    }
}
