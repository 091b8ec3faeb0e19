// Stand-in for the Facebook SDK's activity tracking feature: on or off, as set.
package activity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityTracker {
	public static final AtomicBoolean enabled = new AtomicBoolean(false);
}
