/*
 * Gives access to dns rows: lookups by sortId and an insert adapter of kind 2.
 */
package com.rg.nomadvpn.db;

import com.rg.nomadvpn.model.DnsEntity;

import androidx.room.util.DBUtil;

public final class DnsDao {
    public final MyApplicationDatabase_Impl database;
    public final EntityInsertAdapter insertAdapter = new EntityInsertAdapter(2);

    public DnsDao(MyApplicationDatabase_Impl database) {
        this.database = database;
    }

    /** The DNS entry with this sortId, or null. */
    public DnsEntity getDns(int sortId) {
        // Runs the lookup read-only and outside a transaction, blocking the calling thread until
        // it returns.
        return (DnsEntity) DBUtil.performBlocking(database, true, false, new SettingsPoolDnsAction(sortId, 0));
    }
}
