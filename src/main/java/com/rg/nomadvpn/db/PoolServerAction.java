/*
 * Runs one of three statements against an SQLite connection, chosen by kind and driven by two int
 * values, first and second, which every branch binds as parameters 1 and 2. Kind 0 writes a ping
 * into dns rows, kind 1 reads one pools row into a PoolEntity, and any other kind writes traffic
 * into servers rows. Callers build an instance with the values and kind, then pass the connection
 * to invoke(). The update branches return null and the query branch returns the entity or null.
 * Each branch prepares, binds, steps and closes its own statement, so nothing is kept between
 * calls.
 */
package com.rg.nomadvpn.db;

import androidx.room.util.SQLiteStatementUtil;

public final class PoolServerAction implements kotlin.jvm.functions.Function1 {
    // Selects which statement invoke() runs.
    public final int kind;
    public final int first;
    public final int second;

    /**
     * Arguments come as (first, second, kind), with kind last; swapping it with a value would run
     * a different statement.
     */
    public PoolServerAction(int first, int second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object connectionObj) {
        switch (kind) {
            // Sets ping to first on every dns row whose sortId equals second; with no matching row
            // nothing changes and no error is raised.
            case 0: {
                androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) connectionObj;
                String _sql = "UPDATE dns SET ping = ? WHERE sortId = ?";
                final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    int _argIndex = 1;
                    _stmt.bindLong(_argIndex, first);
                    _argIndex = 2;
                    _stmt.bindLong(_argIndex, second);
                    _stmt.step();
                    return null;
                } finally {
                    _stmt.close();
                }
            }

            // Looks up a pools row by sortId (first) and protocol (second) and maps only the first
            // result row; if several rows match, the rest are ignored because step() is called
            // once.
            case 1: {
                androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) connectionObj;
                final String _sql = "SELECT * FROM pools WHERE sortId = ? AND protocol = ?";
                final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    int _argIndex = 1;
                    _stmt.bindLong(_argIndex, first);
                    _argIndex = 2;
                    _stmt.bindLong(_argIndex, second);
                    // Column positions are resolved by name once before stepping, and a missing
                    // column throws here, before any row is read.
                    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
                    final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
                    final int _columnIndexOfFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flag");
                    final int _columnIndexOfBandwidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bandwidth");
                    final int _columnIndexOfSortId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sortId");
                    final int _columnIndexOfPing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ping");
                    final int _columnIndexOfLoad = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "load");
                    final int _columnIndexOfProtocol = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "protocol");
                    final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                    final int _columnIndexOfPingType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pingType");
                    final int _columnIndexOfVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "visible");
                    final com.rg.nomadvpn.model.PoolEntity _result;
                    // step() advances to the first result row and returns false when the query
                    // found none.
                    if (_stmt.step()) {
                        _result = new com.rg.nomadvpn.model.PoolEntity();
                        final long _tmpId;
                        _tmpId = _stmt.getLong(_columnIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpCountry;
                        // Text columns are checked with isNull first, so a SQL NULL becomes a Java
                        // null rather than being read as text.
                        if (_stmt.isNull(_columnIndexOfCountry)) {
                            _tmpCountry = null;
                        } else {
                            _tmpCountry = _stmt.getText(_columnIndexOfCountry);
                        }
                        _result.setCountry(_tmpCountry);
                        final String _tmpCity;
                        if (_stmt.isNull(_columnIndexOfCity)) {
                            _tmpCity = null;
                        } else {
                            _tmpCity = _stmt.getText(_columnIndexOfCity);
                        }
                        _result.setCity(_tmpCity);
                        final String _tmpFlag;
                        if (_stmt.isNull(_columnIndexOfFlag)) {
                            _tmpFlag = null;
                        } else {
                            _tmpFlag = _stmt.getText(_columnIndexOfFlag);
                        }
                        _result.setFlag(_tmpFlag);
                        final int _tmpBandwidth;
                        // Integer columns are read as long and narrowed to int; a stored
                        // 4294967297 (2^32 + 1) would become 1, because only the low 32 bits are
                        // kept.
                        _tmpBandwidth = (int) (_stmt.getLong(_columnIndexOfBandwidth));
                        _result.setBandwidth(_tmpBandwidth);
                        final int _tmpSortId;
                        _tmpSortId = (int) (_stmt.getLong(_columnIndexOfSortId));
                        _result.setSortId(_tmpSortId);
                        final int _tmpPing;
                        _tmpPing = (int) (_stmt.getLong(_columnIndexOfPing));
                        _result.setPing(_tmpPing);
                        final int _tmpLoad;
                        _tmpLoad = (int) (_stmt.getLong(_columnIndexOfLoad));
                        _result.setLoad(_tmpLoad);
                        final int _tmpProtocol;
                        _tmpProtocol = (int) (_stmt.getLong(_columnIndexOfProtocol));
                        _result.setProtocol(_tmpProtocol);
                        final int _tmpType;
                        _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
                        _result.setType(_tmpType);
                        final int _tmpPingType;
                        _tmpPingType = (int) (_stmt.getLong(_columnIndexOfPingType));
                        _result.setPingType(_tmpPingType);
                        final int _tmpVisible;
                        _tmpVisible = (int) (_stmt.getLong(_columnIndexOfVisible));
                        _result.setVisible(_tmpVisible);
                    } else {
                        // No matching row yields null, so callers must handle an absent pool.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }

            // Every kind other than 0 and 1 lands here: it sets traffic to first on all servers
            // rows whose balancer equals second.
            default: {
                androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) connectionObj;
                String _sql = "UPDATE servers SET traffic = ? WHERE balancer = ?";
                final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    int _argIndex = 1;
                    _stmt.bindLong(_argIndex, first);
                    _argIndex = 2;
                    _stmt.bindLong(_argIndex, second);
                    _stmt.step();
                    return null;
                } finally {
                    // Closing in finally releases the statement on a normal return and on
                    // exceptions from bind or step.
                    _stmt.close();
                }
            }
        }
    }
}
