// Stand-in for a library string helper: concatenation of two strings, a null one reading as "null".
package util;

public final class StringUtils {
	private StringUtils() {
	}

	public static String concat(String first, String second) {
		return first + second;
	}
}
