// Stand-in for the Firebase Realtime Database (its ordering of values and keys): null, false, true,
// numbers, strings, objects; keys that are whole numbers first, numerically.
package com.google.firebase.database.snapshot;

import java.util.Map;

public final class Order {
	private Order() {
	}

	private static int rank(Object v) {
		if (v == null)
			return 0;
		if (v instanceof Boolean)
			return 1;
		if (v instanceof Number)
			return 2;
		if (v instanceof String)
			return 3;
		return v instanceof Map ? 4 : 5;
	}

	public static int compareValues(Object a, Object b) {
		int ra = rank(a);
		int rb = rank(b);
		if (ra != rb)
			return Integer.compare(ra, rb);
		if (a instanceof Boolean)
			return Boolean.compare((Boolean) a, (Boolean) b);
		if (a instanceof Number)
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		if (a instanceof String)
			return ((String) a).compareTo((String) b);
		return 0;
	}

	public static int compareKeys(String a, String b) {
		Integer ia = asInt(a);
		Integer ib = asInt(b);
		if (ia != null && ib != null)
			return Integer.compare(ia, ib);
		if (ia != null || ib != null)
			return ia != null ? -1 : 1;
		return a.compareTo(b);
	}

	private static Integer asInt(String key) {
		try {
			return Integer.valueOf(key);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
