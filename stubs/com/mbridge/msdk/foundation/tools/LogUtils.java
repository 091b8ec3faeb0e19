// Stand-in for the Mintegral SDK's log tool: writes to android.util.Log.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public class LogUtils {
	public static void info(String tag, String message) {
		Log.i(tag, message);
	}

	public static void error(String tag, String message) {
		Log.e(tag, message);
	}
}
