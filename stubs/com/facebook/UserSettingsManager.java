// Stand-in for the Facebook SDK's UserSettingsManager: getAutoLogAppEventsEnabled() tells whether automatic
// app-event logging is on, as set.
package com.facebook;

public final class UserSettingsManager {
	public static volatile boolean autoLogAppEventsEnabled;

	public static boolean getAutoLogAppEventsEnabled() {
		return autoLogAppEventsEnabled;
	}
}
