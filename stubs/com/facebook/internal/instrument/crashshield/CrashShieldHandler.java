// Stand-in for the Facebook SDK's CrashShieldHandler: once enabled, an object (or class) that threw is
// marked crashing, and guarded callers skip it from then on.
package com.facebook.internal.instrument.crashshield;

import android.util.Log;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class CrashShieldHandler {
	public static volatile boolean enabled;

	private static final Set<Object> sCrashing = Collections.synchronizedSet(
			Collections.newSetFromMap(new IdentityHashMap<>()));

	private CrashShieldHandler() {
	}

	public static boolean isObjectCrashing(Object o) {
		return sCrashing.contains(o);
	}

	public static void handleThrowable(Throwable t, Object o) {
		Log.w("CrashGuard", "caught from " + o, t);
		if (enabled) sCrashing.add(o);
	}
}
