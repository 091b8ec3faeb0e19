// Stand-in for the Facebook SDK's InAppPurchaseManager (automatic purchase logging): on or off as set, and
// whether it started tracking.
package com.facebook.appevents.iap;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InAppPurchaseManager {
	public static final AtomicBoolean enabled = new AtomicBoolean(false);
	public static volatile boolean tracking;

	public static void startTracking() {
		tracking = true;
	}
}
