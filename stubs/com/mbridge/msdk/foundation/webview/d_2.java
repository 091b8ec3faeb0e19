// Stand-in for com.mbridge.msdk.foundation.webview.d_2 (an obfuscated ad SDK helper): the three calls
// NotificationControl makes around its channel. Their callers show no effect on the channel, so the
// stand-in leaves it as it is.
package com.mbridge.msdk.foundation.webview;

import android.app.NotificationChannel;

public final class d_2 {
	private d_2() {
	}

	public static void l() {
	}

	public static void m(NotificationChannel channel) {
	}

	public static void z(NotificationChannel channel) {
	}
}
