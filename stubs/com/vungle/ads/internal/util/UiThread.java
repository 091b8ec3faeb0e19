// Stand-in for the ad SDK's UiThread: posts work to the main thread.
package com.vungle.ads.internal.util;

import android.os.Handler;
import android.os.Looper;

public final class UiThread {
	private UiThread() {
	}

	public static void runOnUiThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
