// Stand-in for util.EventLogger (an obfuscated library helper): concat joins two strings, a null first one
// reading as "null".
package util;

public final class EventLogger {
	private EventLogger() {
	}

	public static String concat(String first, String second) {
		return String.valueOf(first) + second;
	}
}
