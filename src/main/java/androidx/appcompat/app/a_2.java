package androidx.appcompat.app;

import android.content.Context;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

/**
 * The app's own statics under the name the code gives them: the application context (set when the
 * application starts) and Room's column-index helpers.
 */
public final class a_2 {
    public static Context a;

    private a_2() {
    }

    public static Context j() {
        return a;
    }

    /** The column's index, or an exception when the result has no such column. */
    public static int m(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    /** The column's index, or -1. */
    public static int e(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndex(statement, name);
    }
}
