package com.rg.nomadvpn.db;

/** Writes the settings row; the database sets both fields. */
public final class ScheduleDao {
    public MyApplicationDatabase_Impl database;
    public EntityInsertAdapter insertAdapter;
}
