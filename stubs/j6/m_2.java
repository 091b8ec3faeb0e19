// Stand-in for the Firebase Realtime Database (obfuscated validation): paths, values and write targets.
package j6;

import java.util.List;
import java.util.Map;

public final class m_2 {
	private m_2() {
	}

	/** A path string may not hold . # $ [ ] (except a leading .info). */
	public static void a(String path) {
		String rest = path.startsWith(".info") ? path.substring(5) : path.startsWith("/.info") ? path.substring(6) : path;
		if (rest.matches(".*[.#$\\[\\]].*"))
			throw new b6.d_2("Invalid Firebase Database path: " + path);
	}

	/** Only maps, lists, numbers, strings, booleans and null. */
	public static void c(Object value) {
		if (value instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				a(String.valueOf(entry.getKey()));
				c(entry.getValue());
			}
		} else if (value instanceof List) {
			for (Object child : (List<?>) value)
				c(child);
		} else if (value != null && !(value instanceof Number) && !(value instanceof String) && !(value instanceof Boolean)) {
			throw new b6.d_2("Invalid value type: " + value.getClass().getName());
		}
	}

	/** .info is read-only. */
	public static void d(g6.f_2 path) {
		if (path.size() > 0 && path.segments.get(0).equals(".info"))
			throw new b6.d_2("Invalid write location: " + path);
	}
}
