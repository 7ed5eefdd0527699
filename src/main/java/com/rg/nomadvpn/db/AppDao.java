/*
 * Holds the database and the kind 0 insert adapter that InsertTask uses to write lists of apps.
 */
package com.rg.nomadvpn.db;

public final class AppDao {
    public final MyApplicationDatabase_Impl database;
    public final EntityInsertAdapter insertAdapter = new EntityInsertAdapter(0);

    public AppDao(MyApplicationDatabase_Impl database) {
        this.database = database;
    }
}
