/*
 * Writes one integer metric of a pools row through an SQLite connection passed to this Kotlin
 * Function1: kind 0 sets load, and any other kind sets ping, each on the row matched by id.
 * intValue is bound as the new column value and longValue as the id.
 */
package com.rg.nomadvpn.db;

public final class PoolMetricsUpdate implements kotlin.jvm.functions.Function1 {
    // Selects which statement invoke() runs.
    public final int kind;
    public final int intValue;
    public final long longValue;

    /**
     * Arguments arrive as (intValue, kind, longValue), with kind in the middle, which differs from
     * the field order.
     */
    public PoolMetricsUpdate(int intValue, int kind, long longValue) {
        this.kind = kind;
        this.intValue = intValue;
        this.longValue = longValue;
    }

    @Override
    public Object invoke(Object connectionObj) {
        switch (kind) {
            case 0: {
                androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) connectionObj;
                String _sql = "UPDATE pools SET load = ? WHERE id = ?";
                final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    int _argIndex = 1;
                    _stmt.bindLong(_argIndex, intValue);
                    _argIndex = 2;
                    _stmt.bindLong(_argIndex, longValue);
                    _stmt.step();
                    return null;
                } finally {
                    // Closing in finally releases the prepared statement even when binding or
                    // step() throws.
                    _stmt.close();
                }
            }

            // Every kind other than 0 lands here, so kind 1, 7 or -1 all update ping.
            default: {
                androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) connectionObj;
                String _sql = "UPDATE pools SET ping = ? WHERE id = ?";
                final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    int _argIndex = 1;
                    _stmt.bindLong(_argIndex, intValue);
                    _argIndex = 2;
                    _stmt.bindLong(_argIndex, longValue);
                    _stmt.step();
                    return null;
                } finally {
                    _stmt.close();
                }
            }
        }
    }
}
