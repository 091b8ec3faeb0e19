// Stand-in for logging.GlLog (outside code): the GL thread's and the view's log, written from its callers.
package logging;

import android.util.Log;

public final class GlLog {
	private GlLog() {
	}

	public static void log(String message) {
		Log.d("MurlGL", message);
	}
}
