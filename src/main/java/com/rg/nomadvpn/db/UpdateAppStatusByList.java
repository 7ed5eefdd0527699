/*
 * Like the bulk variant but with an integer status, which is bound as given. It also accepts a
 * null list, binding one NULL in its place.
 */
package com.rg.nomadvpn.db;

import java.util.List;

public final class UpdateAppStatusByList implements kotlin.jvm.functions.Function1 {
	public UpdateAppStatusByList(String sql, int status, List packageNames) {
		this.sql = sql;
		this.status = status;
		this.packageNames = packageNames;
	}

	public final String sql;

	public final int status;

	public final List packageNames;

	@Override
	public final Object invoke(Object connection) {
		androidx.sqlite.SQLiteConnection sqliteConnection = (androidx.sqlite.SQLiteConnection) connection;
		androidx.sqlite.SQLiteStatement statement = sqliteConnection.prepare(sql);
		try {
			int argIndex = 1;
			statement.bindLong(argIndex, status);
			argIndex = 2;
			List names = packageNames;
			// A null list binds a single NULL at placeholder 2, so the sql is expected to have two
			// placeholders in that case.
			if (names == null) {
				statement.bindNull(argIndex);
			} else {
				for (String item : (List<String>) names) {
					if (item == null) {
						statement.bindNull(argIndex);
					} else {
						statement.bindText(argIndex, item);
					}
					// The index moves on after each item, e.g. ["a", "b"] fills placeholders 2 and
					// 3.
					argIndex++;
				}
			}
			statement.step();
			return null;
		} finally {
			statement.close();
		}
	}
}
