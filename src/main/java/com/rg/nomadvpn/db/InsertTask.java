package com.rg.nomadvpn.db;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * One insert through a DAO's adapter, run by DBUtil.performBlocking: kind 5 the settings row, 4 a pool and
 * 3 a server (both return the new row id), 2 a list of DNS entries, 0 a list of apps.
 */
public final class InsertTask implements Function1<SQLiteConnection, Object> {
    public final int kind;
    public final Object dao;
    public final Object entity;

    public InsertTask(int kind, Object dao, Object entity) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        switch (kind) {
            case 5:
                ((ScheduleDao) dao).insertAdapter.insert(connection, entity);
                return null;
            case 4:
                return ((PoolDao) dao).poolInsertAdapter.insertAndReturnId(connection, entity);
            case 3:
                return ((PoolDao) dao).serverInsertAdapter.insertAndReturnId(connection, entity);
            case 2:
                ((DnsDao) dao).insertAdapter.insert(connection, (Iterable<?>) entity);
                return null;
            default:
                ((AppDao) dao).insertAdapter.insert(connection, (Iterable<?>) entity);
                return null;
        }
    }
}
