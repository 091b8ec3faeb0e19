// Stand-in for the Facebook SDK's user settings (com.facebook.s0_2): c() tells whether automatic app-event
// logging is on, as set.
package com.facebook;

public final class s0_2 {
	public static volatile boolean autoLogAppEventsEnabled;

	public static boolean c() {
		return autoLogAppEventsEnabled;
	}
}
