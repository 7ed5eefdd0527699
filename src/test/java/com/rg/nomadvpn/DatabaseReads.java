package com.rg.nomadvpn;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import com.rg.nomadvpn.db.MyApplicationDatabase;

import java.lang.reflect.Field;

/** Test helpers: a fresh database per test, and plain SQL reads. */
public final class DatabaseReads {
    private DatabaseReads() {
    }

    /** Forgets the singleton so that each test opens the database of its own application. */
    public static void reset() throws Exception {
        Field field = MyApplicationDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        MyApplicationDatabase db = (MyApplicationDatabase) field.get(null);
        if (db != null) {
            db.close();
        }
        field.set(null, null);
    }

    /** The first column of the first row of a query, as a long. */
    public static long longOf(String sql) {
        return (Long) DBUtil.performBlocking(MyApplicationDatabase.getInstance(), true, false, connection -> {
            SQLiteStatement statement = ((androidx.sqlite.SQLiteConnection) connection).prepare(sql);
            try {
                statement.step();
                return statement.getLong(0);
            } finally {
                statement.close();
            }
        });
    }

    /** The first column of the first row of a query, as text. */
    public static String textOf(String sql) {
        return (String) DBUtil.performBlocking(MyApplicationDatabase.getInstance(), true, false, connection -> {
            SQLiteStatement statement = ((androidx.sqlite.SQLiteConnection) connection).prepare(sql);
            try {
                return statement.step() && !statement.isNull(0) ? statement.getText(0) : null;
            } finally {
                statement.close();
            }
        });
    }
}
