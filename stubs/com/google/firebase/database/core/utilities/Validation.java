// Stand-in for the Firebase Realtime Database (its Validation): paths, values and write targets.
package com.google.firebase.database.core.utilities;

import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.core.Path;

import java.util.List;
import java.util.Map;

public final class Validation {
	private Validation() {
	}

	/** A path string may not hold . # $ [ ] (except a leading .info). */
	public static void validatePathString(String path) {
		String rest = path.startsWith(".info") ? path.substring(5) : path.startsWith("/.info") ? path.substring(6) : path;
		if (rest.matches(".*[.#$\\[\\]].*"))
			throw new DatabaseException("Invalid Firebase Database path: " + path);
	}

	/** Only maps, lists, numbers, strings, booleans and null. */
	public static void validateWritableObject(Object value) {
		if (value instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				validatePathString(String.valueOf(entry.getKey()));
				validateWritableObject(entry.getValue());
			}
		} else if (value instanceof List) {
			for (Object child : (List<?>) value)
				validateWritableObject(child);
		} else if (value != null && !(value instanceof Number) && !(value instanceof String) && !(value instanceof Boolean)) {
			throw new DatabaseException("Invalid value type: " + value.getClass().getName());
		}
	}

	/** .info is read-only. */
	public static void validateWritablePath(Path path) {
		if (path.size() > 0 && path.segments.get(0).equals(".info"))
			throw new DatabaseException("Invalid write location: " + path);
	}
}
