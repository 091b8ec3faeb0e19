// Stand-in for logging.EventLogger (outside code): logs the command codes CommandThread queues and runs.
package logging;

import android.util.Log;

public final class EventLogger {
	private EventLogger() {
	}

	public static void log(int command) {
		Log.d("MurlCommand", "command " + command);
	}
}
