// Stand-in for Crashlytics' analytics event receiver (analytics.EventReceiver): takes an event's params and
// name.
package analytics;

import android.os.Bundle;

public interface EventReceiver {
	void onEvent(Bundle params, String name);
}
