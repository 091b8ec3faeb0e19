// Stand-in for logging.FirebaseLog (outside code): logs a database error under the tag "Firebase".
package logging;

import android.util.Log;

public final class FirebaseLog {
	private FirebaseLog() {
	}

	/** Logs a database error. */
	public static void error(String message) {
		Log.e("Firebase", message);
	}
}
