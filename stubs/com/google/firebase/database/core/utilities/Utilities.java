// Stand-in for the Firebase Realtime Database (its Utilities): assertions.
package com.google.firebase.database.core.utilities;

public final class Utilities {
	private Utilities() {
	}

	public static void hardAssert(String message, boolean condition) {
		if (!condition)
			throw new AssertionError(message);
	}

	public static void hardAssert(boolean condition) {
		hardAssert("assertion failed", condition);
	}
}
