// Stand-in for the Facebook SDK's EventDeactivationManager: on or off as set, and whether its instance was
// initialized.
package com.facebook.appevents.eventdeactivation;

public final class EventDeactivationManager {
	public static volatile boolean enabled;
	public static final EventDeactivationManager INSTANCE = new EventDeactivationManager();

	public volatile boolean initialized;

	public void initialize() {
		initialized = true;
	}
}
