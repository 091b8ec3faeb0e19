// Stand-in for the ironSource SDK's Logger: writes to android.util.Log.
package com.ironsource.sdk.utils;

import android.util.Log;

public class Logger {
	public static void i(String tag, String message) {
		Log.i(tag, message);
	}
}
