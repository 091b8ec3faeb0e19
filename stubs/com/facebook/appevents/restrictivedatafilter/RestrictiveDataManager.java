// Stand-in for the Facebook SDK's RestrictiveDataManager: on or off as set, and whether its instance was
// initialized.
package com.facebook.appevents.restrictivedatafilter;

public final class RestrictiveDataManager {
	public static volatile boolean enabled;
	public static final RestrictiveDataManager INSTANCE = new RestrictiveDataManager();

	public volatile boolean initialized;

	public void initialize() {
		initialized = true;
	}
}
