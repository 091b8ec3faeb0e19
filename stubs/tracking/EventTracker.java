// Stand-in for a Facebook SDK app-events feature: on or off as set, and whether its instance was started.
package tracking;

public final class EventTracker {
	public static volatile boolean enabled;
	public static final EventTracker instance = new EventTracker();

	public volatile boolean started;

	public void start() {
		started = true;
	}
}
