// Stand-in for the Firebase Realtime Database (obfuscated class mapper): converts between database
// values and Java types.
package k6;

public final class b_2 {
	private b_2() {
	}

	/** value as type: numbers convert between Long, Integer and Double. */
	public static <T> T b(Object value, Class<T> type) {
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
			throw new b6.d_2("Can't convert " + value.getClass().getName() + " to " + type.getName());
		return type.cast(value);
	}

	/** value as plain database data. */
	public static Object f(Object value) {
		return o6.s_2.normalize(value);
	}
}
