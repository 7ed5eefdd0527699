/*
 * A Room connection callback that sets status to 1 or 0 on every apps row with the given package
 * name. It prepares the statement, binds both values, steps it once and always closes it.
 */
package com.rg.nomadvpn.db;

public final class UpdateAppStatus implements kotlin.jvm.functions.Function1 {
	public UpdateAppStatus(boolean enabled, String packageName) {
		this.enabled = enabled;
		this.packageName = packageName;
	}

	public final boolean enabled;

	public final String packageName;

	@Override
	public final Object invoke(Object connection) {
		androidx.sqlite.SQLiteConnection sqliteConnection = (androidx.sqlite.SQLiteConnection) connection;
		final String sql = "UPDATE apps SET status = ? WHERE packageName = ?";
		androidx.sqlite.SQLiteStatement statement = sqliteConnection.prepare(sql);
		try {
			int argIndex = 1;
			final int status = this.enabled ? 1 : 0;
			statement.bindLong(argIndex, status);
			argIndex = 2;
			String name = this.packageName;
			if (name == null) {
				// A null name binds NULL, and packageName = NULL is never true in SQL, so no rows
				// change.
				statement.bindNull(argIndex);
			} else {
				statement.bindText(argIndex, name);
			}
			statement.step();
			return null;
		} finally {
			// The finally block closes the statement even when prepare-time binding or step
			// throws.
			statement.close();
		}
	}
}
