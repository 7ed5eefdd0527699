package database;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/** Runs a block on one of the database's connections, as Room's generated DAOs do. */
public final class DatabaseRunner {
    private DatabaseRunner() {
    }

    public static Object perform(RoomDatabase database, boolean readOnly, boolean inTransaction, Function1 block) {
        return DBUtil.performBlocking(database, readOnly, inTransaction, (Function1<? super SQLiteConnection, ?>) block);
    }
}
