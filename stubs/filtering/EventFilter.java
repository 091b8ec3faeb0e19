// Stand-in for a Facebook SDK app-events feature: on or off as set, and whether its instance was started.
package filtering;

public final class EventFilter {
	public static volatile boolean enabled;
	public static final EventFilter instance = new EventFilter();

	public volatile boolean started;

	public void start() {
		started = true;
	}
}
