// Stand-in for the Facebook SDK's Logger: log logs a formatted message for a behaviour.
package com.facebook.internal;

import android.util.Log;

import com.facebook.LoggingBehavior;

public final class Logger {
	public static void log(LoggingBehavior behavior, String tag, String format, Object... args) {
		Log.d(tag, behavior + ": " + String.format(format, args));
	}
}
