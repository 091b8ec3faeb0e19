// Stand-in for the datatransport SQLiteEventStore's function type (Function: maps a cursor or database to a
// result) and its cursor helper tryWithCursor, which applies the function to the cursor and closes it.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;

public final class SQLiteEventStore {
	private SQLiteEventStore() {
	}

	public interface Function {
		Object apply(Object o);
	}

	public static Object tryWithCursor(Cursor cursor, Function function) {
		try {
			return function.apply(cursor);
		} finally {
			cursor.close();
		}
	}
}
