// Stand-in for the Facebook SDK's event suggestion feature: on or off as set, and whether it was initialized.
package suggestions;

import java.util.concurrent.atomic.AtomicBoolean;

public final class EventSuggester {
	public static final AtomicBoolean enabled = new AtomicBoolean(false);
	public static volatile boolean initialized;

	public static void initialize() {
		initialized = true;
	}
}
