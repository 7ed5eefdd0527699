package app.functions;

import androidx.sqlite.SQLiteConnection;

import com.rg.nomadvpn.db.PoolDao;

import kotlin.jvm.functions.Function1;

/** Kind 2: clears the pools and servers tables before the catalogue is stored again. */
public final class BoundFunction1 implements Function1<SQLiteConnection, Object> {
    public final int kind;
    public final PoolDao dao;

    public BoundFunction1(int kind, PoolDao dao) {
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        new CompositeFunction1(8).invoke(connection);
        new CompositeFunction1(9).invoke(connection);
        return null;
    }
}
