/*
 * Reads the settings row with a blocking query and passes its fields on to callers.
 */
package com.rg.nomadvpn.db;

import com.rg.nomadvpn.model.SettingEntity;

import app.functions.CompositeFunction1;
import androidx.room.util.DBUtil;

/** Reads the single settings row. */
public final class SettingDao {
    public final MyApplicationDatabase_Impl database;

    public SettingDao(MyApplicationDatabase_Impl database) {
        this.database = database;
    }

    public SettingEntity getSettings() {
        // Read-only and outside a transaction; the query itself is CompositeFunction1 kind 10.
        return (SettingEntity) DBUtil.performBlocking(database, true, false, new CompositeFunction1(10));
    }

    /** The chosen pool's sortId. */
    public int getPoolId() {
        // Needs the settings row to exist, since getSettings' result is used without a null check.
        return getSettings().getPoolOpen();
    }
}
