// Stand-in for trace.Trace (outside code): the trace log of SurfaceLocker, ContextChecker and UrlRequestThread.
package trace;

import android.util.Log;

public final class Trace {
	private Trace() {
	}

	public static void log(String message) {
		Log.v("MurlTrace", message);
	}
}
