// Stand-in for Firebase Crashlytics' CustomKeysAndValues: the keys of its Builder's key map, handed to
// setCustomKeys.
package com.google.firebase.crashlytics;

import java.util.HashMap;
import java.util.Map;

public final class CustomKeysAndValues {
	public final Map<String, String> keysAndValues;

	public CustomKeysAndValues(Builder builder) {
		keysAndValues = new HashMap<>(builder.keysAndValues);
	}

	/** The key map the custom keys are put into. */
	public static final class Builder {
		public final Map<String, String> keysAndValues = new HashMap<>();
	}
}
