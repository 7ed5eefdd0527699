/*
 * Runs a caller-built UPDATE on a connection, with one status placeholder first and then one
 * placeholder for each package name in list order.
 */
package com.rg.nomadvpn.db;

import java.util.ArrayList;

public final class UpdateAppStatusBulk implements kotlin.jvm.functions.Function1 {
	/**
	 * The sql must contain exactly 1 + packageNames.size() placeholders in that order, or binding
	 * fails or leaves placeholders unbound.
	 */
	public UpdateAppStatusBulk(String sql, boolean status, ArrayList packageNames) {
		this.sql = sql;
		this.status = status;
		this.packageNames = packageNames;
	}

	public final String sql;

	public final boolean status;

	public final ArrayList packageNames;

	@Override
	public final Object invoke(Object connection) {
		androidx.sqlite.SQLiteConnection sqliteConnection = (androidx.sqlite.SQLiteConnection) connection;
		int statusValue = status ? 1 : 0;
		ArrayList names = packageNames;
		androidx.sqlite.SQLiteStatement statement = sqliteConnection.prepare(sql);
		try {
			int argIndex = 1;
			statement.bindLong(argIndex, statusValue);
			argIndex = 2;

			int size = names.size();
			// index and argIndex advance together, so name k goes to placeholder k + 2; for
			// example, three names fill placeholders 2, 3 and 4.
			for (int index = 0; index < size; index++, argIndex++) {
				String item = (String) names.get(index);
				if (item == null) {
					statement.bindNull(argIndex);
				} else {
					statement.bindText(argIndex, item);
				}
			}

			// A single step runs the whole update; the statement is then closed in finally.
			statement.step();
			return null;
		} finally {
			statement.close();
		}
	}
}
