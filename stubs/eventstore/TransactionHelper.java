// Stand-in for the event store's cursor helper: applies the function to the cursor and closes it.
package eventstore;

import android.database.Cursor;

public final class TransactionHelper {
	public static Object tryWithCursor(Cursor cursor, Listener function) {
		try {
			return function.apply(cursor);
		} finally {
			cursor.close();
		}
	}
}
