/*
 * Runs one of six SQLite operations chosen by kind, each driven by the single int value. Kind 0
 * fetches a dns row by sortId, and kinds 1 and 2 list pools for a protocol in sortId order. Kinds
 * 3, 4 and the default overwrite protocol, dns or poolOpen in the first settings row. Every read
 * maps result columns onto model entities with the same null and narrowing rules, and every write
 * returns null. Each branch prepares its own statement and closes it in finally, so an instance
 * holds only its two final fields and can be invoked more than once.
 */
package com.rg.nomadvpn.db;

import androidx.room.util.SQLiteStatementUtil;

public final class SettingsPoolDnsAction implements kotlin.jvm.functions.Function1 {
    // Selects which statement invoke() runs.
    public final int kind;
    /**
     * Its meaning depends on kind: a dns sortId for kind 0, a protocol number for kinds 1 and 2,
     * and the new settings column value for kinds 3, 4 and the default.
     */
    public final int value;

    /**
     * Arguments arrive as (value, kind), the reverse of the field order, so new
     * SettingsPoolDnsAction(2, 1) lists pools for protocol 2.
     */
    public SettingsPoolDnsAction(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke(Object connectionObj) {
        // Every branch casts connectionObj to SQLiteConnection, so any other object fails with
        // ClassCastException before any SQL runs.
        switch (kind) {
            // Maps the first dns row with the given sortId into a DnsEntity; any further matches
            // are skipped because step() is called only once.
            case 0: {
                androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) connectionObj;
                final String _sql = "SELECT * FROM dns WHERE sortId = ?";
                // prepare compiles the query on each invoke(); nothing is cached between calls.
                final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    int _argIndex = 1;
                    // Binding the int value as a long widens it without change, so sortId 7
                    // matches a stored 7.
                    _stmt.bindLong(_argIndex, value);
                    // Seven column indexes are resolved by name before the first step(), so a
                    // missing column throws even when no row matches.
                    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    final int _columnIndexOfSortId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sortId");
                    final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
                    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                    final int _columnIndexOfPing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ping");
                    final int _columnIndexOfDnsOne = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dnsOne");
                    final int _columnIndexOfDnsTwo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dnsTwo");
                    final com.rg.nomadvpn.model.DnsEntity _result;
                    // step() returns false when no dns row has this sortId, which leads to a null
                    // result.
                    if (_stmt.step()) {
                        _result = new com.rg.nomadvpn.model.DnsEntity();
                        final long _tmpId;
                        _tmpId = _stmt.getLong(_columnIndexOfId);
                        _result.setId(_tmpId);
                        final int _tmpSortId;
                        // sortId and ping are held as int, so the long read keeps only its low 32
                        // bits; id stays long.
                        _tmpSortId = (int) (_stmt.getLong(_columnIndexOfSortId));
                        _result.setSortId(_tmpSortId);
                        final String _tmpImage;
                        // Text columns are tested with isNull first, so a SQL NULL reaches the
                        // entity as a Java null.
                        if (_stmt.isNull(_columnIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _stmt.getText(_columnIndexOfImage);
                        }
                        _result.setImage(_tmpImage);
                        final String _tmpName;
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName);
                        }
                        _result.setName(_tmpName);
                        final int _tmpPing;
                        _tmpPing = (int) (_stmt.getLong(_columnIndexOfPing));
                        _result.setPing(_tmpPing);
                        final String _tmpDnsOne;
                        if (_stmt.isNull(_columnIndexOfDnsOne)) {
                            _tmpDnsOne = null;
                        } else {
                            _tmpDnsOne = _stmt.getText(_columnIndexOfDnsOne);
                        }
                        _result.setDnsOne(_tmpDnsOne);
                        final String _tmpDnsTwo;
                        if (_stmt.isNull(_columnIndexOfDnsTwo)) {
                            _tmpDnsTwo = null;
                        } else {
                            _tmpDnsTwo = _stmt.getText(_columnIndexOfDnsTwo);
                        }
                        _result.setDnsTwo(_tmpDnsTwo);
                    } else {
                        _result = null;
                    }
                    // Returns the filled DnsEntity or null, and callers must handle both.
                    return _result;
                } finally {
                    _stmt.close();
                }
            }

            // Lists the pools rows for protocol value that have visible = 1; rows with visible 0
            // or any other value are left out.
            case 1: {
                androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) connectionObj;
                // ORDER BY sortId fixes the list order, so rows with sortIds 3, 1 and 2 come back
                // as 1, 2, 3.
                final String _sql = "SELECT * FROM pools WHERE protocol = ? AND visible = 1 ORDER BY sortId";
                final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    int _argIndex = 1;
                    // Parameter 1 is the protocol filter; visible = 1 is written into the SQL and
                    // is not bound.
                    _stmt.bindLong(_argIndex, value);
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
                    // The list is created before stepping, so a protocol with no visible pools
                    // returns an empty list, never null.
                    final java.util.ArrayList<com.rg.nomadvpn.model.PoolEntity> _result = new java.util.ArrayList<com.rg.nomadvpn.model.PoolEntity>();
                    // Each step() moves to the next row, and the loop ends when step() returns
                    // false after the last row.
                    while (_stmt.step()) {
                        final com.rg.nomadvpn.model.PoolEntity _item;
                        // A new PoolEntity is built for each row, so each list entry is a separate
                        // object.
                        _item = new com.rg.nomadvpn.model.PoolEntity();
                        final long _tmpId;
                        _tmpId = _stmt.getLong(_columnIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpCountry;
                        if (_stmt.isNull(_columnIndexOfCountry)) {
                            _tmpCountry = null;
                        } else {
                            _tmpCountry = _stmt.getText(_columnIndexOfCountry);
                        }
                        _item.setCountry(_tmpCountry);
                        final String _tmpCity;
                        if (_stmt.isNull(_columnIndexOfCity)) {
                            _tmpCity = null;
                        } else {
                            _tmpCity = _stmt.getText(_columnIndexOfCity);
                        }
                        _item.setCity(_tmpCity);
                        final String _tmpFlag;
                        if (_stmt.isNull(_columnIndexOfFlag)) {
                            _tmpFlag = null;
                        } else {
                            _tmpFlag = _stmt.getText(_columnIndexOfFlag);
                        }
                        _item.setFlag(_tmpFlag);
                        final int _tmpBandwidth;
                        // Integer columns are narrowed from long to int, keeping the low 32 bits;
                        // only id keeps the full long.
                        _tmpBandwidth = (int) (_stmt.getLong(_columnIndexOfBandwidth));
                        _item.setBandwidth(_tmpBandwidth);
                        final int _tmpSortId;
                        _tmpSortId = (int) (_stmt.getLong(_columnIndexOfSortId));
                        _item.setSortId(_tmpSortId);
                        final int _tmpPing;
                        _tmpPing = (int) (_stmt.getLong(_columnIndexOfPing));
                        _item.setPing(_tmpPing);
                        final int _tmpLoad;
                        _tmpLoad = (int) (_stmt.getLong(_columnIndexOfLoad));
                        _item.setLoad(_tmpLoad);
                        final int _tmpProtocol;
                        _tmpProtocol = (int) (_stmt.getLong(_columnIndexOfProtocol));
                        _item.setProtocol(_tmpProtocol);
                        final int _tmpType;
                        _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
                        _item.setType(_tmpType);
                        final int _tmpPingType;
                        _tmpPingType = (int) (_stmt.getLong(_columnIndexOfPingType));
                        _item.setPingType(_tmpPingType);
                        final int _tmpVisible;
                        _tmpVisible = (int) (_stmt.getLong(_columnIndexOfVisible));
                        _item.setVisible(_tmpVisible);
                        // Rows are appended in the order the query returns them, which preserves
                        // the sortId ordering.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the statement even when mapping a row throws
                    // partway; in that case the partial list is not returned.
                    _stmt.close();
                }
            }

            // Lists pools for protocol value whose flag column equals a fixed text, ordered by
            // sortId. Unlike kind 1, it does not filter on visible, so rows with any visible value
            // are included.
            case 2: {
                androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) connectionObj;
                final String _sql = "SELECT * FROM pools WHERE protocol = ? AND flag = ? ORDER BY sortId";
                final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    int _argIndex = 1;
                    // Parameter 1 is the protocol, as in kind 1, and parameter 2 is the flag text
                    // bound with bindText.
                    _stmt.bindLong(_argIndex, value);
                    _argIndex = 2;
                    // The second parameter is a fixed text constant rather than a caller value, so
                    // this branch always matches the same flag.
                    final String _tmpFlagName;
                    _tmpFlagName = "russia_flag";
                    _stmt.bindText(_argIndex, _tmpFlagName);
                    // Column lookup and row mapping repeat kind 1 exactly, so both branches yield
                    // PoolEntity lists of the same shape.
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
                    // The list is empty when nothing matches, as in kind 1, and the result is
                    // never null.
                    final java.util.ArrayList<com.rg.nomadvpn.model.PoolEntity> _result = new java.util.ArrayList<com.rg.nomadvpn.model.PoolEntity>();
                    while (_stmt.step()) {
                        final com.rg.nomadvpn.model.PoolEntity _item;
                        _item = new com.rg.nomadvpn.model.PoolEntity();
                        final long _tmpId;
                        _tmpId = _stmt.getLong(_columnIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpCountry;
                        if (_stmt.isNull(_columnIndexOfCountry)) {
                            _tmpCountry = null;
                        } else {
                            _tmpCountry = _stmt.getText(_columnIndexOfCountry);
                        }
                        _item.setCountry(_tmpCountry);
                        final String _tmpCity;
                        if (_stmt.isNull(_columnIndexOfCity)) {
                            _tmpCity = null;
                        } else {
                            _tmpCity = _stmt.getText(_columnIndexOfCity);
                        }
                        _item.setCity(_tmpCity);
                        final String _tmpFlag;
                        // A row whose flag is NULL cannot satisfy flag = ?, so under this query
                        // the null path of this check is never taken.
                        if (_stmt.isNull(_columnIndexOfFlag)) {
                            _tmpFlag = null;
                        } else {
                            _tmpFlag = _stmt.getText(_columnIndexOfFlag);
                        }
                        _item.setFlag(_tmpFlag);
                        final int _tmpBandwidth;
                        _tmpBandwidth = (int) (_stmt.getLong(_columnIndexOfBandwidth));
                        _item.setBandwidth(_tmpBandwidth);
                        final int _tmpSortId;
                        _tmpSortId = (int) (_stmt.getLong(_columnIndexOfSortId));
                        _item.setSortId(_tmpSortId);
                        final int _tmpPing;
                        _tmpPing = (int) (_stmt.getLong(_columnIndexOfPing));
                        _item.setPing(_tmpPing);
                        final int _tmpLoad;
                        _tmpLoad = (int) (_stmt.getLong(_columnIndexOfLoad));
                        _item.setLoad(_tmpLoad);
                        final int _tmpProtocol;
                        _tmpProtocol = (int) (_stmt.getLong(_columnIndexOfProtocol));
                        _item.setProtocol(_tmpProtocol);
                        final int _tmpType;
                        _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
                        _item.setType(_tmpType);
                        final int _tmpPingType;
                        _tmpPingType = (int) (_stmt.getLong(_columnIndexOfPingType));
                        _item.setPingType(_tmpPingType);
                        final int _tmpVisible;
                        _tmpVisible = (int) (_stmt.getLong(_columnIndexOfVisible));
                        _item.setVisible(_tmpVisible);
                        _result.add(_item);
                    }
                    // Returns the list in sortId order; its size is the number of matching pools,
                    // from zero upward.
                    return _result;
                } finally {
                    _stmt.close();
                }
            }

            // Writes value into the protocol column of the settings row with the lowest id; an
            // empty settings table leaves nothing updated and raises no error.
            case 3: {
                androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) connectionObj;
                String _sql = "UPDATE settings SET protocol = ? WHERE id = (SELECT id FROM settings ORDER BY id LIMIT 1)";
                final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    int _argIndex = 1;
                    _stmt.bindLong(_argIndex, value);
                    // step() executes the update; UPDATE returns no rows, so its boolean result is
                    // not used.
                    _stmt.step();
                    return null;
                } finally {
                    // finally closes the statement whether step() succeeds or throws.
                    _stmt.close();
                }
            }

            // This targets the same single row as kind 3 but writes the dns column.
            case 4: {
                androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) connectionObj;
                String _sql = "UPDATE settings SET dns = ? WHERE id = (SELECT id FROM settings ORDER BY id LIMIT 1)";
                final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    int _argIndex = 1;
                    // The int value is bound as a long, so the dns column receives the same
                    // number; for example, 3 stays 3.
                    _stmt.bindLong(_argIndex, value);
                    _stmt.step();
                    return null;
                } finally {
                    _stmt.close();
                }
            }

            // Every kind outside 0 to 4 falls here, so kind 5, and also 9 or -1, writes poolOpen
            // in the first settings row.
            default: {
                androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) connectionObj;
                String _sql = "UPDATE settings SET poolOpen = ? WHERE id = (SELECT id FROM settings ORDER BY id LIMIT 1)";
                final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    int _argIndex = 1;
                    // value becomes the new poolOpen number as given; for example, 0 or 1 is
                    // stored unchanged, and this code applies no range check.
                    _stmt.bindLong(_argIndex, value);
                    _stmt.step();
                    return null;
                } finally {
                    _stmt.close();
                }
            }
        }
    }
}
