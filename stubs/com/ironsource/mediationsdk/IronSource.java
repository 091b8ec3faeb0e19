// Stand-in for the IronSource SDK: holds the consent it was given and whether it was last paused.
package com.ironsource.mediationsdk;

import android.app.Activity;

public final class IronSource {
	public static Boolean consent;
	public static volatile boolean paused;

	private IronSource() {
	}

	public static void setConsent(boolean consent) {
		IronSource.consent = consent;
	}

	public static void onResume(Activity activity) {
		paused = false;
	}

	public static void onPause(Activity activity) {
		paused = true;
	}
}
