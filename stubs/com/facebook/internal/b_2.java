// Stand-in for the Facebook SDK's logger (com.facebook.internal.b_2): l logs a formatted message for a
// behaviour; s counts the crash-reporting checks it was asked for.
package com.facebook.internal;

import android.util.Log;

import com.facebook.m0_2;

public final class b_2 {
	public static volatile int crashReportingChecks;

	public static void l(m0_2 behavior, String tag, String format, Object... args) {
		Log.d(tag, behavior + ": " + String.format(format, args));
	}

	public static void s() {
		crashReportingChecks++;
	}
}
