// Stand-in for the Firebase Realtime Database (obfuscated assertions).
package j6;

public final class l_2 {
	private l_2() {
	}

	public static void b(String message, boolean condition) {
		if (!condition)
			throw new AssertionError(message);
	}

	public static void c(boolean condition) {
		b("assertion failed", condition);
	}
}
