// Stand-in for events.EventLogger: builds a Bundle of one string pair.
package events;

import android.os.Bundle;

public final class EventLogger {
	private EventLogger() {
	}

	public static Bundle bundleOf(String key, String value) {
		Bundle bundle = new Bundle();
		bundle.putString(key, value);
		return bundle;
	}
}
