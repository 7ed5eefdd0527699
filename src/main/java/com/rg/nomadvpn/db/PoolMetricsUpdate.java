package com.rg.nomadvpn.db;

/**
 * Writes one metric on a pool row: kind 0 sets load and any other kind sets ping. intValue is the
 * new metric and longValue is the pool id.
 */
public final class PoolMetricsUpdate implements ea.UnaryFunction {
    // Selects which statement invoke() runs.
    public final int kind;
    public final int intValue;
    public final long longValue;

    /**
     * The constructor order is (intValue, kind, longValue), so kind sits between the two values.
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
                l2.SqliteConnection _connection = (l2.SqliteConnection) connectionObj;
                // Every row with that id is updated. An id that matches nothing changes nothing
                // and still returns null.
                String _sql = "UPDATE pools SET load = ? WHERE id = ?";
                final l2.SqliteStatement _stmt = _connection.prepare(_sql);
                try {
                    int _argIndex = 1;
                    _stmt.bindLong(_argIndex, (long) intValue);
                    _argIndex = 2;
                    _stmt.bindLong(_argIndex, longValue);
                    _stmt.step();
                    return null;
                } finally {
                    _stmt.close();
                }
            }

            default: {
                l2.SqliteConnection _connection = (l2.SqliteConnection) connectionObj;
                String _sql = "UPDATE pools SET ping = ? WHERE id = ?";
                final l2.SqliteStatement _stmt = _connection.prepare(_sql);
                try {
                    int _argIndex = 1;
                    _stmt.bindLong(_argIndex, (long) intValue);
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
