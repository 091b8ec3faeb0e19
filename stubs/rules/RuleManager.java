// Stand-in for a Facebook SDK app-events feature: on or off as set, and whether its instance was started.
package rules;

public final class RuleManager {
	public static volatile boolean enabled;
	public static final RuleManager instance = new RuleManager();

	public volatile boolean started;

	public void start() {
		started = true;
	}
}
