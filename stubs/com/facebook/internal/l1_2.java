// Stand-in for the Facebook SDK's utility (com.facebook.internal.l1_2): N runs a task off the calling thread
// on the SDK executor; A tells whether data processing is restricted, as set.
package com.facebook.internal;

import com.facebook.z_2;

public final class l1_2 {
	public static volatile boolean dataProcessingRestricted;

	public static void N(Runnable task) {
		z_2.d().execute(task);
	}

	public static boolean A() {
		return dataProcessingRestricted;
	}
}
