// Stand-in for Firebase Crashlytics: holds the custom keys it was given (for the next crash report).
package com.google.firebase.crashlytics;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseCrashlytics {
	private static final FirebaseCrashlytics sInstance = new FirebaseCrashlytics();

	public final Map<String, String> customKeys = new HashMap<>();

	private FirebaseCrashlytics() {
	}

	public static FirebaseCrashlytics getInstance() {
		return sInstance;
	}

	public void setCustomKeys(CustomKeysAndValues keysAndValues) {
		customKeys.putAll(keysAndValues.keysAndValues);
	}
}
