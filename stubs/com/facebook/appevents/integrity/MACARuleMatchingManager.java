// Stand-in for the Facebook SDK's MACARuleMatchingManager (the event rules feature): the rules loaded from
// the app settings (MACARules), and on or off.
package com.facebook.appevents.integrity;

public final class MACARuleMatchingManager {
	public static final MACARuleMatchingManager INSTANCE = new MACARuleMatchingManager();
	public static volatile String MACARules;
	public static volatile boolean enabled;
}
