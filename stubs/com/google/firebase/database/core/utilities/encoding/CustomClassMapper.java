// Stand-in for the Firebase Realtime Database (its CustomClassMapper): converts between database values
// and Java types.
package com.google.firebase.database.core.utilities.encoding;

import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.snapshot.Node;

public final class CustomClassMapper {
	private CustomClassMapper() {
	}

	/** value as type: numbers convert between Long, Integer and Double. */
	public static <T> T convertToCustomClass(Object value, Class<T> type) {
		if (value instanceof Number) {
			Number n = (Number) value;
			if (type == Double.class)
				return type.cast(n.doubleValue());
			if (type == Integer.class)
				return type.cast(n.intValue());
			if (type == Long.class)
				return type.cast(n.longValue());
		}
		if (value != null && !type.isInstance(value))
			throw new DatabaseException("Can't convert " + value.getClass().getName() + " to " + type.getName());
		return type.cast(value);
	}

	/** value as plain database data. */
	public static Object convertToPlainJavaTypes(Object value) {
		return Node.normalize(value);
	}
}
