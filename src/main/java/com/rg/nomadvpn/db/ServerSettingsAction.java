/*
 * Reads the servers row with the lowest traffic for a pool, or writes one long setting, depending
 * on kind. Kind 0 queries servers by poolId and maps the chosen row into a ServerEntity. Kinds 1
 * and 2 overwrite adTime or sheduleTime in the first settings row, and the default branch stores
 * the value in a KeyValueStore. Only kind 0 can return a non-null result. Each SQL branch opens
 * and closes its own statement within the call, so an instance keeps no state beyond its two final
 * fields.
 */
package com.rg.nomadvpn.db;

import androidx.room.util.SQLiteStatementUtil;

import datastore.KeyValueStore;
import datastore.StoreKeys;

/**
 * Runs one of four operations chosen by kind, using a single long value. Kinds 0 to 2 need an
 * SQLiteConnection, while the default branch needs a KeyValueStore. The object passed to
 * invoke() must therefore match the kind.
 */
public final class ServerSettingsAction implements kotlin.jvm.functions.Function1 {
    // Selects which statement invoke() runs.
    public final int kind;
    /**
     * This is the single parameter for every kind: a poolId for kind 0, the new column value for
     * kinds 1 and 2, and the stored value in the default branch.
     */
    public final long value;

    /**
     * Here kind comes first, as (kind, value), unlike the other action classes in this package.
     */
    public ServerSettingsAction(int kind, long value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke(Object connectionObj) {
        switch (kind) {
            case 0: {
                androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) connectionObj;
                // ORDER BY traffic ASC LIMIT 1 picks the row with the smallest traffic; if the
                // pool's servers have traffic 30, 5 and 12, the row with 5 is returned. Which row
                // wins on a tie is not fixed by the query.
                final String _sql = "SELECT * FROM servers WHERE poolId = ? ORDER BY traffic ASC LIMIT 1";
                final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    int _argIndex = 1;
                    _stmt.bindLong(_argIndex, value);
                    // All twelve column indexes are looked up by name before stepping, so a schema
                    // missing one of them throws even when the pool has no servers.
                    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    final int _columnIndexOfFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file");
                    final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
                    final int _columnIndexOfFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flag");
                    final int _columnIndexOfIp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ip");
                    final int _columnIndexOfBalancer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "balancer");
                    final int _columnIndexOfTraffic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "traffic");
                    final int _columnIndexOfCert = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cert");
                    final int _columnIndexOfProfile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile");
                    final int _columnIndexOfRemote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remote");
                    final int _columnIndexOfProxy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "proxy");
                    final int _columnIndexOfPoolId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poolId");
                    final com.rg.nomadvpn.model.ServerEntity _result;
                    if (_stmt.step()) {
                        _result = new com.rg.nomadvpn.model.ServerEntity();
                        final long _tmpId;
                        _tmpId = _stmt.getLong(_columnIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpFile;
                        // Each text column goes through isNull, so a SQL NULL maps to a Java null
                        // instead of being read as text.
                        if (_stmt.isNull(_columnIndexOfFile)) {
                            _tmpFile = null;
                        } else {
                            _tmpFile = _stmt.getText(_columnIndexOfFile);
                        }
                        _result.setFile(_tmpFile);
                        final String _tmpCountry;
                        if (_stmt.isNull(_columnIndexOfCountry)) {
                            _tmpCountry = null;
                        } else {
                            _tmpCountry = _stmt.getText(_columnIndexOfCountry);
                        }
                        _result.setCountry(_tmpCountry);
                        final String _tmpFlag;
                        if (_stmt.isNull(_columnIndexOfFlag)) {
                            _tmpFlag = null;
                        } else {
                            _tmpFlag = _stmt.getText(_columnIndexOfFlag);
                        }
                        _result.setFlag(_tmpFlag);
                        final String _tmpIp;
                        if (_stmt.isNull(_columnIndexOfIp)) {
                            _tmpIp = null;
                        } else {
                            _tmpIp = _stmt.getText(_columnIndexOfIp);
                        }
                        _result.setIp(_tmpIp);
                        final int _tmpBalancer;
                        // balancer and traffic are narrowed from long to int, keeping the low 32
                        // bits, while id and poolId stay long.
                        _tmpBalancer = (int) (_stmt.getLong(_columnIndexOfBalancer));
                        _result.setBalancer(_tmpBalancer);
                        final int _tmpTraffic;
                        _tmpTraffic = (int) (_stmt.getLong(_columnIndexOfTraffic));
                        _result.setTraffic(_tmpTraffic);
                        final String _tmpCert;
                        if (_stmt.isNull(_columnIndexOfCert)) {
                            _tmpCert = null;
                        } else {
                            _tmpCert = _stmt.getText(_columnIndexOfCert);
                        }
                        _result.setCert(_tmpCert);
                        final String _tmpProfile;
                        if (_stmt.isNull(_columnIndexOfProfile)) {
                            _tmpProfile = null;
                        } else {
                            _tmpProfile = _stmt.getText(_columnIndexOfProfile);
                        }
                        _result.setProfile(_tmpProfile);
                        final String _tmpRemote;
                        if (_stmt.isNull(_columnIndexOfRemote)) {
                            _tmpRemote = null;
                        } else {
                            _tmpRemote = _stmt.getText(_columnIndexOfRemote);
                        }
                        _result.setRemote(_tmpRemote);
                        final String _tmpProxy;
                        if (_stmt.isNull(_columnIndexOfProxy)) {
                            _tmpProxy = null;
                        } else {
                            _tmpProxy = _stmt.getText(_columnIndexOfProxy);
                        }
                        _result.setProxy(_tmpProxy);
                        final long _tmpPoolId;
                        _tmpPoolId = _stmt.getLong(_columnIndexOfPoolId);
                        _result.setPoolId(_tmpPoolId);
                    } else {
                        // A pool with no servers, or an unknown poolId, gives null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The statement is closed on every exit, including exceptions from column
                    // lookup or mapping.
                    _stmt.close();
                }
            }

            case 1: {
                androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) connectionObj;
                // The subquery targets only the settings row with the smallest id; on an empty
                // table it selects nothing, so no row is updated and no error is raised.
                String _sql = "UPDATE settings SET adTime = ? WHERE id = (SELECT id FROM settings ORDER BY id LIMIT 1)";
                final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    int _argIndex = 1;
                    _stmt.bindLong(_argIndex, value);
                    // step() runs the update; its return value is ignored because UPDATE yields no
                    // rows.
                    _stmt.step();
                    return null;
                } finally {
                    _stmt.close();
                }
            }

            case 2: {
                androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) connectionObj;
                // This uses the same single-row rule as kind 1 but writes the sheduleTime column
                // instead.
                String _sql = "UPDATE settings SET sheduleTime = ? WHERE id = (SELECT id FROM settings ORDER BY id LIMIT 1)";
                final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    int _argIndex = 1;
                    _stmt.bindLong(_argIndex, value);
                    _stmt.step();
                    return null;
                } finally {
                    _stmt.close();
                }
            }

            default: {
                // Passing an SQLiteConnection here fails the cast with ClassCastException; this
                // branch runs no SQL.
                KeyValueStore _conn = (KeyValueStore) connectionObj;
                // Writes value under the fixed key StoreKeys.longValueKey; the result of set() is
                // not used, and the branch returns null.
                _conn.set(StoreKeys.longValueKey, value);
                return null;
            }
        }
    }
}
