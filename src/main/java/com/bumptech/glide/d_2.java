package com.bumptech.glide;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLite;

import app.functions.ComponentRef;

/** The app's own statics under the name the code gives them: the session start and SQL helpers. */
public final class d_2 {
    /** When the current connection session started, in ms. */
    public static long a;

    private d_2() {
    }

    /** Runs one statement that returns no rows. */
    public static void k(SQLiteConnection connection, String sql) {
        SQLite.execSQL(connection, sql);
    }

    /** Appends n comma-separated "?" placeholders. */
    public static void b(int n, StringBuilder builder) {
        for (int i = 0; i < n; i++) {
            builder.append("?");
            if (i < n - 1) {
                builder.append(",");
            }
        }
    }

    /** The component that also accepts null, wrapping ref. */
    public static ComponentRef q(ComponentRef ref) {
        return new NullableRef(ref);
    }

    /** A component that accepts null as well as what its wrapped component accepts. */
    public static final class NullableRef implements ComponentRef {
        public final ComponentRef ref;

        public NullableRef(ComponentRef ref) {
            this.ref = ref;
        }
    }
}
