// Stand-in for the Facebook SDK's Utility: runOnNonUiThread runs a task off the calling thread on the SDK
// executor; isDataProcessingRestricted tells whether data processing is restricted, as set.
package com.facebook.internal;

import com.facebook.FacebookSdk;

public final class Utility {
	public static volatile boolean dataProcessingRestricted;

	public static void runOnNonUiThread(Runnable task) {
		FacebookSdk.getExecutor().execute(task);
	}

	public static boolean isDataProcessingRestricted() {
		return dataProcessingRestricted;
	}
}
