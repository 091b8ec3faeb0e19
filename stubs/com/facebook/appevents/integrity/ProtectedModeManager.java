// Stand-in for the Facebook SDK's ProtectedModeManager: on or off as set, and whether its instance loaded
// the standard parameters.
package com.facebook.appevents.integrity;

public final class ProtectedModeManager {
	public static volatile boolean enabled;
	public static final ProtectedModeManager INSTANCE = new ProtectedModeManager();

	public volatile boolean standardParamsLoaded;

	public void loadStandardParams() {
		standardParamsLoaded = true;
	}
}
